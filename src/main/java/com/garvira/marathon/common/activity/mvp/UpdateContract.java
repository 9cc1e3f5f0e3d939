/*
 * Declares the update-check contract: the model yields an Observable of UpdateInfo, and the
 * presenter, bound to this View and Model, passes each result to loadSuccess.
 */
package com.garvira.marathon.common.activity.mvp;

import com.garvira.marathon.common.activity.entities.UpdateInfo;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

public class UpdateContract {
    public interface Model extends IModel {
        Observable<UpdateInfo> fetchUpdateInfo();
    }

    public interface View extends IView {
        void loadSuccess(UpdateInfo info);
    }

    public static abstract class Presenter extends BasePresenter<View, Model> {
    }
}
