/*
 * Entry-detail reply: status, message, entry detail, form fields and a validated default user if
 * any.
 */
package com.garvira.marathon.events.enroll.chooseuser.entities;

import java.util.List;

public class EntryDetailResponce {
    public int code;
    public String msg;

    public EntryEnrollDetailBean objectData;
    public List<EnrollParamBean> eventList;

    public EnrollUserInfo defaultUser;
}
