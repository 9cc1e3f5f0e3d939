/*
 * Order result parsed from the enrollment submit reply; others carries selected users' names on
 * code 900.
 */
package com.garvira.marathon.events.enroll.chooseuser.entities;

import java.io.Serializable;
import java.util.List;

public class EnrollOrderResult implements Serializable {

    public String outTradeNo;
    public int totalPay;
    public List<String> others;//code为900时返回的用户姓名列表

}
