/*
 * Drives the full comment screen: each public method asks the AllCommentContract model for an
 * Observable, subscribes with a ContextSubscriber and adds the result to the inherited
 * subscriptions container. Replies arrive through _onNext, which hands them to a small helper that
 * checks the view is still set and then calls the matching View callback. The list load forwards
 * hot and regular comments without checking the reply, while add, report and like notify the view
 * only when success() is true. The model must be set before any of these methods is called,
 * because each one dereferences it at once.
 */
package com.garvira.marathon.news.article.mvp;

import com.garvira.marathon.common.entities.MarathonResponse;
import com.garvira.marathon.news.main.entities.CommentEntry;
import com.cyravia.base.rx.ContextSubscriber;

import java.util.List;

public class AllCommenrPresenter extends AllCommentContract.Presenter {

    public void loadCommentList(String articleId) {

        subscriptions.add(
                model.loadCommentList(articleId)
                        .subscribeWith(new ContextSubscriber<MarathonResponse<List<CommentEntry>>>(context, true) {
                            @Override
                            protected void _onError(String message) {

                            }

                            @Override
                            protected void _onNext(MarathonResponse<List<CommentEntry>> response) {
                                onCommentListResponse(response);
                            }

                            protected void onCommentListResponse(MarathonResponse<List<CommentEntry>> response) {
                                // The view is read when the reply arrives, not when the request is
                                // made, so a view cleared in the meantime gets no callback.
                                if (view != null) {
                                    // Both lists go to the view exactly as the response holds
                                    // them, with no copy and no null check.
                                    view.onNewCommentListSuccess(response.hotList,response.dataList);
                                }
                            }
                        })
        );
    }

    public void addComment(String articleId, String replyId, String content, String extra) {
        subscriptions.add(model.addComment(articleId, replyId, content, extra)
                .subscribeWith(new ContextSubscriber<MarathonResponse>(context) {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(MarathonResponse response) {
                        onAddCommentResponse(response);
                    }

                    protected void onAddCommentResponse(MarathonResponse response) {
                        // A reply whose success() is false produces no view call, just like a
                        // transport error.
                        if (view != null && response.success()) {
                            view.onAddCommentSuccess();
                        }
                    }
                })
        );
    }

    public void reportComment(String commentId, String reason) {
        subscriptions.add(model.reportComment(commentId, reason)
                .subscribeWith(new ContextSubscriber<MarathonResponse>(context) {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(MarathonResponse response) {
                        onReportResponse(response);
                    }

                    protected void onReportResponse(MarathonResponse response) {
                        if (view != null && response.success()) {
                            view.onCommentReportSuccess();
                        }
                    }
                })
        );
    }

    public void likeComment(final CommentEntry entry, final int position) {
        // The id is read once here, and the entry object itself is kept so that the success path
        // can mark it as liked.
        final String commentId = entry.getId();
        // The same position is sent to the server and later handed to onDianzanSuccess, so it
        // should be the row of this entry.
        subscriptions.add(model.likeComment(commentId, position)
                .subscribeWith(new ContextSubscriber<MarathonResponse>(context) {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(MarathonResponse response) {
                        onLikeResponse(response);
                    }

                    protected void onLikeResponse(MarathonResponse response) {
                        if (view != null && response.success()) {
                            // The entry is marked before the view is told, so a redraw of that row
                            // triggered by onDianzanSuccess already sees zan set to 1. A like that
                            // fails or is rejected leaves the entry untouched.
                            entry.setZan(1);
                            view.onDianzanSuccess(position);
                        }
                    }

                })
        );
    }
}
