package entity;

import java.io.Serializable;

/**
 * What an AliPay order is made of: the race, its entry type, the order number, the coins used and
 * the amount in yuan.
 */
public class AliPayOrderEntry implements Serializable {

    private String matchName;
    private String outTradeNo;
    private String userEntryType;
    private int paopaoNum;
    /**
     * payMoney is a Double, so it stays null until set, while paopaoNum starts at 0.
     */
    private Double payMoney;

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setUserEntryType(String userEntryType) {
        this.userEntryType = userEntryType;
    }

    public void setPaopaoNum(int paopaoNum) {
        this.paopaoNum = paopaoNum;
    }

    public void setPayMoney(Double payMoney) {
        this.payMoney = payMoney;
    }
}
