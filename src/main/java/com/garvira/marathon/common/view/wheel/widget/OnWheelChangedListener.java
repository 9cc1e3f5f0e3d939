package com.garvira.marathon.common.view.wheel.widget;

/**
 * Called when the current item of a WheelView changes.
 */
public interface OnWheelChangedListener {

    /**
     * From WheelView, oldValue and newValue are item indexes and always differ.
     */
    void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
