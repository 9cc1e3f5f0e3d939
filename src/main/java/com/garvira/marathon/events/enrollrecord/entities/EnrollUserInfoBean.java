/*
 * One enrolled person as the list adapters read it: name, ID number, sex, mobile number and status
 * fields.
 */
package com.garvira.marathon.events.enrollrecord.entities;

public class EnrollUserInfoBean {
    public String cardId;
    public int check;
    public String id;
    public String mobileNum;
    public String name;
    public int orderStatus;
    public String sex;
}
