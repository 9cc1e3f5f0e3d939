/*
 * Declares the MVP pieces of the shake screen. The model returns ShakeResponse observables, one
 * for the running total and one for a single shake. The view receives those results and starts or
 * stops the shake animation around each request.
 */
package com.garvira.marathon.find.shakecoins.mvp;

import com.garvira.marathon.find.shakecoins.entities.ShakeResponse;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

public interface ShakeCoinContract {
    interface View extends IView {

        void onShakeSum(int num);
        void onShakeLeft(int num, int paopao);
        void startShakeAnim();
        void stopShakeAnim();
    }

    interface Model extends IModel {
        Observable<ShakeResponse> requestShakeSum();
        Observable<ShakeResponse> requestShakeCoin();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
