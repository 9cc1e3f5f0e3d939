/*
 * Declares the view, model and presenter roles for choosing people to enroll in an entry. The
 * model loads the entry detail and form fields, holds the user list with per-user fee selections,
 * and submits the order. The view receives the loaded detail, a failure message or the order
 * result, and the presenter sits between them. loadEntryDetail must have succeeded before an order
 * is submitted, since submission reads the cached detail.
 */
package com.garvira.marathon.events.enroll.chooseuser.mvp;

import com.garvira.marathon.common.entities.NextResponse;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollOrderResult;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollParamBean;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollUserInfo;
import com.garvira.marathon.events.enroll.chooseuser.entities.EntryDetailResponce;
import com.garvira.marathon.events.enroll.chooseuser.entities.EntryEnrollDetailBean;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface EnrollAddPeopleContract {
    interface View extends IView{
        void onLoadSuccess(EntryEnrollDetailBean detail,List<EnrollParamBean> params,EnrollUserInfo user);
        void onLoadFailed(String msg);
        void onEnrollOrderSuccess(EnrollOrderResult result);
    }

    interface Model extends IModel{
        Observable<EntryDetailResponce> loadEntryDetail(int type, String marathonEntryId);
        /**
         * Emits a reply whose code 900 carries, in the order result, the names of selected users
         * the server listed.
         */
        Observable<NextResponse<EnrollOrderResult>> submitEnrollOrder(String id);

        //选择用户相关方法
        List<EnrollUserInfo> getUserList();
        void setUserList(List<EnrollUserInfo> list);
        /**
         * These per-fee methods key otherStatus by fee id; clear and select change only selected
         * users, and getOtherSelectedUsers with an empty id returns every selected user.
         */
        void clearOtherStatus(String id);
        void copyOtherStatus(List<EnrollUserInfo> from, String id);
        List<EnrollUserInfo> getOtherSelectedUsers(String id);

        void updateAdditionalSelectNum();
        void selectOtherStatus(String id);

        EntryEnrollDetailBean getEntryDetail();     //提交订单前至少要获取此Detail

        List<EnrollParamBean> getParamList();
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract List<EnrollUserInfo> getUsers();
        public abstract List<EnrollUserInfo> findUsers(String keyWord);
        public abstract void loadEntryDetail(int eventId, String eventName);
        public abstract void setSelectedUsers(List<EnrollUserInfo> selectedUsers);
        public abstract void saveUsers(List<EnrollUserInfo> selectedUsers, String eventName);
        public abstract void clearCache();
        public abstract void enrollUser(String json);
        public abstract List<EnrollParamBean> getParams();
        public abstract void removeUser(String currentGroupName);
        public abstract EntryEnrollDetailBean getEntryDetail();
        public abstract void updateUser(String currentGroupName);
    }
}
