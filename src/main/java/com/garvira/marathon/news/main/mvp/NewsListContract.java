/*
 * Defines the roles for loading one page of news: the model turns a category id, event and page
 * number into an observable NewsListBean, and the presenter, tied to a view and model through
 * BasePresenter, hands the view either carousel items with news entries or a failure message.
 */
package com.garvira.marathon.news.main.mvp;

import com.garvira.marathon.news.main.entities.CarouselEntity;
import com.garvira.marathon.news.main.entities.NewsBriefItemEntry;
import com.garvira.marathon.news.main.entities.NewsListBean;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface NewsListContract {


    //Presenter
    abstract class Presenter extends BasePresenter<View, Model> {
    }

    //Model
    interface Model extends IModel {

        Observable<NewsListBean> loadNewsList(String categoryId , String event , int page);

    }

    //View
    interface View extends IView{
        public void onDataLoadSuccess(List<CarouselEntity> carousels , List<NewsBriefItemEntry> newsList);

        /**
         * Receives the error message from the load; it can be empty.
         */
        public void onDataLoadFailed(String msg);
    }

}
