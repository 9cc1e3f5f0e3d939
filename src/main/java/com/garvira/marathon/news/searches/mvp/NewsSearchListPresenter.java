/*
 * Requests one page of search results, fills each entry's images list from its pipe-separated
 * image field, and hands the page to the view. Errors are passed on as onDataLoadFailed.
 */
package com.garvira.marathon.news.searches.mvp;

import android.text.TextUtils;

import com.garvira.marathon.news.main.entities.NewsBriefItemEntry;
import com.cyravia.base.rx.ContextSubscriber;

import java.util.List;

public class NewsSearchListPresenter extends NewsSearchListContract.Presenter {

    public void searchNews(String key, int pageNo) {
        subscriptions.add(model.searchNews(key, pageNo).subscribeWith(new ContextSubscriber<List<NewsBriefItemEntry>>(context) {

            @Override
            protected void _onError(String msg) {
                if (view != null) {
                    view.onDataLoadFailed(msg);
                }
            }

            @Override
            protected void _onNext(List<NewsBriefItemEntry> newsList) {
                // Entries are rewritten only while a view is attached, since the list is used only
                // when it is handed to the view.
                if (view != null) {
                    for (NewsBriefItemEntry entry : newsList) {
                        // Rows read entry.images, split from the pipe-separated image field as
                        // the news lists do.
                        entry.images.clear();
                        // "a.jpg||b.jpg" gives a.jpg and b.jpg, because the empty piece is
                        // skipped. A null image gives no images at all.
                        for (String url : (entry.image == null ? "" : entry.image).split("\\|")) {
                            if (!TextUtils.isEmpty(url)) {
                                entry.images.add(url);
                            }
                        }
                    }
                    view.onDataLoadSuccess(newsList);
                }
            }
        }));
    }

}
