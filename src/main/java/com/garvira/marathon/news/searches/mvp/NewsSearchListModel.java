/*
 * Runs a paged news search through searchArticleNews with the session pair, the key and the page
 * number. It unwraps dataList on success or gives an empty page otherwise, then applies ioToMain.
 */
package com.garvira.marathon.news.searches.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.news.main.entities.NewsBriefItemEntry;
import com.garvira.marathon.news.searches.entities.NewsSearchResponse;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class NewsSearchListModel implements NewsSearchListContract.Model {

    public Observable<List<NewsBriefItemEntry>> searchNews(String key, int pageNo) {
        String[] ss = MainApplication.getInstance().getSessionAndMobile();
        // The pair is passed in reverse order, element 1 then element 0, followed by the key and
        // the page.
        return ApiClient.getApiService().searchArticleNews(ss[1], ss[0], key, pageNo)
                .map(new Function<NewsSearchResponse<NewsBriefItemEntry>, List<NewsBriefItemEntry>>() {

                    @Override
                    public List<NewsBriefItemEntry> apply(NewsSearchResponse<NewsBriefItemEntry> response) throws Exception {
                        // A failed reply or a page without items gives an empty page.
                        if (response.code == 1 && response.dataList != null) {
                            // This is the response's own list, and the presenter rewrites its
                            // entries' images in place.
                            return response.dataList;
                        }
                        // A fresh empty list means an empty page is treated as success and not as
                        // an error.
                        return new ArrayList<>();
                    }
                }).compose(RxTransformers.<List<NewsBriefItemEntry>>ioToMain());
    }

}
