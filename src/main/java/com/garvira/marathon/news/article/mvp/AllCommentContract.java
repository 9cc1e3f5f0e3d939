/*
 * Groups the three roles of the full comment screen: a View with one callback per completed
 * action, a Model whose methods each return an RxJava Observable of the server reply, and an
 * abstract Presenter that binds the two through BasePresenter's type parameters.
 * AllCommenrPresenter extends this Presenter and AllCommentModel implements the Model.
 */
package com.garvira.marathon.news.article.mvp;

import com.garvira.marathon.common.entities.MarathonResponse;
import com.garvira.marathon.news.main.entities.CommentEntry;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public class AllCommentContract {

    public interface View extends IView {
        void onDianzanSuccess(int position);

        void onNewCommentListSuccess(List<CommentEntry> hotList,List<CommentEntry> comentList);

        void onCommentReportSuccess();

        void onAddCommentSuccess();
    }

    public  static abstract class Presenter extends BasePresenter<View, Model> {}

    public interface Model extends IModel {
        Observable<MarathonResponse<List<CommentEntry>>> loadCommentList(String articleId);

        /**
         * The position travels to the server together with the comment id; it is the same value
         * the view later receives in onDianzanSuccess.
         */
        Observable<MarathonResponse> likeComment(String commentId, int position);

        Observable<MarathonResponse> reportComment(String commentId, String reason);

        Observable<MarathonResponse> addComment(String articleId, String replyId, String content, String extra);
    }
}
