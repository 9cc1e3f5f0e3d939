/*
 * Presenter that subscribes to the model's like and collect Observables through ContextSubscriber
 * and adds each subscription to subscriptionManager. Only the collect result reaches the view,
 * through onCollectSuccess with the type that was sent.
 */
package com.garvira.marathon.events.marathondetail.guides.mvp;

import com.cyravia.base.rx.ContextSubscriber;

/**
 * 周边详情 - presenter
 *
 */
public class AroundContentPresenter extends AroundContentContract.Presenter {

    /**
     * @param articleId 文章id
     */
    public void likeArticle(String articleId, final int type) {
        // The returned subscription is added to subscriptionManager.
        subscriptionManager.add(mModel.likeArticle(articleId, type)
                .subscribeWith(new ContextSubscriber<Object>(mContext) {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(Object o) {

                    }
                }));
    }

    /**
     * 收藏
     *
     * @param articleId 文章id
     * @param type      收藏类型
     */
    public void collectArticle(String articleId, final int type) {
        subscriptionManager.add(mModel.collectArticle(articleId, type)
                .subscribeWith(new ContextSubscriber<Object>(mContext) {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(Object result) {
                        // With the model's mapping, a non-null result here is the "1" produced for
                        // code 1. The type is passed back unchanged, and nothing is called once
                        // the view has been detached.
                        if (result != null && mView != null) {
                            mView.onCollectSuccess(type);
                        }
                    }
                }));
    }
}
