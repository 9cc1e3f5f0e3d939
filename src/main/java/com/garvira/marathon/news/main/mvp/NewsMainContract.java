/*
 * Defines the roles for loading the news categories: the model emits the category list and the
 * view receives it when the load succeeds, with no failure callback.
 */
package com.garvira.marathon.news.main.mvp;

import com.garvira.marathon.news.main.entities.CatogoryBean;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public class NewsMainContract {

    public interface Model extends IModel {
        public Observable<List<CatogoryBean>> loadCategories();
    }

    public interface View extends IView {
        /**
         * Receives the list the model emitted; on a non-success code that list is empty.
         */
        public void onloadSuccess(List<CatogoryBean> catogories);
    }

    public static abstract class Presenter extends BasePresenter<View, Model>{
    }

}
