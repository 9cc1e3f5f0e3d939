/*
 * Public-field record pairing a content string with a long nid.
 */
package com.garvira.marathon.utils;

public class Notice {

    public String content;
    public long nid;
}
