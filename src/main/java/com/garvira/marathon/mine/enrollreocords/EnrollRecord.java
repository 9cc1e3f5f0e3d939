/*
 * Serializable value object for one entry registration: who entered, for which event, in which
 * category and clothing size, the payment state and amounts, and an end date. Its getters and
 * setters store and return values without checks.
 */
package com.garvira.marathon.mine.enrollreocords;

import java.io.Serializable;

/**
 * 报名记录
 */

public class EnrollRecord implements Serializable {
    /**
     * A fixed serial version keeps records serialized earlier readable as long as the field set
     * stays compatible.
     */
    private static final long serialVersionUID = 1474138603448099237L;
    private String sex;// 性别

    private String entryType;// 参赛类型

    private int payStatus;// 支付状态

    private String event;// 赛事名称

    /**
     * Held as a double, while totalPay below is an int, so keep both types in mind when comparing
     * or adding them.
     */
    private double money;// 价格

    private String outTradeNo;// 编号

    private String clothSize;// 服装尺寸

    private String user;// 参赛人

    private int code;

    private int totalPay;

    private String endDate;

    /**
     * Leaves every string null and every number zero until the setters run.
     */
    public EnrollRecord() {

    }

    /**
     * The arguments come in a different order from the field declarations: endDate and code sit
     * between outTradeNo and clothSize, and totalPay comes last, so check positions when calling.
     */
    public EnrollRecord(String sex, String entryType, int payStatus,
                        String event, double money, String outTradeNo, String endDate,
                        int code, String clothSize, String user, int totalPay) {
        // Calls Object's constructor, which adds nothing beyond the implicit call.
        super();
        this.sex = sex;
        this.entryType = entryType;
        this.payStatus = payStatus;
        this.event = event;
        this.money = money;
        this.outTradeNo = outTradeNo;
        this.endDate = endDate;
        this.code = code;
        this.clothSize = clothSize;
        this.user = user;
        this.totalPay = totalPay;
    }

    public String getClothSize() {
        return clothSize;
    }

    public int getCode() {
        return code;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEntryType() {
        return entryType;
    }

    public String getEvent() {
        return event;
    }

    public double getMoney() {
        return money;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getSex() {
        return sex;
    }

    public int getTotalPay() {
        return totalPay;
    }

    public String getUser() {
        return user;
    }

    public void setClothSize(String clothSize) {
        this.clothSize = clothSize;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTotalPay(int totalPay) {
        this.totalPay = totalPay;
    }

    public void setUser(String user) {
        this.user = user;
    }

}
