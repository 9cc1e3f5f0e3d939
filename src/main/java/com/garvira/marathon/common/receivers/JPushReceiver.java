/*
 * Handles JPush broadcasts. When a message or notification arrives, it pulls a NotifyInfoBean out
 * of the payload's "s" field, tags it with the current mobile and the push message id, and inserts
 * it into the local notification table. When the user opens a notification, it sets flag 1 on that
 * bean, updates its row, and routes to the page named by the payload's "c" field. Both database
 * writes run inside RxJava Observables composed with the shared applySchedulers transformer.
 */
package com.garvira.marathon.common.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garvira.marathon.common.activity.entities.NotifyInfoBean;
import com.garvira.marathon.common.activity.entities.NotifyInfoBeanDao;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.route.BaseRoute;
import com.garvira.marathon.common.route.RouteManager;
import com.garvira.marathon.common.route.SystemMessageRoute;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        // An intent with no action cannot match any case, so it is dropped before the switch.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case "cn.jpush.android.intent.MESSAGE_RECEIVED":
            case "cn.jpush.android.intent.NOTIFICATION_RECEIVED":
                // The EXTRA value is a JSON object whose "s" member holds the notification as a
                // JSON string, so it is parsed twice: first by JSONObject, then by Gson into
                // NotifyInfoBean.
                String extra  = bundle.getString("cn.jpush.android.EXTRA");
                String msgId = bundle.getString("cn.jpush.android.MSG_ID");
                if (!TextUtils.isEmpty(extra)) {
                    try {
                        JSONObject json = new JSONObject(extra);
                        // Payloads without an "s" member are ignored here, so nothing is stored
                        // for them.
                        if (json.has("s")) {
                            String des = json.optString("s");
                            Gson gson = new Gson();
                            NotifyInfoBean bean = gson.fromJson(des, NotifyInfoBean.class);
                            if (bean != null) {
                                // Element 1 of getSessionAndMobile() is stored as the owning
                                // mobile, which ties each notification row to the current account;
                                // the push message id is stored with it.
                                bean.setMobile(MainApplication.getInstance().getSessionAndMobile()[1]);
                                bean.setMsgId(msgId);
                                saveNotifyInfo(bean);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Connection-state broadcasts are received but need no handling.
            case "cn.jpush.android.intent.CONNECTION":
                break;
            case "cn.jpush.android.intent.NOTIFICATION_OPENED":
                String s  = bundle.getString("cn.jpush.android.EXTRA");
                String msgId2 = bundle.getString("cn.jpush.android.MSG_ID");
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject json = new JSONObject(s);
                        // Unlike the received case, there is no has("s") check. optString returns
                        // an empty string for a missing member and Gson returns null for empty
                        // input, so bean is null and only the routing below runs.
                        String des = json.optString("s");
                        Gson gson = new Gson();
                        final NotifyInfoBean bean = gson.fromJson(des, NotifyInfoBean.class);
                        if (bean != null) {
                            bean.setMobile(MainApplication.getInstance().getSessionAndMobile()[1]);
                            // Flag 1 is set on the bean before updateNotifyInfo, so the row
                            // written for an opened notification carries it.
                            bean.setFlag(1);
                            bean.setMsgId(msgId2);
                            updateNotifyInfo(bean);
                        }
                        String route  = "marathon://garvira.com/";
                        String path = json.optString("c");
                        String schema = route + path;
                        if (!TextUtils.isEmpty(path)) {
                            UserProfileEntity userProfile = MainApplication.getInstance().getUserProfile();
                            // Without both a mobile and a session id the user counts as logged
                            // out, and the target is replaced by the login route whatever "c"
                            // named.
                            if (TextUtils.isEmpty(userProfile.getMobile()) || TextUtils.isEmpty(userProfile.getSessionid())) {
                                schema = route + "login";
                            }
                            BaseRoute baseRoute = RouteManager.getInstance().route(schema);
                            if (baseRoute != null) {
                                // A system-message route gets the parsed bean through
                                // openSystemNotice. Any other route, or a system-message route
                                // when bean is null, uses plain open; both calls pass 2 as the
                                // second argument.
                                if (baseRoute instanceof SystemMessageRoute && bean != null) {
                                    ((SystemMessageRoute)baseRoute).openSystemNotice(context, 2, bean);
                                } else {
                                    baseRoute.open(context, 2);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Rich-push callbacks, registration events and any unlisted action fall through to a
            // no-op.
            case "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK":
            case "cn.jpush.android.intent.REGISTRATION":
            default:
                break;
        }

    }

    /**
     * Inserts a new row for the bean. The Callable returns an empty string because an RxJava 2
     * Observable cannot emit null; the subscription has no consumer or error handler.
     */
    private void saveNotifyInfo(final NotifyInfoBean bean) {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                NotifyInfoBeanDao notifyInfoBeanDao = MainApplication.getInstance().getDaoSession().getNotifyInfoBeanDao();
                // A null DAO or bean skips the insert without error.
                if (bean != null && notifyInfoBeanDao != null) {
                    notifyInfoBeanDao.insert(bean);
                }
                return "";
            }
        })
        .compose(RxTransformers.<String>applySchedulers())
        .subscribe();
    }

    /**
     * Writes the bean over the stored row with the same key, using the same Observable pattern as
     * saveNotifyInfo.
     */
    private void updateNotifyInfo(final NotifyInfoBean bean) {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                NotifyInfoBeanDao notifyInfoBeanDao = MainApplication.getInstance().getDaoSession().getNotifyInfoBeanDao();
                notifyInfoBeanDao.update(bean);
                return "";
            }
        })
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe();
    }
}
