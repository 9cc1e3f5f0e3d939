/*
 * Holds one coin record, filled by Gson from each payList entry.
 */
package com.garvira.marathon.mine.coins.entities;

public class PaoCoinRecordBean {
    public String date;
    public Integer payFlag;
    public Integer num;
    public String name;
}
