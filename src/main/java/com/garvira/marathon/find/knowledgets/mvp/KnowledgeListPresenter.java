/*
 * Requests a page of knowledge items through the model and routes the result. A response with code
 * 1 hands its eventList to the view, and any other code shows the response message as a toast. The
 * subscription is added to mRxManager, and the loading flag is passed on to ContextSubscriber.
 */
package com.garvira.marathon.find.knowledgets.mvp;

import com.garvira.marathon.news.main.entities.NewsBriefItemEntry;
import com.cyravia.base.bean.BaseResponse;
import com.cyravia.base.rx.ContextSubscriber;
import com.cyravia.base.utils.ToastUtils;

import java.util.List;

public class KnowledgeListPresenter extends KnowledgeListContract.Presenter {
    public void loadKnowledgeList(int page, boolean showLoading) {
        mRxManager.add(mModel.fetchKnowledgeList(page)
                .subscribeWith(new ContextSubscriber<BaseResponse<List<NewsBriefItemEntry>>>(mContext, showLoading) {
                    @Override
                    protected void _onNext(BaseResponse<List<NewsBriefItemEntry>> listBaseResponse) {
                        handleResponse(listBaseResponse);
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    protected void handleResponse(BaseResponse<List<NewsBriefItemEntry>> listBaseResponse) {
                        // The view may have been detached before the response arrives, and a null
                        // response has nothing to show, so in either case the method returns
                        // without calling the view.
                        if (mView == null || listBaseResponse == null) return;
                        if (listBaseResponse.code == 1)
                            mView.loadSuccess(listBaseResponse.eventList);
                        else ToastUtils.show(listBaseResponse.msg);
                    }
                })
        );
    }
}
