/*
 * Fetches update information by posting the current user's mobile and sessionid to checkVersion,
 * reading the raw body as text, parsing it with Gson into UpdateInfo, and then applying the shared
 * default transformer.
 */
package com.garvira.marathon.common.activity.mvp;

import com.google.gson.Gson;
import com.garvira.marathon.common.activity.entities.UpdateInfo;
import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

public class UpdateModel implements UpdateContract.Model {
    @Override
    public Observable<UpdateInfo> fetchUpdateInfo() {
        return ApiClient.getApiService().checkVersion(MainApplication.getInstance().getUserProfile().getMobile(), MainApplication.getInstance().getUserProfile().getSessionid())
                .map(new Function<ResponseBody, UpdateInfo>() {
                    @Override
                    public UpdateInfo apply(ResponseBody body) throws Exception {
                        // string() reads the whole body and closes it, so it can be read only
                        // once; malformed JSON makes Gson throw, and map passes that exception on
                        // as an error event.
                        return new Gson().fromJson(body.string(),UpdateInfo.class);
                    }
                })
                .compose(RxTransformers.defaultTransformer());
    }
}
