/*
 * Implements a bottom-menu TextView that reports its own clicks to one OnMenuClickListener. The
 * view is its own click listener from construction, and the registered menu listener receives this
 * view, so a single handler can tell the menu items apart.
 */
package com.garvira.marathon.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 首页底部菜单项：图标与文字由布局给出，选中状态由 setSelected 切换。
 */
public class HomeMenuView extends TextView implements View.OnClickListener {

    public interface OnMenuClickListener {
        void onMenuClick(HomeMenuView view);
    }

    private OnMenuClickListener mListener;

    public HomeMenuView(Context context) {
        // Chains to the two-argument constructor so that views built in code also register the
        // click handler.
        this(context, null);
    }

    public HomeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Another setOnClickListener call on this view would replace this handler and stop
        // onMenuClick from firing.
        setOnClickListener(this);
    }

    public void setOnMenuClickLisenter(OnMenuClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a click does nothing.
        if (mListener != null) {
            mListener.onMenuClick(this);
        }
    }
}
