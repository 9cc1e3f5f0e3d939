/*
 * Groups the model, view and presenter types of the notice list screen, where the model returns
 * data as RxJava observables and the view receives the results through callbacks.
 */
package com.garvira.marathon.mine.notice.mvp;

import com.garvira.marathon.common.activity.entities.NotifyInfoBean;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public class NoticeListContract {
    public interface Model extends IModel {
        Observable<String> deleteAll();
        /**
         * startPage is a zero-based page index; NoticeListModel reads pages of 20 records.
         */
        Observable<List<NotifyInfoBean>> loadNotices(int startPage);
        Observable<Object> markAsRead(NotifyInfoBean bean);

        Observable<String> deleteItem(String id);
    }

    public interface View extends IView {
        void loadSuccess(List<NotifyInfoBean> datas);
        void deleteAllMsgSuccess();
        void onSetReadedSuccess(NotifyInfoBean bean);
        /**
         * Receives the list position that was passed in with the delete request, not the record
         * id.
         */
        void deleteItemMsgSuccess(int position);
    }

    public abstract static class Presenter extends BasePresenter<View, Model> {
    }
}
