/*
 * Result of one coin-records request: status code, message, totals and records.
 */
package com.garvira.marathon.mine.coins.entities;

import java.util.List;

public class PaoCoinsResponse {
    public int code;
    public String msg;
    public PaoSumCoinBean sumData;
    public List<PaoCoinRecordBean> list;
}
