/*
 * Declares the view, model and presenter for a paged question list filtered by a key: the model
 * fetches one page for a page number and key, and the view receives the parsed list.
 */
package com.garvira.marathon.find.consults.mvp;

import com.garvira.marathon.find.consults.entities.QuestionListBean;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

public class QuestionContract {

    public interface View extends IView {
        void onLoadSuccess(QuestionListBean questionListBean);
    }

    public interface Model extends IModel {
        Observable<QuestionListBean> requestQuestions(int page, String key);
    }

    public static abstract class Presenter extends BasePresenter<View, Model> {
    }

}
