/*
 * Asks the model for entries and reports the outcome to the attached view, whether it succeeds,
 * fails or returns no list.
 */
package com.garvira.marathon.events.enroll.entrylist.mvp;

import com.garvira.marathon.events.enroll.entrylist.entities.MarathonEntryBean;
import com.cyravia.base.rx.ContextSubscriber;

import java.util.List;

public class MarathonEntryListPresenter extends MarathonEntryListContract.Presenter {
    public void loadEntries(int userType,String name){

        // The subscription is handed to mRxManager rather than kept here.
        mRxManager
                .add(mModel.fetchEntries(userType,name)
                        .subscribeWith(new ContextSubscriber<List<MarathonEntryBean>>(mContext, true) {
                            @Override
                            protected void _onNext(List<MarathonEntryBean> entryBeen) {
                                // A successful emission can still carry a null list, so it goes
                                // through showEntries.
                                showEntries(entryBeen);
                            }
                            @Override
                            protected void _onError(String message) {
                                // The view may already be detached when the result arrives; in
                                // that case the message is dropped.
                                if(mView != null) {
                                    mView.onLoadFailed(message);
                                }
                            }
                            protected void showEntries(List<MarathonEntryBean> listBeen) {
                                if (mView != null) {
                                    // A null list is reported as a failure with an empty message
                                    // instead of as an empty success.
                                    if (listBeen != null) {
                                        mView.onLoadSuccess(listBeen);
                                    }else {
                                        mView.onLoadFailed("");
                                    }
                                }
                            }
                        }));
    }
}
