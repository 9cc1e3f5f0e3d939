/*
 * Serializable description of one marathon entry: names, type, enrollment and race dates as
 * strings, fee, participant count and the isFull value. It is a plain mutable holder; nothing here
 * checks or converts dates or fees.
 */
package com.garvira.marathon.events.enroll.chooseuser.entities;

import java.io.Serializable;

public class MarathonEntry implements Serializable{
    /**
     * Fixed version id so serialized instances stay readable after compatible changes to the
     * fields.
     */
    private static final long serialVersionUID = 3031891179300559249L;

    private String matchName;   //赛事名称
    private String eventType;   //项目类型
    private String entryId;     //报名id
    private String startDate;   //报名开始日期
    private String endDate;     //报名结束日期
    /**
     * Boxed so it can be null; getFee may then return null, and unboxing that value throws.
     */
    private Float fee;          //项目费用
    private int paopaoNum;      //跑跑参赛人数
    private String content;     //报名须知
    private String matchStartDate;     //赛事开始日期
    private String matchEndDate;   //赛事结束日期

    private String eventId;
    /**
     * Stored and returned unchanged; it stays 0 unless setIsFull is called.
     */
    private int isFull;

    public MarathonEntry(){

    }

    /**
     * Argument order differs from field order: content comes second, right after matchName.
     * matchStartDate, matchEndDate, eventId and isFull are not set here and keep their defaults,
     * null and 0.
     */
    public MarathonEntry(String matchName, String content, String eventType, String entryId, String startDate, String endDate, Float fee, int paopaoNum) {
        this.matchName = matchName;
        this.eventType = eventType;
        this.entryId = entryId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.fee = fee;
        this.paopaoNum = paopaoNum;
        this.content = content;
    }

    /**
     * Static, so it reports the class's serialization version rather than anything about an
     * instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getContent() {
        return content;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEntryId() {
        return entryId;
    }

    public String getEventType() {
        return eventType;
    }

    public Float getFee() {
        return fee;
    }

    public String getMatchName() {
        return matchName;
    }

    public int getPaopaoNum() {
        return paopaoNum;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setFee(Float fee) {
        this.fee = fee;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public void setPaopaoNum(int paopaoNum) {
        this.paopaoNum = paopaoNum;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getMatchEndDate() {
        return matchEndDate;
    }

    public String getMatchStartDate() {
        return matchStartDate;
    }

    public String getEventId() {
        return eventId;
    }

    public int getIsFull() {
        return isFull;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setIsFull(int isFull) {
        this.isFull = isFull;
    }

    public void setMatchEndDate(String matchEndDate) {
        this.matchEndDate = matchEndDate;
    }

    public void setMatchStartDate(String matchStartDate) {
        this.matchStartDate = matchStartDate;
    }

}
