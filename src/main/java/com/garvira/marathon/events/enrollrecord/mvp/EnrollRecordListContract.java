/*
 * Ties together the enrollment-record list. The model loads the records for a status as an
 * Observable. The view receives either the record list or a failure call, and the presenter base
 * joins the view and the model.
 */
package com.garvira.marathon.events.enrollrecord.mvp;

import com.garvira.marathon.events.enrollrecord.entities.EnrollRecordBean;
import com.garvira.marathon.events.enrollrecord.entities.EnrollResponse;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface EnrollRecordListContract {

    interface Model extends IModel {
        Observable<EnrollResponse<List<EnrollRecordBean>>> loadRecords(int status);
    }

    interface View extends IView {
        void onLoadSuccess(List<EnrollRecordBean> list);

        void onLoadFailed();
    }

    abstract class Presenter extends BasePresenter<View, Model> {

    }
}
