/*
 * Loads news hot-search words from the keywords API, always asking for page 1. It keeps only each
 * label's keywords, turns a failed reply into an empty list, and applies ioToMain.
 */
package com.garvira.marathon.news.searches.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.news.main.entities.PopularLabelEntity;
import com.cyravia.base.bean.BaseResponse;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class NewsSearchHistoryModel implements NewsSearchHistoryContract.Model {

    public Observable<List<String>> loadHotSearches() {
        String[] ss = MainApplication.getInstance().getSessionAndMobile();
        // The page number is fixed at 1, and the session pair is passed in reverse order, element
        // 1 then element 0.
        return ApiClient.getApiService().getKeywords(ss[1], ss[0], 1)
                .map(new Function<BaseResponse<List<PopularLabelEntity>>, List<String>>() {

                    @Override
                    public List<String> apply(BaseResponse<List<PopularLabelEntity>> response) throws Exception {
                        // Only the words are shown; a failed reply gives no hot words.
                        List<String> hots = new ArrayList<>();
                        // A code of 1 is taken as success. Any other code, or null data, leaves
                        // the list empty, so a failure still reaches the view as an empty list.
                        if (response.code == 1 && response.data != null) {
                            for (PopularLabelEntity label : response.data) {
                                hots.add(label.getKeywords());
                            }
                        }
                        return hots;
                    }
                }).compose(RxTransformers.<List<String>>ioToMain());
    }

}
