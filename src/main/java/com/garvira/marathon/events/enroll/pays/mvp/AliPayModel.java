/*
 * Runs an Alipay SDK payment built from an order's fields and hands the result back as an
 * Observable.
 */
package com.garvira.marathon.events.enroll.pays.mvp;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.garvira.marathon.common.utils.alipay.AliPayResult;
import com.garvira.marathon.events.enroll.pays.entities.AliPayOrderInfo;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public class AliPayModel implements AliPayContract.Model {

    @Override
    public Observable<AliPayResult> pay(final AliPayOrderInfo info, final Activity activity) {
        // 支付宝 SDK 的支付调用会阻塞，放在 io 线程
        return Observable.fromCallable(new Callable<AliPayResult>() {
            @Override
            public AliPayResult call() throws Exception {
                PayTask payTask = new PayTask(activity);
                return new AliPayResult(payTask.payV2(buildOrderInfo(info), true));
            }
        }).compose(RxTransformers.<AliPayResult>defaultTransformer());
    }

    /**
     * 订单信息：商户订单号、标题、描述、金额（元）
     */
    private String buildOrderInfo(AliPayOrderInfo info) {
        // Joins the fields as key=value pairs with &, e.g. trade no A1, subject Run and body 10K
        // give out_trade_no=A1&subject=Run&body=10K&total_amount= followed by the price as Java
        // renders it; values go in unchanged.
        return "out_trade_no=" + info.orderTradeNo
                + "&subject=" + info.subject
                + "&body=" + info.body
                + "&total_amount=" + info.price;
    }
}
