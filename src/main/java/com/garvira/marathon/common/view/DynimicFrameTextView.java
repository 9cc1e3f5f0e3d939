package com.garvira.marathon.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Label whose text and 1 dp frame take a colour given at run time as a hex string.
 */
public class DynimicFrameTextView extends TextView {

    public DynimicFrameTextView(Context context) {
        super(context);
    }

    public DynimicFrameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynimicFrameTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param hexcolors "#rrggbb" or "rrggbb"; an empty value keeps the current colours
     */
    public void setFrameColor(String hexcolors) {
        if (TextUtils.isEmpty(hexcolors)) {
            return;
        }
        // A missing '#' is added; parseColor throws IllegalArgumentException for text it cannot
        // read.
        int color = Color.parseColor(hexcolors.startsWith("#") ? hexcolors : "#" + hexcolors);
        GradientDrawable frame = new GradientDrawable();
        // Stroke is the density truncated, at least 1 px: density 1.5 gives 1 px, density 3 gives
        // 3 px.
        frame.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), color);
        setBackgroundDrawable(frame);
        setTextColor(color);
    }
}
