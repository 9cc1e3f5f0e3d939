/*
 * Serializable entry details of an enrollment: the event id, fee, id and name.
 */
package com.garvira.marathon.events.enrollrecord.entities;

import java.io.Serializable;

public class EnrollRecordEntryInfo implements Serializable {
    public String eventId;
    public double fee;
    public String id;
    public String name;
}
