/*
 * Gets collection data over the network for the signed-in user. Both calls read the mobile number
 * and session id from the application's current user profile each time they run, so a profile must
 * be present before either is used. Both pass their result through the shared default transformer.
 */
package com.garvira.marathon.mine.collects.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.entities.MarathonResponse;
import com.garvira.marathon.mine.collects.entities.CollectListBean;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

public class CollectListModel implements CollectListContract.Model {
    @Override
    public Observable<List<CollectListBean>> getCollectList(int pageNum) {
        return ApiClient.getApiService()
                .getCollectList(MainApplication.getInstance().getUserProfile().getMobile(),
                        MainApplication.getInstance().getUserProfile().getSessionid(), pageNum)
                .map(new Function<MarathonResponse<List<CollectListBean>>, List<CollectListBean>>() {
                    @Override
                    public List<CollectListBean> apply(MarathonResponse<List<CollectListBean>> listMarathonResponse) throws Exception {
                        // Only the response's eventList field is passed on, and the rest of the
                        // wrapper is dropped here.
                        return listMarathonResponse.eventList;
                    }
                })
                .compose(RxTransformers.defaultTransformer());
    }

    @Override
    public Observable<MarathonResponse> removeCollect(String articleId) {
        // Returns the whole response wrapper so the caller can judge success for itself.
        return ApiClient.getApiService().removeArticle(MainApplication.getInstance().getUserProfile().getMobile(),
                MainApplication.getInstance().getUserProfile().getSessionid(), articleId)
            .compose(RxTransformers.defaultTransformer());
    }
}
