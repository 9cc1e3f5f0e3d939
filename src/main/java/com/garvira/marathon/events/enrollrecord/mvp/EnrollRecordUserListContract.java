/*
 * Ties together the enrolled-user list. The model loads the users of an order either in full or
 * filtered by a type string. The view has a separate success callback for each of the two loads.
 */
package com.garvira.marathon.events.enrollrecord.mvp;

import com.garvira.marathon.events.enrollrecord.entities.EnrollResponse;
import com.garvira.marathon.events.enrollrecord.entities.EnrollUserInfoBean;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface EnrollRecordUserListContract {

    interface Model extends IModel {
        Observable<EnrollResponse<List<EnrollUserInfoBean>>> loadEnrollUsers(String outTradeNo);

        Observable<EnrollResponse<List<EnrollUserInfoBean>>> loadEnrollUsersByType(String outTradeNo, String type);
    }

    interface View extends IView {
        /**
         * Receives the result of the type-filtered load.
         */
        void onLoadSuccess(List<EnrollUserInfoBean> list);

        /**
         * Receives the result of the plain load by order number.
         */
        void onLoadEnrollUsersSuccess(List<EnrollUserInfoBean> list);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
