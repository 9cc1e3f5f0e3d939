/*
 * Declares the personal-info contract. The view receives a profile or the result of an avatar
 * upload or change. The model returns observables that load the profile and submit an avatar path.
 * The presenter ties the view and the model together.
 */
package com.garvira.marathon.mine.main.mvp;

import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.cyravia.base.bean.BaseResponse;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

public interface MineInfoContract {
    interface View extends IView {
        void showInfo(UserProfileEntity userProfile);

        void onModifyImgSuccess(String avatarPath);

        void onUploadFailed(String error);

        void onUploadImgSuccess(String avatarPath, String url);
    }

    interface Model extends IModel {
        Observable<UserProfileEntity> loadUserProfile();

        Observable<BaseResponse> modifyAvatar(String avatarPath);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
