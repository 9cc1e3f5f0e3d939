/*
 * Groups the view, model and presenter types of a form-submission screen, so that a presenter
 * subclass can reach both the view it notifies and the model that sends the form.
 */
package com.garvira.marathon.find.consults.mvp;

import com.garvira.marathon.common.entities.MarathonResponse;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface CooperateContract {
    interface View extends IView {
        public void onLoadSuccess();
        public void upLoadMuti(List<String> mutilist);
    }

    interface Model extends IModel {
        /**
         * The int is passed through unchanged as the last field of the request.
         */
        Observable<MarathonResponse> requestCooperate(String name, String phone, String email,
                                                      String theme, String content, int type);

    }

    abstract class Presenter extends BasePresenter<CooperateContract.View, CooperateContract.Model> {
    }
}
