/*
 * Defines the MVP contract for news hot searches: the model emits a list of words, and the view
 * receives them.
 */
package com.garvira.marathon.news.searches.mvp;

import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface NewsSearchHistoryContract {

    //Presenter
    abstract class Presenter extends BasePresenter<View, Model> {
    }

    //Model
    interface Model extends IModel {

        /**
         * Emits the hot words as plain strings.
         */
        Observable<List<String>> loadHotSearches();

    }

    //View
    interface View extends IView {
        /**
         * Hot search words, in the server's order.
         */
        void loadSuccess(List<String> hots);
    }

}
