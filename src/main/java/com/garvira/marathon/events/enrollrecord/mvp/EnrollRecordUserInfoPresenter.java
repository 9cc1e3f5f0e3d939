/*
 * Requests one person's form values with a loading indicator. On code 1 it forwards them to the
 * view; on any other code it shows the server message as a toast.
 */
package com.garvira.marathon.events.enrollrecord.mvp;

import com.garvira.marathon.common.entities.NextResponse;
import com.garvira.marathon.events.enrollrecord.entities.EnrollUserValue;
import com.cyravia.base.rx.ContextSubscriber;
import com.cyravia.base.utils.ToastUtils;

import java.util.List;

public class EnrollRecordUserInfoPresenter extends EnrollRecordUserInfoContract.Presenter {

    public void loadUserInfo(String eventId, String outTradeNo, String name) {
        disposables.add(model.loadUserInfo(eventId, outTradeNo, name)
                .subscribeWith(new ContextSubscriber<NextResponse<List<EnrollUserValue>>>(context, true) {
                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    protected void _onNext(NextResponse<List<EnrollUserValue>> listNextResponse) {
                        handleResponse(listNextResponse);
                    }

                    protected void handleResponse(NextResponse<List<EnrollUserValue>> response) {
                        // Both branches sit inside the view check, so the toast also appears only
                        // while a view is attached.
                        if (view != null) {
                            if(response.code==1) {
                                view.onloadSuccess(response.data);
                            }else {
                                ToastUtils.show(response.msg);
                            }
                        }
                    }
                }));
    }
}
