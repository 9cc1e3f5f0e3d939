/*
 * Ties together the user-info screen. The model loads one enrolled person's labelled form values
 * by event id, order number and name. The view receives that list on success.
 */
package com.garvira.marathon.events.enrollrecord.mvp;

import com.garvira.marathon.common.entities.NextResponse;
import com.garvira.marathon.events.enrollrecord.entities.EnrollUserValue;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface EnrollRecordUserInfoContract {
    interface Model extends IModel {
        Observable<NextResponse<List<EnrollUserValue>>> loadUserInfo(String eventId, String outTradeNo, String name);
    }

    interface View extends IView {
        void onloadSuccess(List<EnrollUserValue> list);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
