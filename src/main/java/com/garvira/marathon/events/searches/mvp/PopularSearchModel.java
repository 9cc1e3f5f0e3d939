/*
 * Fetches popular search labels for one page. It reads the session pair from MainApplication,
 * calls the keywords API, unwraps the response to its data list, and applies the library's
 * scheduler transformer.
 */
package com.garvira.marathon.events.searches.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.news.main.entities.PopularLabelEntity;
import com.cyravia.base.bean.BaseResponse;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * 热门搜索 - model
 */
public class PopularSearchModel implements PopularSearchContract.Model {
    @Override
    public Observable<List<PopularLabelEntity>> fetchPopularLabels(int pageNo) {
        // The array is passed to getKeywords in reverse order, element 1 first and element 0
        // second.
        String[] args = MainApplication.getInstance().getSessionAndMobile();
        return ApiClient.getApiService().getKeywords(args[1], args[0], pageNo)
                .map(new Function<BaseResponse<List<PopularLabelEntity>>, List<PopularLabelEntity>>() {
                    @Override
                    public List<PopularLabelEntity> apply(BaseResponse<List<PopularLabelEntity>> response) throws Exception {
                        // Only data is passed on, whatever the response code says, so the view may
                        // receive null.
                        return response.data;
                    }
                })
                .compose(RxTransformers.<List<PopularLabelEntity>>applySchedulers());
    }
}
