/*
 * Declares the enrolment payment triad for one order identified by its trade number. Its calls
 * load the order, check that it can still be paid, update it with the chosen payment way, coin
 * amount and money, and create a WeChat payment. Each model call returns an Observable, and each
 * presenter method reports to a matching view callback. Failures go to showErrorTip, which the
 * view inherits from IView.
 */
package com.garvira.marathon.events.enroll.pays.mvp;

import com.garvira.marathon.events.enroll.pays.entities.EnrollRecordEntity;
import com.garvira.marathon.events.enroll.pays.entities.WXPayResultBean;
import com.garvira.marathon.events.enrollrecord.entities.EnrollResponse;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

/**
 * 报名缴费：加载订单、校验订单、更新订单、微信下单
 */
public interface EnrollPayContract {
    interface Model extends IModel {
        Observable<EnrollResponse<EnrollRecordEntity>> loadOrder(String tradeNo);

        Observable<EnrollResponse<Object>> checkOrder(String tradeNo);

        /**
         * Returns a raw EnrollResponse; the presenter reads only its code and msg.
         */
        Observable<EnrollResponse> updateOrder(String tradeNo, int payWay, int paopaoCoins, double money);

        /**
         * money is an int here, while updateOrder takes a double.
         */
        Observable<WXPayResultBean> wxPay(String body, int money, String tradeNo, int paopaoPay);
    }

    interface View extends IView {
        void onLoadOrderSuccess(EnrollRecordEntity data);

        void onCheckSuccess();

        void updateOrderSuccess();

        void wxPayComplete(WXPayResultBean data);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadOrder(String tradeNo);

        public abstract void checkOrder(String tradeNo);

        public abstract void updateOrder(String tradeNo, int payWay, int paopaoCoins, double money);

        public abstract void wxPay(String body, int money, String tradeNo, int paopaoPay);
    }
}
