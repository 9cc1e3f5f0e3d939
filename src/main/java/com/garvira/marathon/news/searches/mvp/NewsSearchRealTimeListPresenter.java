/*
 * Requests suggestions for a key and passes them to the view. Each call starts its own request,
 * and every reply calls onRefreshKeys.
 */
package com.garvira.marathon.news.searches.mvp;

import com.cyravia.base.rx.ContextSubscriber;

import java.util.List;

public class NewsSearchRealTimeListPresenter extends NewsSearchRealTimeListContract.Presenter {

    public void loadRealTimeKeywords(String key) {
        // Each call adds a new disposable to subscriptions.
        subscriptions.add(model.loadRealTimeKeywords(key).subscribeWith(new ContextSubscriber<List<String>>(context) {

            @Override
            protected void _onError(String msg) {
            }

            @Override
            protected void _onNext(List<String> keywords) {
                if (view != null) {
                    view.onRefreshKeys(keywords);
                }
            }
        }));
    }

}
