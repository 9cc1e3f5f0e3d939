/*
 * Serializable order text built by EnrollPayAdapter.buildPayInfo: subject, body, price and trade
 * number.
 */
package com.garvira.marathon.events.enroll.pays.entities;

import java.io.Serializable;

public class AliPayOrderInfo implements Serializable {

    public String subject;

    public String body;

    /**
     * Kept as text; buildPayInfo writes it with two decimals.
     */
    public String price;

    public String orderTradeNo;

    public AliPayOrderInfo() {
    }

    public AliPayOrderInfo(String subject, String body, String price, String orderTradeNo) {
        this.subject = subject;
        this.body = body;
        this.price = price;
        this.orderTradeNo = orderTradeNo;
    }


}
