// Stand-in for chrisbanes' PhotoView 2.x (not served): an ImageView that fits its picture and
// zooms it by pinching, between 1x and 3x.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Unlike PhotoView, this has no double-tap zoom and no panning.
                float scale = Math.max(1f, Math.min(getScaleX() * detector.getScaleFactor(), MAX_SCALE));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // While pinching, a paging parent must not take the gesture for a swipe.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scaleDetector.isInProgress());
        }
        return true;
    }
}
