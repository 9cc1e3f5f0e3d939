/*
 * Declares the article detail screen's view callbacks, model requests and abstract presenter as
 * members of one interface, which makes each of them implicitly public and static. The article
 * detail, the comment list and the related list arrive already unwrapped, as an ArticleBean or a
 * plain list. Comment, collect and share return the raw MarathonResponse, so the presenter can
 * check its result. FindContentModel implements the Model side and FindContentPresenter the
 * Presenter side.
 */
package com.garvira.marathon.news.article.mvp;

import android.webkit.WebSettings;

import com.garvira.marathon.common.entities.MarathonResponse;
import com.garvira.marathon.news.article.entities.ArticleBean;
import com.garvira.marathon.news.article.entities.ArticleCommentBean;
import com.garvira.marathon.news.article.entities.ArticleRecommendBean;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface FindContentContract {

    interface View extends IView {
        void onWebTextSizeReset(WebSettings.TextSize textSize);

        void onGetArticleSucess(ArticleBean article);

        void onAddCommentSuccess();

        void onCollectSuccess(int state);

        void onShareSuccess();

        void onCommentListSuccess(List<ArticleCommentBean> list);

        void onRecommendListSucess(List<ArticleRecommendBean> list);
    }

    interface Model extends IModel {
        Observable<ArticleBean> getArticle(String articleId);

        Observable<MarathonResponse> addComment(String articleId, String replyId, String content, String extra);

        Observable<MarathonResponse> collectArticle(String articleId, int state);

        Observable<MarathonResponse> shareArticle(String articleId);

        Observable<List<ArticleCommentBean>> getCommentList(String articleId);

        Observable<List<ArticleRecommendBean>> getRecommendList(String articleId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {}
}
