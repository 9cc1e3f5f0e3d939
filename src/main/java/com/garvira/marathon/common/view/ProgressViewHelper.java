package com.garvira.marathon.common.view;

import android.view.View;

/**
 * Exposes a "width" property of a view, so the width can be set directly or animated with an
 * ObjectAnimator.
 */
public class ProgressViewHelper {

    private View target;

    public ProgressViewHelper(View target) {
        this.target = target;
    }

    public int getWidth() {
        // Gives the layout width, which may be MATCH_PARENT or WRAP_CONTENT rather than pixels.
        return target.getLayoutParams().width;
    }

    public void setWidth(int width) {
        target.getLayoutParams().width = width;
        target.requestLayout();
    }
}
