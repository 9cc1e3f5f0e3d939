/*
 * Fetches one page of coin records for the current user and turns the raw response body into a
 * PaoCoinsResponse. The session values from MainApplication go with the page number to the API
 * call. The mapper then parses the JSON by hand for the status and totals, and hands the payList
 * array to Gson.
 */
package com.garvira.marathon.mine.coins.mvp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.mine.coins.entities.PaoCoinRecordBean;
import com.garvira.marathon.mine.coins.entities.PaoCoinsResponse;
import com.garvira.marathon.mine.coins.entities.PaoSumCoinBean;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaoCoinsListModel implements PaoCoinsListContract.Model {
    @Override
    public Observable<PaoCoinsResponse> loadCoinRecords(int pageNo) {
        String[] userVars = MainApplication.getInstance().getSessionAndMobile();
        // Index 1 of the session array is sent as the first argument and index 0 as the second, so
        // this order must match getMyPaopaoPay's parameters.
        return ApiClient.getApiService().getMyPaopaoPay(userVars[1], userVars[0], pageNo)
                .map(new Function<ResponseBody, PaoCoinsResponse>() {
                    @Override
                    public PaoCoinsResponse apply(ResponseBody responseBody) throws Exception {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            PaoCoinsResponse response = new PaoCoinsResponse();
                            // optString and optInt return an empty string and 0 for missing keys,
                            // so a body without code is treated as a failure.
                            response.msg = jsonObject.optString("msg");
                            response.code = jsonObject.optInt("code");
                            // Totals and records are read only when code is 1; for any other code,
                            // sumData and list stay null and only msg and code are set.
                            if (response.code == 1) {
                                PaoSumCoinBean bean = new PaoSumCoinBean();
                                bean.invaildDate = jsonObject.optString("invaildDate");
                                bean.invalidPay = jsonObject.optInt("invalidPay");
                                bean.totalPay = jsonObject.optInt("totalPay");
                                response.sumData = bean;
                                JSONArray jsonArray = jsonObject.optJSONArray("payList");
                                // A success body without payList leaves list null rather than
                                // empty.
                                if (jsonArray != null) {
                                    // The anonymous TypeToken keeps the generic element type, so
                                    // Gson builds PaoCoinRecordBean objects whose fields are
                                    // matched by name.
                                    List<PaoCoinRecordBean> coinRecordBeans = new Gson().fromJson(
                                            jsonArray.toString(),
                                            new TypeToken<List<PaoCoinRecordBean>>(){}.getType()
                                    );
                                    response.list = coinRecordBeans;
                                }
                            }
                            return response;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                }).compose(RxTransformers.defaultTransformer());
    }
}
