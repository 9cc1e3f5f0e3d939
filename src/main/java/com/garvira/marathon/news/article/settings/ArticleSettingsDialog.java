/*
 * A bottom-anchored dialog lets the reader switch a theme toggle and drag a text-size seek bar,
 * reporting each change to an optional SettingsListener. The constructor stores the starting
 * values, then initViews inflates the layout, attaches this dialog as listener for both controls
 * and applies those values. Toggle changes and every progress step are forwarded at once, and the
 * final value is sent again when a drag ends.
 */
package com.garvira.marathon.news.article.settings;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class ArticleSettingsDialog extends Dialog implements ToggleButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    private ToggleButton themeToggle;
    private SeekBar textSizeSeekBar;

    private SettingsListener listener;

    /**
     * These defaults are replaced by the constructor arguments before initViews reads them.
     */
    private boolean themeEnabled = false;
    private int textSize = 80;

    public ArticleSettingsDialog(@NonNull Context context, int themeResId, boolean themeEnabled, int textSize) {
        super(context, themeResId);

        this.themeEnabled = themeEnabled;
        this.textSize = textSize;

        initViews(context);
    }

    private void initViews(Context mContext) {
        setContentView(R.layout.article_set_pop_window);
        themeToggle = ButterKnife.findById(this, R.id.news_mTogBtn1);
        textSizeSeekBar = ButterKnife.findById(this, R.id.seekbar);

        // Listeners are attached before the starting values are applied, but listener is still
        // null during construction, so applying them sends no callbacks.
        themeToggle.setOnCheckedChangeListener(this);
        textSizeSeekBar.setOnSeekBarChangeListener(this);

        themeToggle.setChecked(themeEnabled);
        textSizeSeekBar.setProgress(textSize);

        Window win = this.getWindow();
        win.setWindowAnimations(R.style.popupwindowAnimation_ChoeAddImage);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full width, content height and bottom gravity place the dialog as a sheet along the
        // bottom edge.
        lp.gravity = Gravity.BOTTOM;
        this.onWindowAttributesChanged(lp);
    }

    public void setListener(SettingsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (listener != null) {
            listener.onThemeModeChange(isChecked);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            listener.onSeekValueChange(progress);
        }
        Log.e("NewsBottom","onProgressChanged："+progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Reads the bar's current progress when the finger lifts, so the listener gets the settled
        // value once per drag.
        int i = seekBar.getProgress();
        if (listener != null) {
            listener.onSeekValueChangeEnd(i);
        }
        Log.e("NewsBottom","onStopTrackingTouch："+i);
    }

    public interface SettingsListener {
        void onThemeModeChange(boolean isNight);

        void onSeekValueChange(int value);

        void onSeekValueChangeEnd(int value);
    }
}
