/*
 * Reports itself as always focused, so that marquee text can scroll without the view holding real
 * focus.
 */
package com.garvira.marathon.common.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 主要当处理在多个textview的一个listview中，让选中的textview的跑马灯效果
 */
public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true regardless of focus lets several of these scroll their marquee text at the
     * same time, for example in list rows, when ellipsize is set to marquee.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
