/*
 * Fetches the guide entries for one event. It reads the user profile for the session id and
 * mobile, with empty strings if there is none, and calls getNearbyGuides. It unwraps eventList
 * from the response and applies RxTransformers.applySchedulers before returning the Observable.
 */
package com.garvira.marathon.events.marathondetail.guides.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.entities.MarathonResponse;
import com.garvira.marathon.events.marathondetail.guides.beans.GuideInfoBean;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

/**
 * 指南fragment - model
 *
 */
public class MarathonGuideModel implements MarathonGuideContract.Model {
    @Override
    public Observable<List<GuideInfoBean>> fetchGuides(String eventId) {
        UserProfileEntity profileEntity = MainApplication.getInstance().getUserProfile();
        String sessionId = profileEntity == null ? "" : profileEntity.getSessionid();
        String userId = profileEntity == null ? "" : profileEntity.getMobile();

        // The module argument is fixed to the literal "zhoubianyou" for every call, so only the
        // event id varies.
        return ApiClient.getApiService().getNearbyGuides(userId, sessionId, eventId,"zhoubianyou")
                .map(new Function<MarathonResponse<List<GuideInfoBean>>, List<GuideInfoBean>>() {
                    @Override
                    public List<GuideInfoBean> apply(MarathonResponse<List<GuideInfoBean>> response) throws Exception {
                        // If eventList is null, RxJava 2 map raises an error, so subscribers never
                        // receive a null list from here.
                        return response.eventList;
                    }
                })
                .compose(RxTransformers.<List<GuideInfoBean>>applySchedulers());
    }
}
