/*
 * Defines the contract for the enrollment user-info screen. The model submits the form fields with
 * a person id and returns a parsed response. The view receives the outcomes of picture uploads and
 * saves, and the abstract presenter binds the view and model types together.
 */
package com.garvira.marathon.events.enroll.inputinfo.mvp;

import com.garvira.marathon.common.entities.NextResponse;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Description: <mvp契约>
 */
public interface InputUserInfoContract {
    interface Model extends IModel {

        Observable<NextResponse<String>> submitUserInfo(String personId, Map<String, String> params);
    }

    interface View extends IView {
        void onUploadPicSuccess(String key, String filePath, String url);

        void onUpdaloadFailed();

        void saveFailed(String message);

        void saveUserSuccess(String enrollId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

    }
}
