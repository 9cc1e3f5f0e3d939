/*
 * Drives the article detail screen. applyConfig turns a configured text size value into a WebView
 * TextSize and can also save the config. Each of the other public methods subscribes to one
 * FindContentModel request and reports success to the view. Every subscription goes into the
 * inherited subscriptions container, and every callback checks the view again when its reply
 * arrives. currentTextSize is the presenter's only state of its own: it remembers the last size
 * sent to the view, so repeated configs with the same size cause no reset.
 */
package com.garvira.marathon.news.article.mvp;

import android.webkit.WebSettings.TextSize;

import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.entities.MarathonResponse;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.mine.settings.entities.AppConfigEntity;
import com.garvira.marathon.news.article.entities.ArticleBean;
import com.garvira.marathon.news.article.entities.ArticleCommentBean;
import com.garvira.marathon.news.article.entities.ArticleRecommendBean;
import com.cyravia.base.rx.ContextSubscriber;

import java.util.List;

public class FindContentPresenter extends FindContentContract.Presenter {
    /**
     * Starts as null, so the first config that maps to any size always notifies the view.
     */
    private TextSize currentTextSize = null;

    public void applyConfig(AppConfigEntity config, boolean commit) {
        if (config != null) {
            // Example: a value of 80 maps to LARGER; if LARGER was the last size applied, the view
            // is not called again.
            int value = config.getArticleTextSizeValue();
            TextSize ts = textSizeFor(value);
            // currentTextSize changes only when the view is present, so a size applied while no
            // view is set is sent again on the next call that has a view.
            if (view != null && ts != null && ts != currentTextSize) {
                currentTextSize = ts;
                view.onWebTextSizeReset(currentTextSize);
            }
            // Saving does not depend on the size check: with commit true the config is stored even
            // when its value maps to no size or the view was not notified.
            if (commit) {
                AppPrefs.saveAppConfig(MainApplication.getInstance(), config);
            }
        }
    }

    // Values from 55 up to 75 map to no size, which leaves the current size unchanged
    private TextSize textSizeFor(int value) {
        TextSize ts = null;
        // Any value below 15, negatives included, gives SMALLEST. Each band includes its lower
        // bound, so 15 gives SMALLER, 40 gives NORMAL, 75 gives LARGER and 90 gives LARGEST.
        if (value < 15) {
            ts = TextSize.SMALLEST;
        } else if (value >= 15 && value < 40) {
            ts = TextSize.SMALLER;
        } else if (value >= 40 && value < 55) {
            ts = TextSize.NORMAL;
        } else if (value >= 75 && value < 90) {
            ts = TextSize.LARGER;
        } else if (value >= 90) {
            ts = TextSize.LARGEST;
        }
        return ts;
    }

    public void loadArticle(String articleId) {
        subscriptions.add(model.getArticle(articleId)
                .subscribeWith(new ContextSubscriber<ArticleBean>(context, true) {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(ArticleBean article) {
                        onArticleLoaded(article);
                    }

                    protected void onArticleLoaded(ArticleBean article) {
                        // The parsed ArticleBean is passed whole, with its code and msg; the
                        // presenter does not look at code before showing the article.
                        if (view != null) {
                            view.onGetArticleSucess(article);
                        }
                    }
                })
        );
    }

    public void addComment(String articleId, String replyId, String content, String extra) {
        subscriptions.add(model.addComment(articleId, replyId, content, extra)
                .subscribeWith(new ContextSubscriber<MarathonResponse>(context, true) {
                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    protected void _onNext(MarathonResponse response) {
                        onAddCommentResponse(response);
                    }

                    protected void onAddCommentResponse(MarathonResponse response) {
                        if (view != null) {
                            // This handler compares code with 1 directly, whereas the other
                            // handlers call success(); a reply with any other code gives no
                            // callback.
                            if (response.code == 1) {
                                view.onAddCommentSuccess();
                            }
                        }
                    }
                })
        );
    }

    /**
     * The callback reads state later and passes it back to the view, so the view learns which
     * state was requested for this article.
     */
    public void collectArticle(final String articleId, final int state) {
        subscriptions.add(model.collectArticle(articleId, state)
                .subscribeWith(new ContextSubscriber<MarathonResponse>(context, true) {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(MarathonResponse response) {
                        onCollectResponse(response);
                    }

                    // Only a reply whose code is 1 counts as success.
                    protected void onCollectResponse(MarathonResponse response) {
                        // The view gets the state passed into collectArticle, not a value taken
                        // from the reply.
                        if (view != null && response.success()) {
                            view.onCollectSuccess(state);
                        }
                    }
                })
        );
    }

    public void shareArticle(String articleId) {
        subscriptions.add(model.shareArticle(articleId)
                .subscribeWith(new ContextSubscriber<MarathonResponse>(context) {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(MarathonResponse response) {
                        onShareResponse(response);
                    }

                    protected void onShareResponse(MarathonResponse response) {
                        if (view != null) {
                            if (response.success()) {
                                view.onShareSuccess();
                            }
                        }
                    }
                })
        );
    }

    public void loadCommentList(String articleId) {
        subscriptions.add(model.getCommentList(articleId)
                .subscribeWith(new ContextSubscriber<List<ArticleCommentBean>>(context) {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(List<ArticleCommentBean> list) {
                        onCommentListResponse(list);
                    }

                    protected void onCommentListResponse(List<ArticleCommentBean> list) {
                        if (view != null) {
                            // The list is the hot list that FindContentModel already extracted,
                            // passed on without changes.
                            view.onCommentListSuccess(list);
                        }
                    }
                })
        );
    }

    public void loadRecommendList(String articleId) {
        subscriptions.add(model.getRecommendList(articleId)
                .subscribeWith(new ContextSubscriber<List<ArticleRecommendBean>>(context) {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(List<ArticleRecommendBean> list) {
                        onRecommendListResponse(list);
                    }

                    protected void onRecommendListResponse(List<ArticleRecommendBean> list) {
                        if (view != null) {
                            // The related articles come from the reply's eventList and reach the
                            // view without changes.
                            view.onRecommendListSucess(list);
                        }
                    }
                })
        );
    }
}
