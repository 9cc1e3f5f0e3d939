/*
 * Defines the MVP contract for popular event searches: the model fetches one page of popular
 * labels as an Observable, and the view receives the resulting list.
 */
package com.garvira.marathon.events.searches.mvp;

import com.garvira.marathon.news.main.entities.PopularLabelEntity;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 热门搜索 - 契约类
 */
public interface PopularSearchContract {
    interface View extends IView {
        void loadSuccess(List<PopularLabelEntity> popularLabels);
    }

    interface Model extends IModel {
        /**
         * pageNo is passed through unchanged to the keywords request.
         */
        Observable<List<PopularLabelEntity>> fetchPopularLabels(int pageNo);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

    }
}
