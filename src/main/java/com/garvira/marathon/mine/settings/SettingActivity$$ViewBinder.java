/*
 * Connects SettingActivity's annotated fields and click handlers to the views of an inflated
 * layout. bind looks up each required id in source through the finder, casts the view to its
 * field's type and stores it on target. For the back image and four clickable rows it also
 * installs a debouncing listener that forwards to onViewClicked, and for switch_url_btn one that
 * calls onClickBaseUrl. unbind clears the same view fields, so bind must run before any handler or
 * field access on target.
 */
package com.garvira.marathon.mine.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

/**
 * The bound T lets one binder serve SettingActivity and its subclasses while keeping target typed,
 * so the activity's package-private fields can be assigned directly.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the description string when the id is absent from
   * source, and castView fails when the view is not of the field's type. A layout missing any of
   * these ids therefore stops binding at that id, and later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The found view is kept in a local so the same instance receives both the field assignment
    // and the click listener; the description names both because a missing id breaks both.
    view = finder.findRequiredView(source, R.id.imageView_back_setting, "field 'imageViewBackSetting' and method 'onViewClicked'");
    target.imageViewBackSetting = finder.castView(view, R.id.imageView_back_setting, "field 'imageViewBackSetting'");
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, then calls doClick with the clicked view so onViewClicked can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no handler are found, cast and assigned in one expression, because nothing else
    // needs the found reference.
    target.relativeLayoutTitleSetting = finder.castView((View) finder.findRequiredView(source, R.id.relativeLayout_title_setting, "field 'relativeLayoutTitleSetting'"), R.id.relativeLayout_title_setting, "field 'relativeLayoutTitleSetting'");
    target.textViewPushSetting = finder.castView((View) finder.findRequiredView(source, R.id.textView_push_setting, "field 'textViewPushSetting'"), R.id.textView_push_setting, "field 'textViewPushSetting'");
    target.mTogBtnPushSetting = finder.castView((View) finder.findRequiredView(source, R.id.mTogBtn_push_setting, "field 'mTogBtnPushSetting'"), R.id.mTogBtn_push_setting, "field 'mTogBtnPushSetting'");
    target.relativeLayoutPushSetting = finder.castView((View) finder.findRequiredView(source, R.id.relativeLayout_push_setting, "field 'relativeLayoutPushSetting'"), R.id.relativeLayout_push_setting, "field 'relativeLayoutPushSetting'");
    target.textViewVoiceSetting = finder.castView((View) finder.findRequiredView(source, R.id.textView_voice_setting, "field 'textViewVoiceSetting'"), R.id.textView_voice_setting, "field 'textViewVoiceSetting'");
    target.mTogBtnVoiceSetting = finder.castView((View) finder.findRequiredView(source, R.id.mTogBtn_voice_setting, "field 'mTogBtnVoiceSetting'"), R.id.mTogBtn_voice_setting, "field 'mTogBtnVoiceSetting'");
    target.relativeLayoutVoiceSetting = finder.castView((View) finder.findRequiredView(source, R.id.relativeLayout_voice_setting, "field 'relativeLayoutVoiceSetting'"), R.id.relativeLayout_voice_setting, "field 'relativeLayoutVoiceSetting'");
    target.textViewVibrationSetting = finder.castView((View) finder.findRequiredView(source, R.id.textView_Vibration_setting, "field 'textViewVibrationSetting'"), R.id.textView_Vibration_setting, "field 'textViewVibrationSetting'");
    target.mTogBtnVibrationSetting = finder.castView((View) finder.findRequiredView(source, R.id.mTogBtn_Vibration_setting, "field 'mTogBtnVibrationSetting'"), R.id.mTogBtn_Vibration_setting, "field 'mTogBtnVibrationSetting'");
    target.relativeLayoutVibrationSetting = finder.castView((View) finder.findRequiredView(source, R.id.relativeLayout_Vibration_setting, "field 'relativeLayoutVibrationSetting'"), R.id.relativeLayout_Vibration_setting, "field 'relativeLayoutVibrationSetting'");
    target.settingTvPasswd = finder.castView((View) finder.findRequiredView(source, R.id.setting_tv_passwd, "field 'settingTvPasswd'"), R.id.setting_tv_passwd, "field 'settingTvPasswd'");
    // Same pattern as the back image: one lookup feeds both the field and the listener that routes
    // to onViewClicked.
    view = finder.findRequiredView(source, R.id.relativeLayout_updatePwd_setting, "field 'relativeLayoutUpdatePwdSetting' and method 'onViewClicked'");
    target.relativeLayoutUpdatePwdSetting = finder.castView(view, R.id.relativeLayout_updatePwd_setting, "field 'relativeLayoutUpdatePwdSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.settingTvFeedback = finder.castView((View) finder.findRequiredView(source, R.id.setting_tv_feedback, "field 'settingTvFeedback'"), R.id.setting_tv_feedback, "field 'settingTvFeedback'");
    view = finder.findRequiredView(source, R.id.relativeLayout_feedback_setting, "field 'relativeLayoutFeedbackSetting' and method 'onViewClicked'");
    target.relativeLayoutFeedbackSetting = finder.castView(view, R.id.relativeLayout_feedback_setting, "field 'relativeLayoutFeedbackSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.settingTvUpdate = finder.castView((View) finder.findRequiredView(source, R.id.setting_tv_update, "field 'settingTvUpdate'"), R.id.setting_tv_update, "field 'settingTvUpdate'");
    view = finder.findRequiredView(source, R.id.relativeLayout_checkVersion, "field 'relativeLayoutCheckVersion' and method 'onViewClicked'");
    target.relativeLayoutCheckVersion = finder.castView(view, R.id.relativeLayout_checkVersion, "field 'relativeLayoutCheckVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textViewExitSetting = finder.castView((View) finder.findRequiredView(source, R.id.textView_exit_setting, "field 'textViewExitSetting'"), R.id.textView_exit_setting, "field 'textViewExitSetting'");
    view = finder.findRequiredView(source, R.id.relativeLayout_exit_setting, "field 'relativeLayoutExitSetting' and method 'onViewClicked'");
    target.relativeLayoutExitSetting = finder.castView(view, R.id.relativeLayout_exit_setting, "field 'relativeLayoutExitSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.relativeLayoutAll = finder.castView((View) finder.findRequiredView(source, R.id.relativeLayout_all, "field 'relativeLayoutAll'"), R.id.relativeLayout_all, "field 'relativeLayoutAll'");
    // switch_url_btn has only a handler and no field, so unbind has nothing to clear for it;
    // onClickBaseUrl takes no arguments, so the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.switch_url_btn, "method 'onClickBaseUrl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClickBaseUrl();
      }
    });
  }

  /**
   * Nulls exactly the twenty fields set in bind, so target no longer holds the views; the click
   * listeners stay attached to the views and still capture target.
   */
  @Override public void unbind(T target) {
    target.imageViewBackSetting = null;
    target.relativeLayoutTitleSetting = null;
    target.textViewPushSetting = null;
    target.mTogBtnPushSetting = null;
    target.relativeLayoutPushSetting = null;
    target.textViewVoiceSetting = null;
    target.mTogBtnVoiceSetting = null;
    target.relativeLayoutVoiceSetting = null;
    target.textViewVibrationSetting = null;
    target.mTogBtnVibrationSetting = null;
    target.relativeLayoutVibrationSetting = null;
    target.settingTvPasswd = null;
    target.relativeLayoutUpdatePwdSetting = null;
    target.settingTvFeedback = null;
    target.relativeLayoutFeedbackSetting = null;
    target.settingTvUpdate = null;
    target.relativeLayoutCheckVersion = null;
    target.textViewExitSetting = null;
    target.relativeLayoutExitSetting = null;
    target.relativeLayoutAll = null;
  }
}
