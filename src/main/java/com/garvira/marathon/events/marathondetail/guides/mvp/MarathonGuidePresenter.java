/*
 * Presenter that asks the model for an event's guides and forwards the list to the view. It
 * subscribes through ContextSubscriber and adds the subscription to subscriptionManager. Errors
 * are received but not passed on.
 */
package com.garvira.marathon.events.marathondetail.guides.mvp;

import com.garvira.marathon.events.marathondetail.guides.beans.GuideInfoBean;
import com.cyravia.base.rx.ContextSubscriber;

import java.util.List;

/**
 * 指南fragment - presenter
 *
 */
public class MarathonGuidePresenter extends MarathonGuideContract.Presenter {
    /**
     * 加载赛事指南数据
     *
     * @param eventId eventId
     */
    public void loadGuides(String eventId) {

        subscriptionManager.add(mModel.fetchGuides(eventId)
                .subscribeWith(new ContextSubscriber<List<GuideInfoBean>>(mContext) {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(List<GuideInfoBean> guideInfoBeen) {
                        onGuidesLoaded(guideInfoBeen);
                    }

                    protected void onGuidesLoaded(List<GuideInfoBean> items) {
                        // The items are forwarded only while a view is attached and the list is
                        // non-null. An empty list still reaches onLoadInfo.
                        if (mView != null && items != null) {
                            mView.onLoadInfo(items);
                        }
                    }
                }));
    }
}
