/*
 * Fetches the raw enrollment-info response and converts it into a sorted list of EnrollUserValue
 * entries. The JSON list array maps each field key to its form type and display name. objectData
 * holds the entered values under the same keys. Each value whose key appears in list becomes an
 * entry, typed 1 if its form type is image and 0 otherwise. Sorting then puts the non-image
 * entries first.
 */
package com.garvira.marathon.events.enrollrecord.mvp;

import android.text.TextUtils;
import android.util.Pair;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.entities.NextResponse;
import com.garvira.marathon.events.enrollrecord.entities.EnrollUserValue;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnrollRecordUserInfoModel implements EnrollRecordUserInfoContract.Model {

    @Override
    public Observable<NextResponse<List<EnrollUserValue>>> loadUserInfo(String eventId, String outTradeNo, String name) {
        MainApplication mainApplication = MainApplication.getInstance();
        String[] strings = mainApplication.getSessionAndMobile();
        // The call yields a raw ResponseBody, so the mapping below does its own JSON parsing
        // before defaultTransformer is applied.
        return ApiClient.getApiService().getEnrollInfo(strings[1], strings[0], eventId, outTradeNo, name)
                .map(new Function<ResponseBody, NextResponse<List<EnrollUserValue>>>() {
                    @Override
                    public NextResponse<List<EnrollUserValue>> apply(ResponseBody responseBody) throws Exception {
                        return parseResponse(responseBody);
                    }

                    private NextResponse<List<EnrollUserValue>> parseResponse(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body, which an OkHttp body allows only
                            // once.
                            JSONObject data = new JSONObject(responseBody.string());
                            NextResponse<List<EnrollUserValue>> nextResponse = new NextResponse<>();
                            List<EnrollUserValue> list = new ArrayList<>();
                            // optInt gives 0 when code is absent, which the presenter treats as
                            // not successful.
                            nextResponse.code = data.optInt("code");
                            nextResponse.data = list;
                            nextResponse.msg = data.optString("msg");

                            // field key -> (form type, display name)
                            Map<String, Pair<String, String>> keys = new HashMap<>();
                            JSONArray array = data.optJSONArray("list");
                            // Without a list array the map stays empty, so no value is kept.
                            if(array!=null) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    // If a key repeats, the last definition in the array wins.
                                    keys.put(jsonObject.optString("key"), new Pair<>(jsonObject.optString("formType"), jsonObject.optString("name")));
                                }
                            }
                            JSONObject object = data.optJSONObject("objectData");
                            Iterator<String> iterator = object.keys();
                            // Entries of equal type keep the order of objectData's keys, because
                            // Collections.sort is stable.
                            while(iterator.hasNext()) {
                                String key = iterator.next();
                                EnrollUserValue value = new EnrollUserValue();
                                value.key = key;
                                // optString converts values that are not strings into their text
                                // form.
                                value.value = object.optString(key);
                                Pair<String, String> pair = keys.get(key);
                                // Keys missing from list are dropped: objectData with keys a and
                                // b, where list defines only a, yields one entry.
                                if(pair!=null) {
                                    // Only the exact form type "image" maps to 1; every other form
                                    // type becomes 0.
                                    value.type = TextUtils.equals("image", pair.first) ? 1 : 0;
                                    value.keyName = pair.second;
                                    list.add(value);
                                }
                            }
                            Collections.sort(list);
                            return nextResponse;
                        } catch (JSONException e) {
                            // Parse and read errors are printed and then fall through to the null
                            // return below.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .compose(RxTransformers.defaultTransformer());
    }

}
