/*
 * Loads pages of surrounding articles for the view and translates module keys into Chinese
 * category names. loadAround subscribes to the model through ContextSubscriber and adds the
 * subscription to subscriptionManager. It routes a list to onLoadInfo, and it routes an error or a
 * null list to onLoadInfoFailed. getCategoryName is a separate pure lookup.
 */
package com.garvira.marathon.events.marathondetail.guides.mvp;

import android.text.TextUtils;

import com.garvira.marathon.events.marathondetail.guides.beans.AroundInfoBean;
import com.cyravia.base.rx.ContextSubscriber;

import java.util.List;

/**
 * 周边列表P
 *
 */
public class AroundListPresenter extends AroundListContract.Presenter {

    /**
     * 加载周边列表
     *
     * @param page 页码
     */
    public void loadAround(final String eventId, String module, int page) {

        // The subscription is added to subscriptionManager. Both outcomes call the view only while
        // mView is non-null.
        subscriptionManager.add(mModel.fetchAround(eventId, module, page)
                .subscribeWith(new ContextSubscriber<List<AroundInfoBean>>(mContext) {
                    @Override
                    protected void _onError(String message) {
                        if (mView != null) {
                            mView.onLoadInfoFailed(message);
                        }
                    }

                    @Override
                    protected void _onNext(List<AroundInfoBean> aroundInfoBeen) {
                        onListLoaded(aroundInfoBeen);
                    }

                    protected void onListLoaded(List<AroundInfoBean> infoBeans) {
                        if (mView != null) {
                            // A null list is reported as the failure message "没有更多了" rather than
                            // as an empty list. An empty non-null list still goes to onLoadInfo.
                            if (infoBeans != null) {
                                mView.onLoadInfo(infoBeans);
                            } else {
                                mView.onLoadInfoFailed("没有更多了");
                            }
                        }
                    }
                }));
    }

    /**
     * 获取分类名称
     *
     * @param module 分类英文名
     * @return 分类中文名
     */
    public String getCategoryName(String module) {
        String categoryName = "";
        // The emptiness check also covers null, and a switch on a null String would throw. For
        // example, "jiudian" yields "酒店", while null, "" or an unknown key yields "".
        if (!TextUtils.isEmpty(module)) {
            switch (module) {
                case "meishi":
                    categoryName = "美食";
                    break;
                case "jiudian":
                    categoryName = "酒店";
                    break;
                case "wanle":
                    categoryName = "玩乐";
                    break;
            }
        }
        return categoryName;
    }
}
