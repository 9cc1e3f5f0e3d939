/*
 * Converts dp values to whole pixels using the display density, and reads the screen width in
 * pixels; dpToPx and dip2px only forward to dp2px.
 */
package com.garvira.marathon.common.utils;

import android.content.Context;

/**
 * 尺寸换算（dp 转 px）和屏幕宽度
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: density 1.5 and 3 dp give 4.5 +
        // 0.5 = 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
