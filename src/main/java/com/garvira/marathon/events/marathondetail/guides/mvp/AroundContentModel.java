/*
 * Sends like and collect requests for an article. Each call reads the current user profile, sends
 * its session id and mobile with the article id and type to the API service, maps the response to
 * a single object and applies RxTransformers.applySchedulers. The two calls map differently: a
 * like yields the response data, while a collect yields a marker only for code 1.
 */
package com.garvira.marathon.events.marathondetail.guides.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.cyravia.base.bean.BaseResponse;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

/**
 * 周边详情 - model
 *
 */
public class AroundContentModel implements AroundContentContract.Model {

    @Override
    public Observable<Object> likeArticle(String articleId, int type) {

        UserProfileEntity profileEntity = MainApplication.getInstance().getUserProfile();
        // Without a profile, both session id and user id are sent as empty strings rather than
        // skipping the request. The user id sent is the profile's mobile value.
        String sessionId = profileEntity == null ? "" : profileEntity.getSessionid();
        String userId = profileEntity == null ? "" : profileEntity.getMobile();

        return ApiClient.getApiService().likeArticle(userId, sessionId, articleId, type)
                .map(new Function<BaseResponse<Object>, Object>() {
                    @Override
                    public Object apply(BaseResponse<Object> response) throws Exception {
                        // RxJava 2 does not let map return null, so a response with null data
                        // reaches subscribers as an error instead of an item.
                        return response.data;
                    }
                })
                .compose(RxTransformers.<Object>applySchedulers());
    }

    @Override
    public Observable<Object> collectArticle(String articleId, int type) {

        UserProfileEntity profileEntity = MainApplication.getInstance().getUserProfile();
        String sessionId = profileEntity == null ? "" : profileEntity.getSessionid();
        String userId = profileEntity == null ? "" : profileEntity.getMobile();

        return ApiClient.getApiService().collectArticle(userId, sessionId, articleId, type)
                .map(new Function<BaseResponse<Object>, Object>() {
                    @Override
                    public Object apply(BaseResponse<Object> response) throws Exception {
                        // For example, code 1 maps to "1". Any other code returns null, which
                        // RxJava 2 map turns into an error, so only code 1 reaches _onNext.
                        if (response.code == 1) {
                            return "1";
                        }

                        return null;
                    }
                })
                .compose(RxTransformers.<Object>applySchedulers());

    }
}
