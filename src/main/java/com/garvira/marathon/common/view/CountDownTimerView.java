/*
 * setEndData parses the end time and posts a runnable that renders the remaining time. The
 * runnable re-posts itself each second until the time reaches zero. Cancelling it before each
 * restart and on detach keeps at most one chain running.
 */
package com.garvira.marathon.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the time left until an end date, updated every second. When the time runs out the
 * OnTimeEndListener is called once.
 */
public class CountDownTimerView extends TextView {

    /**
     * End moment in epoch milliseconds, read by each tick.
     */
    private long endTime;
    private OnTimeEndListener onTimeEndListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The remaining time is recomputed from the clock on each tick, so late ticks don't
            // add drift.
            long left = endTime - System.currentTimeMillis();
            // Once time is up, it shows all zeros, notifies the listener and stops without
            // re-posting; a date already in the past ends on the first tick.
            if (left <= 0) {
                setText(format(0));
                if (onTimeEndListener != null) {
                    onTimeEndListener.onTimeEnd();
                }
                return;
            }
            setText(format(left));
            postDelayed(this, 1000);
        }
    };

    public CountDownTimerView(Context context) {
        super(context);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Restarts the countdown; the date is "yyyy-MM-dd HH:mm:ss". An empty or unparsable date
     * leaves it stopped with no text.
     */
    public void setEndData(String date) {
        // Stops any earlier countdown so that only one tick chain runs.
        removeCallbacks(tick);
        setText("");
        if (TextUtils.isEmpty(date)) {
            return;
        }
        try {
            // The date is parsed in the device's default time zone.
            Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
            endTime = end.getTime();
            // Runs the first tick without waiting a second.
            post(tick);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void setOnTimeEndCallBack(OnTimeEndListener listener) {
        this.onTimeEndListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks; attaching the view again does not restart them until setEndData is
        // called.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    private static String format(long millis) {
        // Example: 90061000 ms is 90061 s, which gives 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1
        // minute and 1 second.
        long seconds = millis / 1000;
        return String.format("%d天%02d时%02d分%02d秒", seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
    }

    public interface OnTimeEndListener {
        void onTimeEnd();
    }
}
