/*
 * Sends the form to the API service through submitPartner, putting the signed-in user's mobile
 * number and session id from the application profile ahead of the form fields.
 */
package com.garvira.marathon.find.consults.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.entities.MarathonResponse;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;

public class CooperateModel implements CooperateContract.Model {
    @Override
    public Observable<MarathonResponse> requestCooperate(String name, String phone, String email,
                                                         String theme, String content, int code) {
        // The profile is read on each call, so every request carries the session that is current
        // at that moment; the result then passes through the shared RxTransformers.applySchedulers
        // transformer, as the other models here do.
        return ApiClient.getApiService()
                .submitPartner(MainApplication.getInstance().getUserProfile().getMobile(),
                        MainApplication.getInstance().getUserProfile().getSessionid(),
                        name, phone, email, theme, content, code)
                .compose(RxTransformers.<MarathonResponse>applySchedulers());

    }
}
