/*
 * Runs the two enrolled-user requests with a loading indicator and sends each to its own view
 * callback. loadEnrollUsers goes to onLoadEnrollUsersSuccess, and loadEnrollUsersByType goes to
 * onLoadSuccess. Both keep their subscriptions in disposables. Errors and codes other than 1 reach
 * the view through no callback.
 */
package com.garvira.marathon.events.enrollrecord.mvp;

import com.garvira.marathon.events.enrollrecord.entities.EnrollResponse;
import com.garvira.marathon.events.enrollrecord.entities.EnrollUserInfoBean;
import com.cyravia.base.rx.ContextSubscriber;

import java.util.List;

public class EnrollRecordUserListPresenter extends EnrollRecordUserListContract.Presenter {

    public void loadEnrollUsers(String outTradeNo) {
        disposables.add(model.loadEnrollUsers(outTradeNo)
                .subscribeWith(new ContextSubscriber<EnrollResponse<List<EnrollUserInfoBean>>>(context, true) {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(EnrollResponse<List<EnrollUserInfoBean>> listEnrollResponse) {
                        handleResponse(listEnrollResponse);
                    }

                    protected void handleResponse(EnrollResponse<List<EnrollUserInfoBean>> response) {
                        // Success needs both an attached view and code 1; any other code, such as
                        // 0, produces no view call.
                        if (view != null && response.code == 1) {
                            view.onLoadEnrollUsersSuccess(response.list);
                        }
                    }
                }));
    }

    public void loadEnrollUsersByType(String outTradeNo, String type) {
        // Each call adds a new subscription without cancelling earlier ones, so overlapping calls
        // can each deliver a result.
        disposables.add(model.loadEnrollUsersByType(outTradeNo, type)
                .subscribeWith(new ContextSubscriber<EnrollResponse<List<EnrollUserInfoBean>>>(context, true) {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(EnrollResponse<List<EnrollUserInfoBean>> listEnrollResponse) {
                        handleResponse(listEnrollResponse);
                    }

                    protected void handleResponse(EnrollResponse<List<EnrollUserInfoBean>> response) {
                        // The same rule as the plain load applies, but the list goes to
                        // onLoadSuccess.
                        if (view != null && response.code == 1) {
                            view.onLoadSuccess(response.list);
                        }
                    }
                }));
    }
}
