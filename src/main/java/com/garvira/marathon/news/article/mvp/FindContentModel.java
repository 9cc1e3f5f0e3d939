/*
 * Builds the article detail screen's requests on the shared ApiClient service, passing the mobile
 * number and session id from the current user profile with every call and ending each chain with
 * RxTransformers.defaultTransformer. The article detail is fetched as a raw response body and
 * parsed here with Gson. The comment and related lists are cut down to a single field of the
 * MarathonResponse wrapper before they reach FindContentPresenter. Collect, share and comment
 * return the wrapper untouched, so the presenter judges success itself.
 */
package com.garvira.marathon.news.article.mvp;

import com.google.gson.Gson;
import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.entities.MarathonResponse;
import com.garvira.marathon.news.article.entities.ArticleBean;
import com.garvira.marathon.news.article.entities.ArticleCommentBean;
import com.garvira.marathon.news.article.entities.ArticleRecommendBean;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

public class FindContentModel implements FindContentContract.Model {
    public Observable<ArticleBean> getArticle(String articleId) {
        // Unlike the other calls, getArticleDetail yields an OkHttp ResponseBody, so the
        // conversion to ArticleBean happens in the map below.
        return ApiClient.getApiService().getArticleDetail(MainApplication.getInstance().getUserProfile().getMobile(), MainApplication.getInstance().getUserProfile().getSessionid(),articleId)
                .map(new Function<ResponseBody, ArticleBean>() {
                    ArticleBean parseArticle(ResponseBody body) throws Exception {
                        Gson gson = new Gson();
                        // string() reads the whole body into memory and closes it, so the body can
                        // be read only once. If that text is empty, Gson returns null, and RxJava
                        // 2's map turns that into an error instead of an emitted item.
                        return gson.fromJson(body.string(), ArticleBean.class);
                    }

                    @Override
                    public ArticleBean apply(ResponseBody body) throws Exception {
                        return parseArticle(body);
                    }

                })
                .compose(RxTransformers.defaultTransformer());
    }

    @Override
    public Observable<MarathonResponse> collectArticle(String articleId, int state) {
        // The service takes state before the article id; the presenter later reports this same
        // state value back to the view.
        return ApiClient.getApiService().setCollect(MainApplication.getInstance().getUserProfile().getMobile(), MainApplication.getInstance().getUserProfile().getSessionid(), state,articleId)
                .compose(RxTransformers.defaultTransformer());
    }

    @Override
    public Observable<MarathonResponse> addComment(String articleId, String replyId, String content, String extra) {
        // The request and argument order are the same as in AllCommentModel.addComment: articleId,
        // extra, content, replyId.
        return ApiClient.getApiService().postComment(MainApplication.getInstance().getUserProfile().getMobile(), MainApplication.getInstance().getUserProfile().getSessionid(), articleId,extra,content,replyId)
                .compose(RxTransformers.defaultTransformer());
    }

    @Override
    public Observable<MarathonResponse> shareArticle(String articleId) {
        return ApiClient.getApiService().shareArticle(MainApplication.getInstance().getUserProfile().getMobile(), MainApplication.getInstance().getUserProfile().getSessionid(), articleId)
                .compose(RxTransformers.defaultTransformer());
    }

    @Override
    public Observable<List<ArticleCommentBean>> getCommentList(String articleId) {
        return ApiClient.getApiService().getComments(MainApplication.getInstance().getUserProfile().getMobile(), MainApplication.getInstance().getUserProfile().getSessionid(),articleId)
                .map(new Function<MarathonResponse<List<ArticleCommentBean>>, List<ArticleCommentBean>>() {
                    @Override
                    public List<ArticleCommentBean> apply(MarathonResponse<List<ArticleCommentBean>> response) throws Exception {
                        // Only hotList is kept and any other list in the reply is dropped, so the
                        // view receives just the hot comments.
                        return extractHotList(response);
                    }
                    List<ArticleCommentBean> extractHotList(MarathonResponse<List<ArticleCommentBean>> response) throws Exception {
                        // A reply without hotList makes this return null, which map rejects with
                        // an error instead of emitting an empty list.
                        return response.hotList;
                    }
                })
                .compose(RxTransformers.defaultTransformer());
    }

    @Override
    public Observable<List<ArticleRecommendBean>> getRecommendList(String articleId) {
        return ApiClient.getApiService().getArticleRelations(MainApplication.getInstance().getUserProfile().getMobile(), MainApplication.getInstance().getUserProfile().getSessionid(),articleId)
                .map(new Function<MarathonResponse<List<ArticleRecommendBean>>,List<ArticleRecommendBean>>() {
                    List<ArticleRecommendBean> extractEventList(MarathonResponse<List<ArticleRecommendBean>> response) throws Exception {
                        // The related articles are read from eventList; as with the comment list,
                        // a missing field ends the stream with an error rather than an empty list.
                        return response.eventList;
                    }

                    @Override
                    public List<ArticleRecommendBean> apply(MarathonResponse<List<ArticleRecommendBean>> response) throws Exception {
                        return extractEventList(response);
                    }
                })
                .compose(RxTransformers.defaultTransformer());
    }
}
