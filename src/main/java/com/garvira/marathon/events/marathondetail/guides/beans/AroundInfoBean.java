/*
 * Plain serializable record for one surrounding-info list item: image, name, start date, article
 * id, four counters, iscollection and outUrl.
 */
package com.garvira.marathon.events.marathondetail.guides.beans;

import java.io.Serializable;

/**
 * 周边信息
 *
 */
public class AroundInfoBean implements Serializable {

    public String image;
    public String name;
    public String startDate;

    public String articleId;
    public int likes;
    public int hits;
    public int collection;
    public int share;
    public int iscollection;
    public String outUrl;
}
