/*
 * Runs the enrollment-record request and reports its outcome to the view.
 */
package com.garvira.marathon.events.enrollrecord.mvp;

import com.garvira.marathon.events.enrollrecord.entities.EnrollRecordBean;
import com.garvira.marathon.events.enrollrecord.entities.EnrollResponse;
import com.cyravia.base.rx.ContextSubscriber;

import java.util.List;

public class EnrollRecordListPresener extends EnrollRecordListContract.Presenter {

    /**
     * showLoadingDialog is handed to ContextSubscriber, and the subscription is kept in the
     * presenter's disposables.
     */
    public void loadRecords(int status, boolean showLoadingDialog) {
        disposables.add(model.loadRecords(status)
                .subscribeWith(new ContextSubscriber<EnrollResponse<List<EnrollRecordBean>>>(context, showLoadingDialog) {
                    @Override
                    protected void _onError(String message) {
                        // Every view call is null-checked, so a result that arrives after the view
                        // is cleared is dropped.
                        if (view != null) {
                            view.onLoadFailed();
                        }
                    }

                    @Override
                    protected void _onNext(EnrollResponse<List<EnrollRecordBean>> listEnrollResponse) {
                        handleResponse(listEnrollResponse);
                    }

                    protected void handleResponse(EnrollResponse<List<EnrollRecordBean>> listEnrollResponse) {
                        // Only code 1 counts as success; a null response or any other code, such
                        // as 0, goes to onLoadFailed, the same path a transport error takes.
                        if (listEnrollResponse != null && listEnrollResponse.code == 1) {
                            if (view != null) {
                                view.onLoadSuccess(listEnrollResponse.list);
                            }
                        } else {
                            if (view != null) {
                                view.onLoadFailed();
                            }
                        }
                    }
                }));
    }
}
