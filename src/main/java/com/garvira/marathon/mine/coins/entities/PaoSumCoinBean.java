/*
 * Coin totals copied from the response's top-level totalPay, invalidPay and invaildDate fields.
 */
package com.garvira.marathon.mine.coins.entities;

public class PaoSumCoinBean {
    public int totalPay;
    public int invalidPay;
    public String invaildDate;
}
