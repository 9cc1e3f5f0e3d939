/*
 * Runs the four enrolment payment requests and turns their answers into view calls. Every method
 * follows one pattern: subscribe with a ContextSubscriber and keep the subscription in
 * disposables. Code 1 counts as success and calls the matching view method. Any other answer shows
 * a tip, using the server's msg, or a fixed message when the response is null. Failures arrive at
 * _onError as a message and go to showErrorTip. None of the methods reads state left by another.
 */
package com.garvira.marathon.events.enroll.pays.mvp;

import com.garvira.marathon.events.enroll.pays.entities.EnrollRecordEntity;
import com.garvira.marathon.events.enroll.pays.entities.WXPayResultBean;
import com.garvira.marathon.events.enrollrecord.entities.EnrollResponse;
import com.cyravia.base.rx.ContextSubscriber;

public class EnrollPayPresenter extends EnrollPayContract.Presenter {

    @Override
    public void loadOrder(String tradeNo) {
        disposables.add(model.loadOrder(tradeNo)
                .subscribeWith(new ContextSubscriber<EnrollResponse<EnrollRecordEntity>>(context, true) {
                    @Override
                    protected void _onNext(EnrollResponse<EnrollRecordEntity> response) {
                        // With no view the answer is dropped before the response is checked.
                        if (view == null) {
                            return;
                        }
                        // Only code 1 counts as success; any other code shows the server's msg as
                        // the tip.
                        if (response != null && response.code == 1) {
                            view.onLoadOrderSuccess(response.objectData);
                        } else {
                            // A null response has no msg, so a fixed tip is shown.
                            view.showErrorTip(response == null ? "订单加载失败！" : response.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // The failure arrives already turned into a message by ContextSubscriber
                        // and is shown as it is.
                        if (view != null) {
                            view.showErrorTip(message);
                        }
                    }
                }));
    }

    @Override
    public void checkOrder(String tradeNo) {
        disposables.add(model.checkOrder(tradeNo)
                .subscribeWith(new ContextSubscriber<EnrollResponse<Object>>(context, true) {
                    @Override
                    protected void _onNext(EnrollResponse<Object> response) {
                        if (view == null) {
                            return;
                        }
                        // 订单仍可支付才去支付
                        if (response != null && response.code == 1) {
                            view.onCheckSuccess();
                        } else {
                            // A null answer is treated like an order that can no longer be paid
                            // and gets the fixed tip for that case.
                            view.showErrorTip(response == null ? "订单已失效！" : response.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (view != null) {
                            view.showErrorTip(message);
                        }
                    }
                }));
    }

    @Override
    public void updateOrder(String tradeNo, int payWay, int paopaoCoins, double money) {
        disposables.add(model.updateOrder(tradeNo, payWay, paopaoCoins, money)
                .subscribeWith(new ContextSubscriber<EnrollResponse>(context, true) {
                    @Override
                    protected void _onNext(EnrollResponse response) {
                        if (view == null) {
                            return;
                        }
                        // Success carries no data; the view learns only that the update was
                        // accepted.
                        if (response != null && response.code == 1) {
                            view.updateOrderSuccess();
                        } else {
                            view.showErrorTip(response == null ? "订单更新失败！" : response.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (view != null) {
                            view.showErrorTip(message);
                        }
                    }
                }));
    }

    @Override
    public void wxPay(String body, int money, String tradeNo, int paopaoPay) {
        // Same pattern, but code and msg are read from the WeChat result itself, and on success
        // the whole result goes to the view.
        disposables.add(model.wxPay(body, money, tradeNo, paopaoPay)
                .subscribeWith(new ContextSubscriber<WXPayResultBean>(context, true) {
                    @Override
                    protected void _onNext(WXPayResultBean data) {
                        if (view == null) {
                            return;
                        }
                        if (data != null && data.code == 1) {
                            view.wxPayComplete(data);
                        } else {
                            view.showErrorTip(data == null ? "微信下单失败！" : data.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (view != null) {
                            view.showErrorTip(message);
                        }
                    }
                }));
    }
}
