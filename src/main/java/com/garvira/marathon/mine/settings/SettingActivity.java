/*
 * Settings screen where the user turns push delivery, notification sound and notification
 * vibration on or off, and from which they reach password reset, feedback, version check, logout
 * and a hidden default-settings screen. initView loads the stored AppConfigEntity into the three
 * toggles. Each toggle change then re-reads that config, changes one flag, applies it to JPush
 * (stopping or resuming push, or re-registering notification builder 1 with new defaults) and
 * saves the config back. Row clicks go through onViewClicked, which finishes the screen, starts
 * the matching activity or asks for confirmation before logging out.
 */
package com.garvira.marathon.mine.settings;

import android.app.Notification;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.garvira.marathon.R;
import com.garvira.marathon.common.activity.UpdateActivity;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.login.activity.ForgetPwdActivity;
import com.garvira.marathon.mine.settings.activity.AppDefaultSettingActivity;
import com.garvira.marathon.mine.settings.dialogs.DialogForQuitApp;
import com.garvira.marathon.mine.settings.entities.AppConfigEntity;
import com.cyravia.base.mvp.BaseActivity;

public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Static, so it is shared by all instances and readable without one; onResume sets it and
     * onPause clears it, each before calling super.
     */
    public static boolean isForeground = false;

    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_TITLE = "title";
    @Bind(R.id.imageView_back_setting)
    ImageView imageViewBackSetting;
    @Bind(R.id.relativeLayout_title_setting)
    RelativeLayout relativeLayoutTitleSetting;
    @Bind(R.id.textView_push_setting)
    TextView textViewPushSetting;
    @Bind(R.id.mTogBtn_push_setting)
    ToggleButton mTogBtnPushSetting;
    @Bind(R.id.relativeLayout_push_setting)
    RelativeLayout relativeLayoutPushSetting;
    @Bind(R.id.textView_voice_setting)
    TextView textViewVoiceSetting;
    @Bind(R.id.mTogBtn_voice_setting)
    ToggleButton mTogBtnVoiceSetting;
    @Bind(R.id.relativeLayout_voice_setting)
    RelativeLayout relativeLayoutVoiceSetting;
    @Bind(R.id.textView_Vibration_setting)
    TextView textViewVibrationSetting;
    @Bind(R.id.mTogBtn_Vibration_setting)
    ToggleButton mTogBtnVibrationSetting;
    @Bind(R.id.relativeLayout_Vibration_setting)
    RelativeLayout relativeLayoutVibrationSetting;
    @Bind(R.id.setting_tv_passwd)
    TextView settingTvPasswd;
    @Bind(R.id.relativeLayout_updatePwd_setting)
    RelativeLayout relativeLayoutUpdatePwdSetting;
    @Bind(R.id.setting_tv_feedback)
    TextView settingTvFeedback;
    @Bind(R.id.relativeLayout_feedback_setting)
    RelativeLayout relativeLayoutFeedbackSetting;
    @Bind(R.id.setting_tv_update)
    TextView settingTvUpdate;
    @Bind(R.id.relativeLayout_checkVersion)
    RelativeLayout relativeLayoutCheckVersion;
    @Bind(R.id.textView_exit_setting)
    TextView textViewExitSetting;
    @Bind(R.id.relativeLayout_exit_setting)
    RelativeLayout relativeLayoutExitSetting;
    @Bind(R.id.relativeLayout_all)
    RelativeLayout relativeLayoutAll;

    /**
     * Reused by each navigation case in onViewClicked, so it holds the last Intent started.
     */
    Intent intent;
    Boolean init = true;

    /**
     * Registers notification builder id 1 with JPush, so notifications using that id pick up the
     * sound and vibration choice. With both flags false notificationDefaults is set to 0, so
     * notifications neither ring nor vibrate.
     */
    private void resetJPushAudioAndShake(boolean shake, boolean audio) {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.drawable.mine_collect;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        // with neither enabled the defaults are cleared
        if (shake && audio) {
            // The defaults are bit flags, so enabling both ORs them into one value.
            builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        } else if (shake && !audio) {
            builder.notificationDefaults = Notification.DEFAULT_VIBRATE;
        } else if (audio && !shake) {
            builder.notificationDefaults = Notification.DEFAULT_SOUND;
        } else {
            builder.notificationDefaults = 0;
        }

        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    /**
     * Listeners are attached before setChecked, so a stored flag that differs from the toggle's
     * current state reaches onCheckedChanged, which applies it to JPush again and rewrites the
     * config. A flag that already matches the toggle fires nothing.
     */
    private void setListenser() {
        AppConfigEntity settingEntity = AppPrefs.getAppConfig(this);
        mTogBtnPushSetting.setOnCheckedChangeListener(this);
        mTogBtnVoiceSetting.setOnCheckedChangeListener(this);
        mTogBtnVibrationSetting.setOnCheckedChangeListener(this);
        mTogBtnPushSetting.setChecked(settingEntity.isPushEnable());
        mTogBtnVoiceSetting.setChecked(settingEntity.isAudioEnable());
        mTogBtnVibrationSetting.setChecked(settingEntity.isShakeEnable());
    }

    /**
     * Time of the previous switch_url_btn click, starting at construction, and the count of
     * consecutive clicks that each came within 200 ms of the one before.
     */
    long mLastTime = System.currentTimeMillis();
    int mClickNumber = 0;

    @OnClick(R.id.switch_url_btn)
    public void onClickBaseUrl() {
        // Example: a click after a pause resets the count to 0, and each later click within 200 ms
        // adds one. The twelfth click overall makes the count 11, opens the screen and resets the
        // count to 0, while any gap over 200 ms starts over.
        if (System.currentTimeMillis() - mLastTime > 200) {
            mClickNumber = 0;
        } else {
            mClickNumber++;
        }
        // Updated after the comparison, so each gap is measured from the click just before rather
        // than from the start of the run.
        mLastTime = System.currentTimeMillis();
        if (mClickNumber > 10) { // 连续快速点击超过10次
            startActivity(new Intent(this, AppDefaultSettingActivity.class));

            mClickNumber = 0;
        }
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        setListenser();
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The config is read anew on each change, so the other toggles' flags come from storage.
        // Only the changed flag is set, and the whole entity is saved at the end for every id,
        // including ids no case matches.
        AppConfigEntity settingEntity = AppPrefs.getAppConfig(this);
        AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.drawable.mine_collect;
        switch (button.getId()) {
            case R.id.mTogBtn_push_setting: {
                settingEntity.setIsPushEnable(isChecked);
                if (!isChecked) {
                    // The application instance is passed rather than this activity, so the call
                    // does not depend on this screen's context.
                    JPushInterface.stopPush(MainApplication.getInstance());
                } else {
                    JPushInterface.resumePush(MainApplication.getInstance());
                    init = false;
                }
            }
            break;
            case R.id.mTogBtn_voice_setting:
                settingEntity.setIsAudioEnable(isChecked);
                // Each case joins its new value with the other stored flag. Example: sound on and
                // vibration switched off gives resetJPushAudioAndShake(false, true), which sets
                // DEFAULT_SOUND only.
                resetJPushAudioAndShake(settingEntity.isShakeEnable(), isChecked);
                break;
            case R.id.mTogBtn_Vibration_setting:
                settingEntity.setIsShakeEnable(isChecked);
                resetJPushAudioAndShake(isChecked, settingEntity.isAudioEnable());
                break;
        }
        AppPrefs.saveAppConfig(this, settingEntity);
    }

    @OnClick({R.id.imageView_back_setting, R.id.relativeLayout_updatePwd_setting, R.id.relativeLayout_feedback_setting, R.id.relativeLayout_checkVersion, R.id.relativeLayout_exit_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_back_setting:
                finish();
                break;
            case R.id.relativeLayout_updatePwd_setting://重设密码
                intent = new Intent(SettingActivity.this, ForgetPwdActivity.class);
                // The extra key "title" is the same text as KEY_TITLE.
                intent.putExtra("title", "重置密码");
                startActivity(intent);
                break;
            case R.id.relativeLayout_feedback_setting://反馈
                intent = new Intent(SettingActivity.this, FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.relativeLayout_checkVersion://检测版本
                intent = new Intent(this, UpdateActivity.class);
                startActivity(intent);
                break;
            case R.id.relativeLayout_exit_setting:
                // Logout happens only when the dialog calls onQuit, and it is passed this
                // activity.
                new DialogForQuitApp(this, new DialogForQuitApp.QuitListener() {
                    @Override
                    public void onQuit() {
                        MainApplication.getInstance().logout(SettingActivity.this);
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }
}
