/*
 * Holds a parsed order response: one order detail plus the fee entries the adapter lists beneath
 * it. The no-argument constructor starts with an empty detail and an empty list so the parser can
 * assign fields directly. The two-argument constructor stores whatever it is given, null included.
 */
package com.garvira.marathon.events.enroll.orders.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * 后台返还订单的类
 *
 */

public class EnrollOrderResponse {
    public EnrollOrderDetail orderDetail;
    public List<EnrollOrderFee> orderFee = new ArrayList<>();

    public EnrollOrderResponse() {
        this.orderDetail = new EnrollOrderDetail();
        this.orderFee = new ArrayList<>();
    }

    public EnrollOrderResponse(EnrollOrderDetail orderDetail, List<EnrollOrderFee>
            orderFee) {
        this.orderDetail = orderDetail;
        this.orderFee = orderFee;
    }

    public static class EnrollOrderDetail {
        public String orderNo;
        public int payStatus;
        public double discountFee;
        public double originalFee;
        public double payFee;
        public String payType = "";
        public String payPerson = "";
        public String mobilel = "";
    }


    /**
     * type selects the row format: 0 and 1 show price times num, and 2 shows a discount.
     */
    public static class EnrollOrderFee {
        public int type;
        public String name;
        public String id;
        public double price;
        public int num;
    }

}
