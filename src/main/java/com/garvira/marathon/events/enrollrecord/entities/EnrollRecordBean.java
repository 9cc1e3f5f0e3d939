/*
 * Serializable record of one enrollment order. It holds the event name and status, the payment
 * status, the order number, entry details, the enrolled users and several date fields stored as
 * long values.
 */
package com.garvira.marathon.events.enrollrecord.entities;

import java.io.Serializable;
import java.util.List;

public class EnrollRecordBean implements Serializable {
    public long endDate;
    public EnrollRecordEntryInfo entry;
    public String eventName;
    public int eventStatus;
    public List<EnrollUserInfoBean> list;
    public long matchEndDate;
    public long matchStartDate;
    public String outTradeNo;
    public int payStatus;
    public long startDate;
}
