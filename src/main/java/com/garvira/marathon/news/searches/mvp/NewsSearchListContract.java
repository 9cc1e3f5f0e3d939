/*
 * Defines the MVP contract for paged news search: the model searches by key and page, and the view
 * gets either a list or a failure message.
 */
package com.garvira.marathon.news.searches.mvp;

import com.garvira.marathon.news.main.entities.NewsBriefItemEntry;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface NewsSearchListContract {

    //Presenter
    abstract class Presenter extends BasePresenter<View, Model> {
    }

    //Model
    interface Model extends IModel {

        /**
         * Emits one page of matches for key.
         */
        Observable<List<NewsBriefItemEntry>> searchNews(String key, int pageNo);

    }

    //View
    interface View extends IView {

        void onDataLoadSuccess(List<NewsBriefItemEntry> newsList);

        /**
         * Receives the message from the subscriber's error path.
         */
        void onDataLoadFailed(String msg);
    }

}
