/*
 * Holds one event row of the event list, with read-only event id, name, image and date strings,
 * plus remind and status, the only fields with setters, so the list can change them in place.
 */
package com.garvira.marathon.events.marathonlist.entities;

import java.io.Serializable;

/**
 * One event row of the event list.
 */
public class EventListItemEntity implements Serializable {

    private String event;//赛事id
    private String name;//赛事名称
    private String image;
    private String startDate;//报名开始时间
    private String endDate;//报名结束时间
    private String matchStartDate;//比赛开始时间
    /**
     * Only the values 1 and 0 are listed for remind.
     */
    private int remind;//1 开报提醒, 0 无
    /**
     * Status runs from 0 to 4, from sign-up not yet open to event finished.
     */
    private int status;//0报名未开始 1报名进行中 2即将开赛 3赛事进行中 4赛事已完成

    public String getEvent() {
        return event;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getMatchStartDate() {
        return matchStartDate;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
