/*
 * Defines the choose-user screen's contract: four view callbacks for loaded users, loaded form
 * params, a new default user and a deleted user, plus five model operations, four of which return
 * Observables.
 */
package com.garvira.marathon.events.enroll.chooseuser.mvp;

import com.garvira.marathon.common.entities.NextResponse;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollParamBean;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollUserInfo;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface EnrollChooseUserContract {
    interface View extends IView {

        void onLoadDataList(List<EnrollUserInfo> users);

        void onLoadDynSuccess(List<EnrollParamBean> params, EnrollUserInfo info);

        void onSetDefaultSuccess(int position);

        void onDeleteSuccess(int position);
    }

    /**
     * Declares no methods, so the concrete presenter's load, default, delete and selection calls
     * are its own public methods.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
    }

    interface Model extends IModel {
        Observable<List<EnrollUserInfo>> fetchUsers();

        Observable<NextResponse<String>> setDefaultUser(String id);

        void setSelectedUsers(List<EnrollUserInfo> selectedUsers);

        Observable<List<EnrollParamBean>> fetchParams();

        Observable<NextResponse<String>> deleteUser(String userId);
    }
}
