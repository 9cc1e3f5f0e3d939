/*
 * Builds the sign-in request from the session array read at call time, passing element 1 then
 * element 0 to signUp and applying the shared scheduler transformer.
 */
package com.garvira.marathon.find.sign.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.events.enrollrecord.entities.EnrollResponse;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;

public class SignInDayModel implements SignInDayContract.Model {

    @Override
    public Observable<EnrollResponse<Object>> requestSignIn() {
        String[] users=MainApplication.getInstance().getSessionAndMobile();
        return ApiClient.getApiService()
                .signUp(users[1],users[0])
                .compose(RxTransformers.applySchedulers());
    }
}
