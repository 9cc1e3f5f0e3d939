/*
 * Base observer for network calls. It can show a progress dialog when subscribed. It checks every
 * reply for the account-not-safe status before passing it to _onNext, and turns errors into a
 * short message for _onError. A 412, whether found in the reply's code field or as the HTTP status
 * of a failure, is not passed on; a MainActionEvent(412) is posted on the default EventBus
 * instead. The dialog closes on error or completion.
 */
package com.cyravia.base.rx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.garvira.marathon.home.entities.MainActionEvent;

import java.io.IOException;
import java.lang.reflect.Field;

import io.reactivex.observers.DisposableObserver;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * 订阅者基类：可选显示加载框，把异常转换为提示文字；回复 code 为 412（账号不安全）时
 * 不再回调 _onNext，而是发出 MainActionEvent(412)，由首页退出登录
 */
public abstract class ContextSubscriber<T> extends DisposableObserver<T> {
    public static final int ACCOUNT_NOT_SAFE = 412;

    protected Context mContext;
    private boolean showDialog;
    private ProgressDialog mDialog;

    public ContextSubscriber(Context context) {
        this(context, false);
    }

    public ContextSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A dialog needs a window, so only a live Activity context gets one.
        if (showDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mDialog = ProgressDialog.show(mContext, null, "加载中...", true, false);
        }
    }

    @Override
    public void onNext(T t) {
        if (replyCode(t) == ACCOUNT_NOT_SAFE) {
            EventBus.getDefault().post(new MainActionEvent(ACCOUNT_NOT_SAFE));
            return;
        }
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        if (e instanceof HttpException && ((HttpException) e).code() == ACCOUNT_NOT_SAFE) {
            EventBus.getDefault().post(new MainActionEvent(ACCOUNT_NOT_SAFE));
            return;
        }
        String message;
        // The order of checks matters: an IOException (such as no connection or a timeout) gives
        // the network text; any other HTTP status, for example 500, gives the server text with
        // that number; everything else gives the exception's own message, or the fixed fallback
        // when the message is null.
        if (e instanceof IOException) {
            message = "网络错误，请检查网络！";
        } else if (e instanceof HttpException) {
            message = "服务器错误(" + ((HttpException) e).code() + ")";
        } else {
            message = e == null || e.getMessage() == null ? "请求失败" : e.getMessage();
        }
        _onError(message);
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }

    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Clearing the field makes a second dismissDialog call do nothing.
        mDialog = null;
    }

    /**
     * The replies carry their status in an int field named code (public or private, possibly
     * inherited); anything else counts as 0.
     */
    private static int replyCode(Object reply) {
        // For example, a subclass of BaseResponse has no code field of its own, so the loop finds
        // it one level up in BaseResponse. A code field of type long or Integer returns 0, not its
        // value. Any failed reflective read also returns 0, and the reply is then delivered
        // normally.
        for (Class<?> c = reply == null ? null : reply.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("code");
                field.setAccessible(true);
                return field.getType() == int.class ? field.getInt(reply) : 0;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
