package com.garvira.marathon.common.utils;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 视图动画
 */
public class ViewAnimUtils {

    /**
     * Rotates the view from one angle to the other (e.g. a filter arrow flipping open or closed);
     * the view keeps the end angle.
     */
    public static void rotate(View view, float from, float to) {
        // Animates the rotation property over 200 ms; no handle is kept for cancelling.
        ObjectAnimator.ofFloat(view, "rotation", from, to).setDuration(200).start();
    }
}
