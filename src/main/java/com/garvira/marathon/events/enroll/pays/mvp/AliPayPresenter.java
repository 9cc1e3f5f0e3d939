/*
 * Subscribes to the model's Alipay payment and reports to the view: the result on success, null on
 * any error.
 */
package com.garvira.marathon.events.enroll.pays.mvp;

import android.app.Activity;

import com.garvira.marathon.common.utils.alipay.AliPayResult;
import com.garvira.marathon.events.enroll.pays.entities.AliPayOrderInfo;
import com.cyravia.base.rx.ContextSubscriber;

public class AliPayPresenter extends AliPayContract.Presenter {

    @Override
    public void pay(AliPayOrderInfo info, Activity activity) {
        // The subscription is kept in disposables with the presenter's other subscriptions.
        disposables.add(model.pay(info, activity)
                .subscribeWith(new ContextSubscriber<AliPayResult>(context) {
                    @Override
                    protected void _onNext(AliPayResult result) {
                        // Results that arrive while the view is null are dropped.
                        if (view != null) {
                            view.onPaySuccess(result);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // 没有结果按支付失败处理
                        if (view != null) {
                            view.onPaySuccess(null);
                        }
                    }
                }));
    }
}
