/*
 * Requests hot words from the model and passes them to the view. The subscription is kept in
 * subscriptions.
 */
package com.garvira.marathon.news.searches.mvp;

import com.cyravia.base.rx.ContextSubscriber;

import java.util.List;

public class NewsSearchHistoryPresenter extends NewsSearchHistoryContract.Presenter {

    public void loadHotSearches() {
        // Adding the disposable to subscriptions tracks this request with the presenter's others.
        subscriptions.add(model.loadHotSearches().subscribeWith(new ContextSubscriber<List<String>>(context) {

            @Override
            protected void _onError(String msg) {
            }

            @Override
            protected void _onNext(List<String> hots) {
                // Skips the callback when the view has already gone.
                if (view != null) {
                    view.loadSuccess(hots);
                }
            }
        }));
    }

}
