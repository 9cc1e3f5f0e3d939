/*
 * Holds one enrollable entry of an event as plain private fields, each with a getter and setter,
 * with no validation or derived state. The adapter reads name, dates, fee, isFull and paopaoPay to
 * draw a row. The activity sets eventName before passing the whole object to the next screen as a
 * Serializable extra under "key_entry". Because of that, every field travels with it through
 * default Java serialization.
 */
package com.garvira.marathon.events.enroll.entrylist.entities;

import java.io.Serializable;

public class MarathonEntryBean implements Serializable {
    private int code;
    private String collectionId;
    private String content;
    private String count;
    private String endDate;
    private String entryId;
    private String event;
    /**
     * This is not among the fields the adapter displays. The activity fills it from its own intent
     * extra just before sending the bean on, so its value comes from that screen rather than from
     * the loaded entries.
     */
    private String eventName;
    /**
     * The adapter shows this with a currency prefix and subtracts the coin discount from it.
     */
    private double fee;
    private String image;
    /**
     * Only the value 1 is treated as full by the adapter and the activity. Every other value
     * counts as open.
     */
    private int isFull;
    private int isNative;
    /**
     * matchStartDate and matchEndDate are shown joined by "-" exactly as stored, without parsing.
     * A null value appears as the text "null".
     */
    private String matchEndDate;
    private String matchStartDate;
    private String msg;
    private String name;
    private String outUrl;
    /**
     * The adapter reads this as hundredths: it is multiplied by 0.01 before display, so 300 means
     * 3.00 off the fee.
     */
    private int paopaoPay;
    private int remind;
    private String startDate;
    private String status;

    public int getCode() {
        return code;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public String getContent() {
        return content;
    }

    public String getCount() {
        return count;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEntryId() {
        return entryId;
    }

    public String getEvent() {
        return event;
    }

    public String getEventName() {
        return eventName;
    }

    public double getFee() {
        return fee;
    }

    public String getImage() {
        return image;
    }

    public int getIsFull() {
        return isFull;
    }

    public int getIsNative() {
        return isNative;
    }

    public String getMatchEndDate() {
        return matchEndDate;
    }

    public String getMatchStartDate() {
        return matchStartDate;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getOutUrl() {
        return outUrl;
    }

    public int getPaopaoPay() {
        return paopaoPay;
    }

    public int getRemind() {
        return remind;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsFull(int isFull) {
        this.isFull = isFull;
    }

    public void setIsNative(int isNative) {
        this.isNative = isNative;
    }

    public void setMatchEndDate(String matchEndDate) {
        this.matchEndDate = matchEndDate;
    }

    public void setMatchStartDate(String matchStartDate) {
        this.matchStartDate = matchStartDate;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutUrl(String outUrl) {
        this.outUrl = outUrl;
    }

    public void setPaopaoPay(int paopaoPay) {
        this.paopaoPay = paopaoPay;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
