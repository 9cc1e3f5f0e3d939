package com.garvira.marathon.mine.notice.mvp;

import com.garvira.marathon.common.activity.entities.NotifyInfoBean;
import com.garvira.marathon.common.activity.entities.NotifyInfoBeanDao;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.q;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class NoticeListModel implements NoticeListContract.Model {
    /**
     * Deletes every stored notice whose mobile matches the current user's. With no profile the
     * mobile is "", so only rows stored with an empty mobile match.
     */
    @Override
    public q<String> deleteAll() {
        UserProfileEntity userProfileEntity = MainApplication.getInstance().getUserProfile();
        String sessionid = "";
        if (userProfileEntity != null)
            sessionid = userProfileEntity.getSessionid();
        String mobile = "";
        if (userProfileEntity != null)
            mobile = userProfileEntity.getMobile();
        // The callable needs a final copy; the session id is read but never used here.
        final String finalMobile = mobile;
        return q.a(new Callable<String>() {
            @Override
            public String call() throws Exception {
                MainApplication.getInstance().getDaoSession().getNotifyInfoBeanDao().queryBuilder()
                        .where(NotifyInfoBeanDao.Properties.Mobile.a(finalMobile)).b().b();
                return "";
            }
        }).a(RxTransformers.defaultTransformer());
    }

    @Override
    public q<List<NotifyInfoBean>> loadNotices(final int startPage) {
        UserProfileEntity userProfileEntity = MainApplication.getInstance().getUserProfile();
        String sessionid = "";
        if (userProfileEntity != null)
            sessionid = userProfileEntity.getSessionid();
        String mobile = "";
        if (userProfileEntity != null)
            mobile = userProfileEntity.getMobile();
        final String finalMobile = mobile;
        return q.a(new Callable<List<NotifyInfoBean>>() {
            @Override
            public List<NotifyInfoBean> call() throws Exception {
                List<NotifyInfoBean> notifyInfoBeanList = MainApplication.getInstance().getDaoSession()
                        .getNotifyInfoBeanDao()
                        .queryBuilder().where(NotifyInfoBeanDao.Properties.Mobile.a(finalMobile))
                        .a(NotifyInfoBeanDao.Properties.PushDate).b(startPage * 20).a(20)
                        .a().c();
                // Hands back an empty list rather than null so callers can iterate without a
                // check.
                return notifyInfoBeanList == null ? new ArrayList<NotifyInfoBean>() : notifyInfoBeanList;
            }
        }).a(RxTransformers.defaultTransformer());
    }

    /**
     * Writes the bean's current state back to the store; the caller sets the read flag on it
     * beforehand.
     */
    @Override
    public q<Object> markAsRead(final NotifyInfoBean bean) {
        return q.a(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                MainApplication.getInstance().getDaoSession().getNotifyInfoBeanDao().update(bean);
                return new Object();
            }
        }).a(RxTransformers.defaultTransformer());
    }

    /**
     * Deletes by primary key alone, whatever the user's mobile.
     */
    @Override
    public q<String> deleteItem(final String id) {
        UserProfileEntity userProfileEntity = MainApplication.getInstance().getUserProfile();
        String sessionid = "";
        if (userProfileEntity != null)
            sessionid = userProfileEntity.getSessionid();
        String mobile = "";
        if (userProfileEntity != null)
            mobile = userProfileEntity.getMobile();
        return q.a(new Callable<String>() {
            @Override
            public String call() throws Exception {
                MainApplication.getInstance().getDaoSession().getNotifyInfoBeanDao().deleteByKey
                                (id);
                return "";
            }
        }).a(RxTransformers.defaultTransformer());
    }
}
