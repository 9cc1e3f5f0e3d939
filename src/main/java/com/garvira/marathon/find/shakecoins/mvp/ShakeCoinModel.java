/*
 * Builds the two shake requests from the session array, which is read afresh on every call. Each
 * API observable is wrapped with the shared scheduler transformer, so the presenter can subscribe
 * to it directly.
 */
package com.garvira.marathon.find.shakecoins.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.find.shakecoins.entities.ShakeResponse;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;

public class ShakeCoinModel implements ShakeCoinContract.Model{

    @Override
    public Observable<ShakeResponse> requestShakeSum() {
        String[] users=MainApplication.getInstance().getSessionAndMobile();
        // Element 1 goes first and element 0 second; the sign-in page sends element 1 as its
        // mobile parameter.
        return ApiClient.getApiService()
                .getShakeCount(users[1],users[0])
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<ShakeResponse> requestShakeCoin() {
        String[] users=MainApplication.getInstance().getSessionAndMobile();
        return ApiClient.getApiService()
                .shake(users[1],users[0])
                .compose(RxTransformers.applySchedulers());
    }
}
