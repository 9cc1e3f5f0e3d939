/*
 * Stores and reads notification records in the local greenDAO session, scoped to the logged-in
 * user's mobile number. Each method wraps its database work in Observable.fromCallable so nothing
 * runs until the presenter subscribes, then applies the shared RxTransformers default transformer.
 */
package com.garvira.marathon.mine.notice.mvp;

import com.garvira.marathon.common.activity.entities.NotifyInfoBean;
import com.garvira.marathon.common.activity.entities.NotifyInfoBeanDao;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class NoticeListModel implements NoticeListContract.Model {
    @Override
    public Observable<String> deleteAll() {
        // The profile can be null; the mobile then stays an empty string, so the delete matches
        // only records saved with an empty mobile.
        UserProfileEntity userProfileEntity = MainApplication.getInstance().getUserProfile();
        String sessionid = "";
        if (userProfileEntity != null)
            sessionid = userProfileEntity.getSessionid();
        String mobile = "";
        if (userProfileEntity != null)
            mobile = userProfileEntity.getMobile();
        // Anonymous classes may capture only effectively final locals, hence this final copy of
        // mobile.
        final String finalMobile = mobile;
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Deletes in a single query all records whose Mobile equals the current user's;
                // entities already held in the session cache are not detached by this call.
                MainApplication.getInstance().getDaoSession().getNotifyInfoBeanDao().queryBuilder()
                        .where(NotifyInfoBeanDao.Properties.Mobile.eq(finalMobile)).buildDelete().executeDeleteWithoutDetachingEntities();
                return "";
            }
        }).compose(RxTransformers.defaultTransformer());
    }

    @Override
    public Observable<List<NotifyInfoBean>> loadNotices(final int startPage) {
        UserProfileEntity userProfileEntity = MainApplication.getInstance().getUserProfile();
        String sessionid = "";
        if (userProfileEntity != null)
            sessionid = userProfileEntity.getSessionid();
        String mobile = "";
        if (userProfileEntity != null)
            mobile = userProfileEntity.getMobile();
        final String finalMobile = mobile;
        return Observable.fromCallable(new Callable<List<NotifyInfoBean>>() {
            @Override
            public List<NotifyInfoBean> call() throws Exception {
                // Newest first by PushDate, 20 rows per page: startPage 2 gives offset 40 and
                // limit 20, which is rows 41 to 60.
                List<NotifyInfoBean> notifyInfoBeanList = MainApplication.getInstance().getDaoSession()
                        .getNotifyInfoBeanDao()
                        .queryBuilder().where(NotifyInfoBeanDao.Properties.Mobile.eq(finalMobile))
                        .orderDesc(NotifyInfoBeanDao.Properties.PushDate).offset(startPage * 20).limit(20)
                        .build().list();
                // Callers always receive a list, empty when the query yields none.
                return notifyInfoBeanList == null ? new ArrayList<NotifyInfoBean>() : notifyInfoBeanList;
            }
        }).compose(RxTransformers.defaultTransformer());
    }

    @Override
    public Observable<Object> markAsRead(final NotifyInfoBean bean) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Writes the whole bean as it stands, so the caller must already have changed its
                // read flag; this method changes no field.
                MainApplication.getInstance().getDaoSession().getNotifyInfoBeanDao().update(bean);
                // RxJava 2 does not allow a Callable to return null, so a placeholder object is
                // emitted to signal completion.
                return new Object();
            }
        }).compose(RxTransformers.defaultTransformer());
    }

    @Override
    public Observable<String> deleteItem(final String id) {
        UserProfileEntity userProfileEntity = MainApplication.getInstance().getUserProfile();
        String sessionid = "";
        if (userProfileEntity != null)
            sessionid = userProfileEntity.getSessionid();
        String mobile = "";
        if (userProfileEntity != null)
            mobile = userProfileEntity.getMobile();
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Deletes by primary key only; the user's mobile is not checked here.
                MainApplication.getInstance().getDaoSession().getNotifyInfoBeanDao().deleteByKey
                                (id);
                return "";
            }
        }).compose(RxTransformers.defaultTransformer());
    }
}
