/*
 * Drives the add-people step of enrollment: the chosen users, the form params and the entry detail
 * are held by the model, and this presenter loads that detail from the server and submits the
 * final enroll order. Most methods hand off synchronously to a single model method and return its
 * result. Only loadEntryDetail and enrollUser subscribe to network streams; each adds its
 * subscription to the inherited disposables and checks that a view is attached before calling it.
 */
package com.garvira.marathon.events.enroll.chooseuser.mvp;

import com.garvira.marathon.common.entities.NextResponse;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollOrderResult;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollParamBean;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollUserInfo;
import com.garvira.marathon.events.enroll.chooseuser.entities.EntryDetailResponce;
import com.garvira.marathon.events.enroll.chooseuser.entities.EntryEnrollDetailBean;
import com.cyravia.base.utils.ToastUtils;
import com.cyravia.base.rx.ContextSubscriber;

import java.util.List;

public class EnrollAddPeoplePresenter extends EnrollAddPeopleContract.Presenter {

    @Override
    public List<EnrollUserInfo> getUsers() {
        return model.getUserList();
    }

    @Override
    public List<EnrollUserInfo> findUsers(String keyWord) {
        return model.getOtherSelectedUsers(keyWord);
    }

    @Override
    public void loadEntryDetail(int eventId, String eventName) {
        // The response's objectData, eventList and defaultUser reach the view together through
        // onLoadSuccess. A null response or a detached view drops the result without any callback.
        disposables.add(model.loadEntryDetail(eventId, eventName)
                .subscribeWith(new ContextSubscriber<EntryDetailResponce>(context, true) {
                    @Override
                    protected void _onNext(EntryDetailResponce responce) {
                        showEntryDetail(responce);
                    }

                    @Override
                    protected void _onError(String msg) {
                        if (view != null) {
                            view.onLoadFailed(msg);
                        }
                    }

                    private void showEntryDetail(EntryDetailResponce responce) {
                        if (view != null && responce != null) {
                            view.onLoadSuccess(responce.objectData, responce.eventList, responce.defaultUser);
                        }
                    }
                }));
    }

    @Override
    public void setSelectedUsers(List<EnrollUserInfo> selectedUsers) {
        model.setUserList(selectedUsers);
    }

    @Override
    public void saveUsers(List<EnrollUserInfo> selectedUsers, String eventName) {
        model.copyOtherStatus(selectedUsers, eventName);
    }

    @Override
    public void clearCache() {
        model.updateAdditionalSelectNum();
    }

    @Override
    public void enrollUser(String json) {
        // The json string goes to submitEnrollOrder exactly as the caller built it.
        disposables.add(model.submitEnrollOrder(json)
                .subscribeWith(new ContextSubscriber<NextResponse<EnrollOrderResult>>(context, true) {
                    @Override
                    protected void _onNext(NextResponse<EnrollOrderResult> data) {
                        handleEnrollResponse(data);
                    }

                    @Override
                    protected void _onError(String msg) {

                    }

                    private void handleEnrollResponse(NextResponse<EnrollOrderResult> result) {
                        // The result code decides the outcome. 906 with an attached view passes
                        // result.data to onEnrollOrderSuccess. 900 shows a failure toast naming
                        // result.data.others as already enrolled. Any other code toasts the
                        // server's msg. A 906 that arrives with no view fails both checks and also
                        // ends up toasting msg.
                        if (result.code == 906 && view != null) {
                            view.onEnrollOrderSuccess(result.data);
                        } else if (result.code == 900) {
                            ToastUtils.show("报名失败！" + result.data.others.toString() + "已经报名了");
                        } else {
                            ToastUtils.show(result.msg);
                        }
                    }
                }));
    }

    @Override
    public List<EnrollParamBean> getParams() {
        return model.getParamList();
    }

    @Override
    public void removeUser(String currentGroupName) {
        model.clearOtherStatus(currentGroupName);
    }

    @Override
    public EntryEnrollDetailBean getEntryDetail() {
        return model.getEntryDetail();
    }

    @Override
    public void updateUser(String currentGroupName) {
        model.selectOtherStatus(currentGroupName);
    }
}
