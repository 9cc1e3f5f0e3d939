/*
 * Shows toasts with the BaseApplication.g() context. One cached Toast is reused for plain
 * messages, so each call rewrites its text and duration instead of creating another. A second
 * cached Toast shows a centered custom layout with an optional icon. The int overloads first
 * resolve a string resource into text.
 */
package com.cyravia.base.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyravia.base.R;
import com.cyravia.base.app.BaseApplication;

/**
 * Toast统一管理类
 */
public class ToastUtils {

    /**
     * Plain-text toast, created lazily on first use.
     */
    private static Toast mToast;

    /**
     * 复用同一个 Toast，更新其文本和时长
     *
     * @param mContent：需要弹出的文本内容
     * @param duration：显示的时长
     * @return
     */
    private static Toast makeToast(CharSequence mContent, int duration) {
        // The first call builds the toast. Later calls only replace the text and duration on the
        // same instance.
        if (mToast == null) {
            mToast = Toast.makeText(BaseApplication.g(), mContent, duration);
        } else {
            mToast.setText(mContent);
            mToast.setDuration(duration);
        }
        return mToast;
    }

    /**
     * Custom-layout toast. The instance is reused, but its view is replaced on each call.
     */
    private static Toast mCustomToast;

    public static Toast showCustomToast(String content, int defaultIcon) {
        if (mCustomToast == null) {
            mCustomToast = new Toast(BaseApplication.g());
        }
        // A fresh layout is inflated on every call, with no parent.
        View view = LayoutInflater.from(BaseApplication.g()).inflate(R.layout.toast_custom, null);
        TextView tvContent = (TextView) view.findViewById(R.id.toast_custom_tv);
        // Null or empty content is shown as an empty string.
        tvContent.setText(TextUtils.isEmpty(content) ? "" : content);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.toast_custom_iv);
        // Only a positive resource id shows the icon. Zero or a negative value hides it.
        if (defaultIcon > 0) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(defaultIcon);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        mCustomToast.setView(view);
        mCustomToast.setGravity(Gravity.CENTER, 0, 0);
        mCustomToast.show();
        return mCustomToast;
    }

    /**
     * 短时间显示Toast
     */
    public static void showShort(int message) {
        makeToast(BaseApplication.g().getResources().getText(message), Toast.LENGTH_SHORT).show();
    }

    /**
     * 短时间显示Toast
     */
    public static void showShort(CharSequence message) {
        makeToast(message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Alias for the short plain-text toast.
     */
    public static void show(String message) {
        showShort(message);
    }

    /**
     * 长时间显示Toast
     */
    public static void showLong(int message) {
        makeToast(BaseApplication.g().getResources().getText(message), Toast.LENGTH_LONG).show();
    }

    /**
     * 长时间显示Toast
     */
    public static void showLong(CharSequence message) {
        makeToast(message, Toast.LENGTH_LONG).show();
    }

}
