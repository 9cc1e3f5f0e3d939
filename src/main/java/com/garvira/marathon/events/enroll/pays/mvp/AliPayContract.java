/*
 * Declares the Alipay payment triad: the model pays for an order from an Activity, the presenter
 * drives that call, and the view receives the outcome.
 */
package com.garvira.marathon.events.enroll.pays.mvp;

import android.app.Activity;

import com.garvira.marathon.common.utils.alipay.AliPayResult;
import com.garvira.marathon.events.enroll.pays.entities.AliPayOrderInfo;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

/**
 * 支付宝支付
 */
public interface AliPayContract {
    interface Model extends IModel {
        /**
         * Emits the SDK's answer wrapped in an AliPayResult.
         */
        Observable<AliPayResult> pay(AliPayOrderInfo info, Activity activity);
    }

    interface View extends IView {
        /**
         * AliPayPresenter also calls this with null when the payment call fails.
         */
        void onPaySuccess(AliPayResult data);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void pay(AliPayOrderInfo info, Activity activity);
    }
}
