/*
 * Holds one page of the event list, with the response code and message as public fields.
 */
package com.garvira.marathon.events.marathonlist.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 赛事列表结果：count 为符合条件的总数，eventList 为当前页。
 */
public class EventsListResult implements Serializable {

    public int code;
    public String msg;
    public int count;
    public List<EventListItemEntity> eventList;
}
