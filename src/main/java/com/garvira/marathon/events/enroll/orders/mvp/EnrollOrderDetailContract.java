/*
 * Declares the parts of the order-detail screen's model-view-presenter setup. The model returns
 * the order for an order number as an Observable. The presenter, typed on this view and model,
 * drives the request. The view receives the parsed response through onLoadSuccess.
 */
package com.garvira.marathon.events.enroll.orders.mvp;

import com.garvira.marathon.events.enroll.orders.entities.EnrollOrderResponse;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

public class EnrollOrderDetailContract {

    public interface View extends IView {
        void onLoadSuccess(EnrollOrderResponse response);
    }

    public interface Model extends IModel {
        Observable<EnrollOrderResponse> loadOrderDetail(String
                                                               orderNo);
    }

    public abstract static class Presenter extends BasePresenter<View, Model> {

    }
}
