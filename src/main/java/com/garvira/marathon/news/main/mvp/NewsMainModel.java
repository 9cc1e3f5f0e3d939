/*
 * Loads the news category list for the current user from the API service. Unlike the news list
 * model, a response code other than 1 gives an empty list rather than an error, so the presenter's
 * success path still runs. The result goes through the shared ioToMain transformer.
 */
package com.garvira.marathon.news.main.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.garvira.marathon.news.main.entities.CatogaryResponse;
import com.garvira.marathon.news.main.entities.CatogoryBean;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class NewsMainModel implements NewsMainContract.Model {

    public Observable<List<CatogoryBean>> loadCategories() {
        UserProfileEntity entity = MainApplication.getInstance().getUserProfile();
        String sessionId = "";
        String phone = "";

        // With no profile stored, the request goes out with an empty phone and session id.
        if(entity != null) {
            sessionId = entity.getSessionid();
            phone = entity.getMobile();
        }

        return ApiClient.getApiService()
                .getCategoryList(phone , sessionId)
                .map(new Function<CatogaryResponse<CatogoryBean>, List<CatogoryBean>>(){

                    @Override
                    public List<CatogoryBean> apply(
                            CatogaryResponse<CatogoryBean> response)
                            throws Exception {

                        if(response.code == 1){
                            // In RxJava 2 a null returned from map becomes an error, so a null
                            // dataList with code 1 ends in the error callback rather than reaching
                            // the view.
                            return response.dataList;
                        }

                        // A fresh empty list lets the view show no categories rather than report a
                        // failure.
                        return new ArrayList<>();
                    }
                })
                        .compose(RxTransformers.<List<CatogoryBean>>ioToMain());
    }

}
