/*
 * Submits the enrollment form. It adds the person id to the caller's parameter map and calls the
 * save endpoint with the stored session and mobile values. The raw response body is parsed by hand
 * into a NextResponse, and then the shared scheduler transform is applied.
 */
package com.garvira.marathon.events.enroll.inputinfo.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.entities.NextResponse;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class InputUserInfoModel implements InputUserInfoContract.Model {

    @Override
    public Observable<NextResponse<String>> submitUserInfo(String personId, Map<String, String> params) {
        /** session and phone*/
        String[] sessionAndMobile = MainApplication.getInstance().getSessionAndMobile();
        if (null != params) {
            // The map is changed in place, so the caller's own map also gains personId. A null
            // person id is sent as an empty string, and a null map skips this step.
            params.put("personId", null == personId ? "" : personId);
        }

        /** 这里请求返回String*/
        return ApiClient.getApiService().saveEnrollUser(sessionAndMobile[1], sessionAndMobile[0], params).map(new Function<ResponseBody, NextResponse<String>>() {

            @Override
            public NextResponse<String> apply(ResponseBody responseBody) throws Exception {
                return parseResponse(responseBody);
            }

            // On a JSON or read error, the exception is printed and the response comes back with
            // whatever defaults NextResponse has. When parsing succeeds, absent keys read as 0 for
            // code and as an empty string for msg and data.
            private NextResponse<String> parseResponse(ResponseBody responseBody) {
                NextResponse<String> response = new NextResponse<>();
                try {
                    /** 解析json*/
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    response.code = jsonObject.optInt("code");
                    response.msg = jsonObject.optString("msg");
                    response.data = jsonObject.optString("objectData");
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return response;
            }
        }).compose(RxTransformers.applySchedulers());
    }

}
