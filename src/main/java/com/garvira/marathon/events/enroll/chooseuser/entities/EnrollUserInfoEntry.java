/*
 * Holds three user-editable enrollment strings, userName, clouthSize and sex, with no validation
 * in any accessor.
 */
package com.garvira.marathon.events.enroll.chooseuser.entities;

import java.io.Serializable;

/**
 * 报名时用户可编辑信息
 */
public class EnrollUserInfoEntry implements Serializable{
    /**
     * Pinning the serialization version keeps instances written earlier readable after compatible
     * field changes; changing the number makes those stored forms fail to deserialize.
     */
    private static final long serialVersionUID = 3004506971347830445L;

    private String userName;
    private String clouthSize;
    private String sex;

    public EnrollUserInfoEntry(){
    }

    public EnrollUserInfoEntry(String userName, String clouthSize, String sex){
        this.userName = userName;
        this.clouthSize = clouthSize;
        this.sex = sex;
    }

    public String getClouthSize() {
        return clouthSize;
    }

    public String getSex() {
        return sex;
    }

    public String getUserName() {
        return userName;
    }

    public void setClouthSize(String clouthSize) {
        this.clouthSize = clouthSize;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
