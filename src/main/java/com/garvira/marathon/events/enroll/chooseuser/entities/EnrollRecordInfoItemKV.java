/*
 * Key-value entry that also records which form type and form key produced it, adding those two
 * strings on top of the inherited pair.
 */
package com.garvira.marathon.events.enroll.chooseuser.entities;

import com.garvira.marathon.common.entities.KVEntry;

public class EnrollRecordInfoItemKV extends KVEntry{
    private String formType;
    private String formTypeKey;

    public EnrollRecordInfoItemKV() {
    }

    /**
     * Sets only the form type and key; the inherited key and value are not passed up and are left
     * to the superclass's no-argument constructor.
     */
    public EnrollRecordInfoItemKV(String formType,String formTypeKey) {
        this.formType = formType;
        this.formTypeKey = formTypeKey;
    }

    public EnrollRecordInfoItemKV(String key, String value, String formType, String formTypeKey) {
        super(key, value);
        this.formType = formType;
        this.formTypeKey = formTypeKey;
    }

    public String getFormType() {
        return formType;
    }

    public String getFormTypeKey() {
        return formTypeKey;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public void setFormTypeKey(String formTypeKey) {
        this.formTypeKey = formTypeKey;
    }
}
