/*
 * Loads popular labels through the model and hands each result to the view. The subscription is
 * kept in mRxManager.
 */
package com.garvira.marathon.events.searches.mvp;

import com.garvira.marathon.news.main.entities.PopularLabelEntity;
import com.cyravia.base.rx.ContextSubscriber;

import java.util.List;

/**
 * 热门搜索 - presenter
 */
public class PopularSearchPresenter extends PopularSearchContract.Presenter {

    public void loadPopularLabels(int pageNo) {
        // The returned disposable is added to mRxManager, so the request is tracked together with
        // the presenter's other subscriptions.
        mRxManager.add(mModel.fetchPopularLabels(pageNo)
                .subscribeWith(new ContextSubscriber<List<PopularLabelEntity>>(mContext) {
                    @Override
                    protected void _onNext(List<PopularLabelEntity> labels) {
                        // The view can be gone by the time the reply arrives, so the guard skips
                        // the callback then.
                        if (mView != null) {
                            mView.loadSuccess(labels);
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }
}
