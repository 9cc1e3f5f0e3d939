/*
 * Fetches one page of surrounding articles. It reads the user profile for the session id and
 * mobile, calls getAroundArticleList with the event, module and page, unwraps the list from the
 * response's eventList and applies RxTransformers.applySchedulers.
 */
package com.garvira.marathon.events.marathondetail.guides.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.entities.MarathonResponse;
import com.garvira.marathon.events.marathondetail.guides.beans.AroundInfoBean;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

/**
 * 周边列表 - model
 *
 */
public class AroundListModel implements AroundListContract.Model {
    @Override
    public Observable<List<AroundInfoBean>> fetchAround(String eventId, String module, int page) {

        UserProfileEntity profileEntity = MainApplication.getInstance().getUserProfile();
        // A missing profile sends empty session and user ids instead of failing.
        String sessionId = profileEntity == null ? "" : profileEntity.getSessionid();
        String userId = profileEntity == null ? "" : profileEntity.getMobile();

        return ApiClient.getApiService().getAroundArticleList(userId,sessionId,eventId,module,page)
                .map(new Function<MarathonResponse<List<AroundInfoBean>>, List<AroundInfoBean>>() {
                    @Override
                    public List<AroundInfoBean> apply(MarathonResponse<List<AroundInfoBean>> response) throws Exception {
                        // The list is read from eventList, the same field the guide model reads.
                        // If it is null, RxJava 2 map emits an error rather than a null item.
                        return response.eventList;
                    }
                })
                .compose(RxTransformers.<List<AroundInfoBean>>applySchedulers());
    }

}
