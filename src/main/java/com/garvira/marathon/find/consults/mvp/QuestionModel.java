/*
 * Fetches one page of the article list for a search key, taking the mobile number and session id
 * from the current user profile. It parses the raw HTTP body into a QuestionListBean with Gson
 * before applying the shared schedulers transformer.
 */
package com.garvira.marathon.find.consults.mvp;

import com.google.gson.Gson;
import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.find.consults.entities.QuestionListBean;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

public class QuestionModel implements QuestionContract.Model {

    @Override
    public Observable<QuestionListBean> requestQuestions(int page, String key) {
        return ApiClient.getApiService().getArticleList(
                MainApplication.getInstance().getUserProfile().getMobile(),
                MainApplication.getInstance().getUserProfile().getSessionid(),
                key, page).map(
                new Function<ResponseBody, QuestionListBean>() {
                    @Override
                    public QuestionListBean apply(ResponseBody responseBody) throws Exception {
                        Gson gson = new Gson();
                        // ResponseBody.string() reads the whole body and consumes it, so it can be
                        // read only once; malformed JSON throws here and reaches subscribers as an
                        // error on the Observable.
                        QuestionListBean bean = gson.fromJson(responseBody.string(), QuestionListBean.class);
                        return bean;
                    }
                }
        ).compose(RxTransformers.<QuestionListBean>applySchedulers());
    }
}
