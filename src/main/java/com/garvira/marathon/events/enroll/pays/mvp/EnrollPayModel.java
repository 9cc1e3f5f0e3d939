/*
 * Builds each enrolment payment request through the shared API service, adding two values that it
 * reads from the application's getSessionAndMobile on every call rather than caching them. Each
 * resulting Observable passes through RxTransformers.defaultTransformer before it reaches the
 * presenter.
 */
package com.garvira.marathon.events.enroll.pays.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.events.enroll.pays.entities.EnrollRecordEntity;
import com.garvira.marathon.events.enroll.pays.entities.WXPayResultBean;
import com.garvira.marathon.events.enrollrecord.entities.EnrollResponse;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;

public class EnrollPayModel implements EnrollPayContract.Model {
    // 微信 APP 支付
    private static final String WX_TRADE_TYPE = "APP";

    @Override
    public Observable<EnrollResponse<EnrollRecordEntity>> loadOrder(String tradeNo) {
        // The array's second element goes to the API first and its first element second; the other
        // three methods pass them in the same order.
        String[] infos = MainApplication.getInstance().getSessionAndMobile();
        return ApiClient.getApiService().getEnroll(infos[1], infos[0], tradeNo)
                .compose(RxTransformers.<EnrollResponse<EnrollRecordEntity>>defaultTransformer());
    }

    @Override
    public Observable<EnrollResponse<Object>> checkOrder(String tradeNo) {
        String[] infos = MainApplication.getInstance().getSessionAndMobile();
        return ApiClient.getApiService().checkOrder(infos[1], infos[0], tradeNo)
                .compose(RxTransformers.<EnrollResponse<Object>>defaultTransformer());
    }

    @Override
    public Observable<EnrollResponse> updateOrder(String tradeNo, int payWay, int paopaoCoins, double money) {
        String[] infos = MainApplication.getInstance().getSessionAndMobile();
        // money travels as a double here, while the WeChat request takes an int.
        return ApiClient.getApiService().updateOrder(infos[1], infos[0], tradeNo, payWay, paopaoCoins, money)
                .compose(RxTransformers.<EnrollResponse>defaultTransformer());
    }

    @Override
    public Observable<WXPayResultBean> wxPay(String body, int money, String tradeNo, int paopaoPay) {
        String[] infos = MainApplication.getInstance().getSessionAndMobile();
        // The trade type constant goes as the last parameter, after the paopao pay amount.
        return ApiClient.getApiService().createWeixinPay(infos[1], infos[0], body, money, tradeNo, paopaoPay, WX_TRADE_TYPE)
                .compose(RxTransformers.<WXPayResultBean>defaultTransformer());
    }
}
