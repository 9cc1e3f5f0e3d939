/*
 * Fetches the current user's enrollment records for one status from the API service.
 */
package com.garvira.marathon.events.enrollrecord.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.events.enrollrecord.entities.EnrollRecordBean;
import com.garvira.marathon.events.enrollrecord.entities.EnrollResponse;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;

import java.util.List;

public class EnrollRecordListModel implements EnrollRecordListContract.Model {

    @Override
    public Observable<EnrollResponse<List<EnrollRecordBean>>> loadRecords(int status) {
        MainApplication mainApplication = MainApplication.getInstance();
        // The credentials are read from the application on every call, so a changed session is
        // used on the next load.
        String[] strings = mainApplication.getSessionAndMobile();
        // The second array element is passed before the first, matching getEnrollList's parameter
        // order, and defaultTransformer is applied before the stream is returned.
        return ApiClient.getApiService().getEnrollList(strings[1], strings[0], status)
                .compose(RxTransformers.<EnrollResponse<List<EnrollRecordBean>>>defaultTransformer());
    }
}
