/*
 * Declares the three roles for article actions: a view told when an article is collected, a model
 * with like and collect calls that return Observables, and an abstract presenter tying the two
 * through BasePresenter.
 */
package com.garvira.marathon.events.marathondetail.guides.mvp;

import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

/**
 * 周边详情 - 契约类
 *
 */
public interface AroundContentContract {
    interface View extends IView {
        /**
         * 收藏成功
         *
         * @param type 收藏类型
         */
        void onCollectSuccess(int type);
    }

    interface Model extends IModel {
        Observable<Object> likeArticle(String articleId, int type);

        /**
         * 收藏
         */
        Observable<Object> collectArticle(String articleId, int type);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

    }
}
