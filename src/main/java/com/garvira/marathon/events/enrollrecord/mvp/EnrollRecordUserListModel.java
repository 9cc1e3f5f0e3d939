/*
 * Loads the enrolled users of one order from the API service. It uses getEnrollUsers, or
 * getAdditionDetail when an extra type argument is given. Both methods read credentials from the
 * application on each call, pass the array's second element before its first, and apply
 * defaultTransformer.
 */
package com.garvira.marathon.events.enrollrecord.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.events.enrollrecord.entities.EnrollResponse;
import com.garvira.marathon.events.enrollrecord.entities.EnrollUserInfoBean;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;

import java.util.List;

public class EnrollRecordUserListModel implements EnrollRecordUserListContract.Model {

    @Override
    public Observable<EnrollResponse<List<EnrollUserInfoBean>>> loadEnrollUsers(String outTradeNo) {
        MainApplication mainApplication = MainApplication.getInstance();
        String[] strings = mainApplication.getSessionAndMobile();
        return ApiClient.getApiService().getEnrollUsers(strings[1], strings[0], outTradeNo)
                .compose(RxTransformers.<EnrollResponse<List<EnrollUserInfoBean>>>defaultTransformer());
    }

    @Override
    public Observable<EnrollResponse<List<EnrollUserInfoBean>>> loadEnrollUsersByType(String outTradeNo, String type) {
        MainApplication mainApplication = MainApplication.getInstance();
        String[] strings = mainApplication.getSessionAndMobile();
        // The type string is passed through unchanged as the last argument.
        return ApiClient.getApiService().getAdditionDetail(strings[1], strings[0], outTradeNo, type)
                .compose(RxTransformers.<EnrollResponse<List<EnrollUserInfoBean>>>defaultTransformer());
    }
}
