/*
 * Fetches STS credentials from the app's API and turns the response into a TokenModel. The session
 * and mobile pair from MainApplication goes into the request. The data.credentials string in the
 * JSON body is parsed with Gson and handed to the listener. Failures found inside _onNext are
 * routed by calling the _onError override directly, so the listener sees them as onFailed.
 */
package com.garvira.marathon.common.core.oss;

import android.content.Context;

import com.google.gson.Gson;
import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.cyravia.base.rx.ContextSubscriber;
import com.cyravia.base.rx.RxTransformers;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenInfoModel {

    /**
     * Held weakly and read only when a request is subscribed; if the reference has been cleared,
     * null is handed to ContextSubscriber.
     */
    private WeakReference<Context> mWeakContext;

    public TokenInfoModel(Context context) {
        mWeakContext = new WeakReference<Context>(context);
    }

    public void loadTokenInfo(ResponseListener<TokenModel> responseListener) {

        String[] ss = MainApplication.getInstance().getSessionAndMobile();
        ApiClient.getApiService().getAliyunToken(ss[1], ss[0]).compose(RxTransformers.<ResponseBody>transformer()).subscribe(new ContextSubscriber<ResponseBody>(mWeakContext.get()) {

            @Override
            protected void _onNext(ResponseBody responseBody) {
                // A null body reaches neither listener method.
                if (responseBody != null) {
                    try {
                        // ResponseBody.string() consumes the body, so the body is read once and
                        // everything after this parses that one string.
                        JSONObject resobj = new JSONObject(responseBody.string());
                        JSONObject tokenObj = resobj.optJSONObject("data");
                        // A missing data object, a parse exception or a network error is
                        // reported through onFailed.
                        if (tokenObj !=null && responseListener !=null){
                            Gson gson = new Gson();
                            // credentials is read as a string and then parsed again by Gson;
                            // optString yields an empty string when the key is absent.
                            TokenModel model = gson.fromJson(tokenObj.optString("credentials"),TokenModel.class);

                            responseListener.onSuccess(model);
                        } else {
                            _onError("no token");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        _onError(e.getMessage());
                    } catch (IOException e) {
                        e.printStackTrace();
                        _onError(e.getMessage());
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                if (responseListener != null) {
                    responseListener.onFailed(message);
                }
            }
        });
    }

}
