/*
 * Defines the MVP contract for search suggestions: the model emits words for a key, and the view
 * refreshes its list with them.
 */
package com.garvira.marathon.news.searches.mvp;

import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface NewsSearchRealTimeListContract {

    //Presenter
    abstract class Presenter extends BasePresenter<View, Model> {
    }

    //Model
    interface Model extends IModel {

        /**
         * Emits suggestions matching key.
         */
        Observable<List<String>> loadRealTimeKeywords(String key);

    }

    //View
    interface View extends IView {
        /**
         * Suggested words for the text typed so far.
         */
        void onRefreshKeys(List<String> keywords);
    }

}
