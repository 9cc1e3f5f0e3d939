/*
 * Requests a page of coin records and passes the totals and records to the attached view, or shows
 * the server message when the code is not 1.
 */
package com.garvira.marathon.mine.coins.mvp;

import com.garvira.marathon.mine.coins.entities.PaoCoinsResponse;
import com.cyravia.base.utils.ToastUtils;
import com.cyravia.base.rx.ContextSubscriber;

public class PaoCoinsListPresenter extends PaoCoinsListContract.Presenter {

    public void loadCoins(boolean reload, int pageNo) {
        // The subscription is added to mRxManager, and reload is handed unchanged to
        // ContextSubscriber.
        mRxManager.add(mModel.loadCoinRecords(pageNo)
                .subscribeWith(new ContextSubscriber(mContext, reload) {
                    @Override
                    protected void _onNext(Object o) {
                        PaoCoinsResponse response = (PaoCoinsResponse) o;
                        handleResponse(response);
                    }

                    @Override
                    protected void _onError(String string) {

                    }

                    protected void handleResponse(PaoCoinsResponse response) {
                        // The view may be detached by the time the response arrives, so nothing is
                        // delivered while mView is null.
                        if (PaoCoinsListPresenter.this.mView != null) {
                            if (response.code == 1) {
                                PaoCoinsListPresenter.this.mView.onLoadSumCoins(response.sumData, response.list);
                            } else {
                                ToastUtils.show(response.msg);
                            }

                        }
                    }
                }));
    }
}
