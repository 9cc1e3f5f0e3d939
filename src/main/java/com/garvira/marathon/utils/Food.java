/*
 * Public-field record of four strings and a long fid, with no behaviour.
 */
package com.garvira.marathon.utils;

public class Food {
    public String logo;
    public String name;
    public String time;
    public String view;
    public long   fid;
}
