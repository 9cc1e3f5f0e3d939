/*
 * Connects the collection screen to its model. Each method starts a request, adds the subscription
 * to the shared manager and, on a result, calls back into the view only if one is attached.
 */
package com.garvira.marathon.mine.collects.mvp;

import com.garvira.marathon.common.entities.MarathonResponse;
import com.garvira.marathon.mine.collects.entities.CollectListBean;
import com.cyravia.base.rx.ContextSubscriber;

import java.util.List;

public class CollectListPresenter extends CollectListContract.Presenter {
    public void loadCollects(int pNo) {
        // pNo is forwarded unchanged as the page number, and each loaded page is handed to the
        // view as it is, with no merging here.
        mRxManager.add(mModel.getCollectList(pNo).subscribeWith(new ContextSubscriber<List<CollectListBean>>(mContext) {
            @Override
            protected void _onNext(List<CollectListBean> collectList) {
                onCollectsLoaded(collectList);
            }

            @Override
            protected void _onError(String message) {

            }

            protected void onCollectsLoaded(List<CollectListBean> collectList) {
                if (mView != null) {
                    mView.onCollectSuccess(collectList);
                }
            }
        }));
    }

    /**
     * position is never sent to the server; the callback captures it only to hand it back to the
     * view on success.
     */
    public void removeCollect(String articleId, int position) {
        mRxManager.add(mModel.removeCollect(articleId).subscribeWith(new ContextSubscriber<MarathonResponse>(mContext) {
            @Override
            protected void _onNext(MarathonResponse r) {
                onRemoveCollectResult(r);
            }

            @Override
            protected void _onError(String message) {

            }

            // Reports success only for a response whose code is 1.
            protected void onRemoveCollectResult(MarathonResponse r) {
                if (mView != null && r.success()) {
                    mView.onRemoveCollectSuccess(position);
                }
            }
        }));
    }
}
