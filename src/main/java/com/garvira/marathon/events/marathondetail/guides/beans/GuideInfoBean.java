/*
 * Serializable guide entry; its module value is sent to AroundListActivity when the entry is
 * tapped.
 */
package com.garvira.marathon.events.marathondetail.guides.beans;

import java.io.Serializable;

/**
 * 指南信息
 *
 */
public class GuideInfoBean implements Serializable {

    public String image;
    public String module;
    public String name;
}
