/*
 * Fetches one page of brief articles for the knowledge list: it reads two stored values from the
 * application, passes them with a fixed category string and the page to the shared API service,
 * and applies the shared scheduler transformer.
 */
package com.garvira.marathon.find.knowledgets.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.news.main.entities.NewsBriefItemEntry;
import com.cyravia.base.bean.BaseResponse;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;

import java.util.List;

public class KnowledgeListModel implements KnowledgeListContract.Model {
    @Override
    public Observable<BaseResponse<List<NewsBriefItemEntry>>> fetchKnowledgeList(int page) {
        String[] sharePrefEntries = MainApplication.getInstance().getSessionAndMobile();
        // Index 1 goes in the first argument and index 0 in the second, so this order must match
        // the API method's parameters, and the array needs at least two entries.
        return ApiClient.getApiService().getBriefArticleList(sharePrefEntries[1], sharePrefEntries[0], "mlszsk", page)
                .compose(RxTransformers.<BaseResponse<List<NewsBriefItemEntry>>>applySchedulers());
    }
}
