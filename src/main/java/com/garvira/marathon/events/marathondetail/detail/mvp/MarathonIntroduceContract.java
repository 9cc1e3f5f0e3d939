/*
 * Declares the three roles of the event-introduction screen. A Model fetches the info as an
 * Observable, a View receives it through onLoadInfo, and an abstract Presenter is typed on both
 * through BasePresenter.
 */
package com.garvira.marathon.events.marathondetail.detail.mvp;

import com.garvira.marathon.events.marathondetail.detail.entities.MarathonInfoEntity;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

public interface MarathonIntroduceContract {
    interface Model extends IModel {
        Observable<MarathonInfoEntity> getMarathonInfo(String mEventId);
    }

    interface View extends IView {

        void onLoadInfo(MarathonInfoEntity info);
    }

    abstract class Presenter extends BasePresenter<MarathonIntroduceContract.View, MarathonIntroduceContract.Model> {

    }
}
