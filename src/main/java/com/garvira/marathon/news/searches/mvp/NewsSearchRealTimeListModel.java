/*
 * Fetches keyword suggestions for the typed text through getNewsKeywords, always page 1. It keeps
 * each bean's keywords, gives an empty list on a failed reply, and applies ioToMain.
 */
package com.garvira.marathon.news.searches.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.news.searches.entities.KeyWordBean;
import com.cyravia.base.bean.BaseResponse;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class NewsSearchRealTimeListModel implements NewsSearchRealTimeListContract.Model {

    public Observable<List<String>> loadRealTimeKeywords(String key) {
        String[] ss = MainApplication.getInstance().getSessionAndMobile();
        // The session pair is passed in reverse order, element 1 then element 0, then page 1 and
        // the key.
        return ApiClient.getApiService().getNewsKeywords(ss[1], ss[0], 1, key)
                .map(new Function<BaseResponse<List<KeyWordBean>>, List<String>>() {

                    @Override
                    public List<String> apply(BaseResponse<List<KeyWordBean>> response) throws Exception {
                        List<String> keywords = new ArrayList<>();
                        // Only code 1 with data present fills the list, so any other reply clears
                        // the suggestions.
                        if (response.code == 1 && response.data != null) {
                            for (KeyWordBean bean : response.data) {
                                // Each keywords value is added as-is, including null.
                                keywords.add(bean.keywords);
                            }
                        }
                        return keywords;
                    }
                }).compose(RxTransformers.<List<String>>ioToMain());
    }

}
