/*
 * Builds the network requests for the full comment screen by calling the shared ApiClient service
 * and applying RxTransformers.defaultTransformer to each resulting Observable. Each method reads
 * the mobile number and session id from MainApplication's current user profile at the moment it
 * runs, not at subscription. A profile change therefore affects only the requests built after it.
 */
package com.garvira.marathon.news.article.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.entities.MarathonResponse;
import com.garvira.marathon.news.main.entities.CommentEntry;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

public class AllCommentModel implements AllCommentContract.Model {
    @Override
    public Observable<MarathonResponse<List<CommentEntry>>> loadCommentList(String articleId) {
        // The mapping returns each response unchanged, so subscribers receive exactly what
        // getCommentEntries emitted, with both the hot and the regular lists.
        return ApiClient.getApiService().getCommentEntries(MainApplication.getInstance().getUserProfile().getMobile(), MainApplication.getInstance().getUserProfile().getSessionid(),articleId)
                .map(new Function<MarathonResponse<List<CommentEntry>>, MarathonResponse<List<CommentEntry>>>() {
                    MarathonResponse<List<CommentEntry>> extractResponse(MarathonResponse<List<CommentEntry>> response) throws Exception {
                        return response;
                    }

                    @Override
                    public MarathonResponse<List<CommentEntry>> apply(MarathonResponse<List<CommentEntry>> voidmarathonResponse) throws Exception {
                        return extractResponse(voidmarathonResponse);
                    }
                })
                .compose(RxTransformers.defaultTransformer());
    }

    @Override
    public Observable<MarathonResponse> likeComment(String commentId, int position) {
        // The service takes position before the comment id, the reverse of this method's parameter
        // order.
        return ApiClient.getApiService().likeComment(MainApplication.getInstance().getUserProfile().getMobile(), MainApplication.getInstance().getUserProfile().getSessionid(), position,commentId)
                .compose(RxTransformers.defaultTransformer());
    }

    @Override
    public Observable<MarathonResponse> reportComment(String commentId, String reason) {
        return ApiClient.getApiService().reportComment(MainApplication.getInstance().getUserProfile().getMobile(), MainApplication.getInstance().getUserProfile().getSessionid(), commentId,reason)
                .compose(RxTransformers.defaultTransformer());
    }

    @Override
    public Observable<MarathonResponse> addComment(String articleId, String replyId, String content, String extra) {
        // The arguments go out as articleId, extra, content, replyId, which differs from this
        // method's order. Swapping two of the Strings would still compile but would send the wrong
        // fields.
        return ApiClient.getApiService().postComment(MainApplication.getInstance().getUserProfile().getMobile(), MainApplication.getInstance().getUserProfile().getSessionid(), articleId,extra,content,replyId)
                .compose(RxTransformers.defaultTransformer());
    }
}
