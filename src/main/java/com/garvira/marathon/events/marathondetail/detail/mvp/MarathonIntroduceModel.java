/*
 * Fetches one event's info from the API service, then applies the shared scheduler transformer to
 * the returned Observable. The request passes the second and then the first element of the
 * application's session array, followed by the event ID and a fixed string.
 */
package com.garvira.marathon.events.marathondetail.detail.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.events.marathondetail.detail.entities.MarathonInfoEntity;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;

public class MarathonIntroduceModel implements MarathonIntroduceContract.Model {
    @Override
    public Observable<MarathonInfoEntity> getMarathonInfo(String mEventId) {
        String[] args = MainApplication.getInstance().getSessionAndMobile();
        return ApiClient.getApiService().getMarathonInfo(args[1], args[0],mEventId,
                "ssjj").compose(RxTransformers.applySchedulers());
    }
}
