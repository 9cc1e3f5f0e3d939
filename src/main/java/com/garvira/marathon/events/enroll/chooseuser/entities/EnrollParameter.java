/*
 * Holds one editable enrollment field with its current value, an identifier code and two string
 * lists, one of choices and one set only through its setter. Every field is plain mutable state
 * with a getter and setter and no checks.
 */
package com.garvira.marathon.events.enroll.chooseuser.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class EnrollParameter implements Serializable{

    private String formType;
    private String name;
    private String code;
    private String key;
    /**
     * Choice list passed to the full constructor and stored as given, so later changes to the
     * caller's list show here too.
     */
    private ArrayList<String> optionalList;
    private ArrayList<String> localList;
    private String value;

    public EnrollParameter() {
    }

    /**
     * Fills every field except localList, which stays null until setLocalList is called.
     */
    public EnrollParameter(String name,String formType,String code,String key,ArrayList<String> optionalList,String value){
        this.name = name;
        this.formType = formType;
        this.code = code;
        this.key = key;
        this.optionalList = optionalList;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getFormType() {
        return formType;
    }

    public String getKey() {
        return key;
    }

    public ArrayList<String> getLocalList() {
        return localList;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getOptionalList() {
        return optionalList;
    }

    public String getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLocalList(ArrayList<String> localList) {
        this.localList = localList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionalList(ArrayList<String> optionalList) {
        this.optionalList = optionalList;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
