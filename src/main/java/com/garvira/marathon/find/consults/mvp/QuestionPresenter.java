/*
 * Requests a page of questions from the model and forwards the parsed list to the view, keeping
 * the subscription in mDisposables with the presenter's others.
 */
package com.garvira.marathon.find.consults.mvp;

import com.garvira.marathon.find.consults.entities.QuestionListBean;
import com.cyravia.base.rx.ContextSubscriber;

public class QuestionPresenter extends QuestionContract.Presenter {
    public void loadQuestions(int page, String key) {
        mDisposables.add(mModel.requestQuestions(page, key)
                .subscribeWith(new ContextSubscriber<QuestionListBean>(mContext, true) {
                    @Override
                    protected void _onNext(QuestionListBean o) {
                        onQuestionsLoaded((QuestionListBean) o);
                    }

                    @Override
                    protected void _onError(String message) {
                    }

                    protected void onQuestionsLoaded(QuestionListBean questionListBean) {
                        // The view may already be detached when the response arrives, so it is
                        // only called while mView is set.
                        if (mView != null) {
                                mView.onLoadSuccess(questionListBean);
                        }
                    }
                }));
    }

}
