/*
 * Presents the choose-user screen. Each request method starts one model call, adds its
 * subscription to the inherited disposables and, when the result qualifies and a view is attached,
 * calls the matching view callback. Row positions given to setDefaultUser and deleteUser are
 * captured and echoed back, so the view knows which row changed. setSelectedUsers is synchronous
 * and must come before loadUsers for earlier picks to be merged into the fetched list.
 */
package com.garvira.marathon.events.enroll.chooseuser.mvp;

import com.garvira.marathon.common.entities.NextResponse;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollParamBean;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollUserInfo;
import com.cyravia.base.rx.ContextSubscriber;

import java.util.List;

public class EnrollChooseUserPresenter extends EnrollChooseUserContract.Presenter {

    public void loadUsers() {
        disposables.add(model.fetchUsers()
                .subscribeWith(new ContextSubscriber<List<EnrollUserInfo>>(context, true) {
                    @Override
                    protected void _onNext(List<EnrollUserInfo> data) {
                        showUserList(data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        if (view != null) {
                        }
                    }

                    private void showUserList(List<EnrollUserInfo> users) {
                        // A null list from the model, or a detached view, ends the load without a
                        // callback.
                        if (view != null && users != null) {
                            view.onLoadDataList(users);
                        }
                    }
                }));
    }

    /**
     * The request does not use info; it is passed through to onLoadDynSuccess together with the
     * fetched params.
     */
    public void loadDynamicParams(final EnrollUserInfo info) {
        disposables.add(model.fetchParams()
                .subscribeWith(new ContextSubscriber<List<EnrollParamBean>>(context, true) {
                    @Override
                    protected void _onNext(List<EnrollParamBean> data) {
                        showDynamicParams(data);
                    }

                    @Override
                    protected void _onError(String msg) {

                    }

                    private void showDynamicParams(List<EnrollParamBean> params) {
                        if (params == null || view == null) {
                            return;
                        }
                        view.onLoadDynSuccess(params, info);
                    }
                }));
    }

    public void setDefaultUser(String id, final int position) {
        disposables.add(model.setDefaultUser(id)
                .subscribeWith(new ContextSubscriber<NextResponse<String>>(context, true) {
                    @Override
                    protected void _onNext(NextResponse<String> data) {
                        handleDefaultResult(data);
                    }

                    @Override
                    protected void _onError(String msg) {

                    }

                    private void handleDefaultResult(NextResponse<String> result) {
                        // Only code 1 counts as success; any other code produces no callback.
                        if (view != null && result.code == 1) {
                            view.onSetDefaultSuccess(position);
                        }
                    }
                }));
    }

    public void setSelectedUsers(List<EnrollUserInfo> selectedUsers) {
        model.setSelectedUsers(selectedUsers);
    }

    public void deleteUser(String userId, final int position) {
        disposables.add(model.deleteUser(userId)
                .subscribeWith(new ContextSubscriber<NextResponse<String>>(context, true) {
                    @Override
                    protected void _onNext(NextResponse<String> data) {
                        handleDeleteResult(data);
                    }

                    @Override
                    protected void _onError(String msg) {

                    }

                    private void handleDeleteResult(NextResponse<String> result) {
                        // Deletion counts only on code 903, unlike set-default, which expects 1.
                        // The captured position then tells the view which row to remove.
                        if (view != null && result.code == 903) {
                            view.onDeleteSuccess(position);
                        }
                    }
                }));
    }
}
