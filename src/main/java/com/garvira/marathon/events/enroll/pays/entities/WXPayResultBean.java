/*
 * Plain public fields for a result code and message, plus an app id, prepay id, nonce, timestamp,
 * merchant id and signature.
 */
package com.garvira.marathon.events.enroll.pays.entities;

public class WXPayResultBean {


    public int code;
    public String appid;
    public String msg;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String mchid;
    public String sign;
}
