/*
 * Runs the order-detail request for the view. loadOrderDetail subscribes to the model's
 * Observable, keeps the subscription in disposables and passes each parsed response to the view's
 * onLoadSuccess. Errors reach _onError, which does nothing. A response that arrives while view is
 * null is dropped by the null check.
 */
package com.garvira.marathon.events.enroll.orders.mvp;

import com.garvira.marathon.events.enroll.orders.entities.EnrollOrderResponse;
import com.cyravia.base.rx.ContextSubscriber;

import io.reactivex.Observable;

/**
 * View向Model请求数据的类
 *
 */

public class EnrollOrderDetailPresenter extends EnrollOrderDetailContract.Presenter {
    public void loadOrderDetail(String orderNo) {
        Observable<EnrollOrderResponse> observable = model.loadOrderDetail(orderNo);
        disposables.add(observable.subscribeWith(new ContextSubscriber<EnrollOrderResponse>(context, true) {
            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(EnrollOrderResponse data) {
                deliverResponse(data);
            }

            protected void deliverResponse(EnrollOrderResponse response) {
                if (view != null) {
                    view.onLoadSuccess(response);
                }
            }
        }));
    }
}
