/*
 * Defines the model, view and presenter types for changing the profile one field at a time.
 */
package com.garvira.marathon.mine.info.mvp;

import com.cyravia.base.bean.BaseResponse;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

public interface UserProfileModifyContract
{
    interface Model extends IModel
    {
        /**
         * Sends exactly one key and value per call.
         */
        Observable<BaseResponse> requestProfileUpdate(String key, Object value);
    }

    interface View extends IView
    {
        /**
         * Receives the same key and value that were passed to saveProfile.
         */
        void onModifySuccess(String key, Object value);

        void onUploadFailed(String message);

        void onUploadImgSuccess(String filePath, String url);
    }

    abstract class Presenter extends BasePresenter<View, Model>
    {
    }
}
