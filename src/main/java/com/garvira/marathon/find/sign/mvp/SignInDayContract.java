/*
 * Declares the MVP pieces of sign-in. The model's single request emits an EnrollResponse, and the
 * view is told only when the sign-in succeeds.
 */
package com.garvira.marathon.find.sign.mvp;

import com.garvira.marathon.events.enrollrecord.entities.EnrollResponse;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

public interface SignInDayContract {

    interface View extends IView {
        void onSignSuccess();
    }

    interface Model extends IModel {
        Observable<EnrollResponse<Object>> requestSignIn();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
