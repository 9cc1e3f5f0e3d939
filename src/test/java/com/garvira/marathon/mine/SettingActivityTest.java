/*
 * Checks three settings. The exit row logs out after a confirming dialog and starts the login
 * screen. The push switch stops or resumes JPush and saves the choice in the app config. Twelve
 * quick taps on a hidden button open a screen where the server address is typed. The last test
 * points the API and HTML constants at another address first, then saves the test server's address
 * through that screen. A real request afterwards shows the constants were replaced.
 */
package com.garvira.marathon.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.Constants;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.garvira.marathon.mine.settings.SettingActivity;
import com.garvira.marathon.mine.settings.activity.AppDefaultSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void quittingLogsOutToTheLoginScreen() {
        // The saved profile makes the user signed in before the exit.
        AppPrefs.saveUserProfile(RuntimeEnvironment.getApplication(), new UserProfileEntity("seed-session-13800000000", "13800000000"));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.relativeLayout_exit_setting).performClick();
        // Runs the main looper so the confirmation dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_one).performClick();
        // The saved profile is gone after confirming.
        assertNull(AppPrefs.getUserProfile(activity));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.garvira.marathon.MainActivity", next.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again in later tests
    }

    @Test
    public void pushSwitchStopsAndResumesPushAndIsSaved() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ToggleButton push = (ToggleButton) activity.findViewById(R.id.mTogBtn_push_setting);
        push.setChecked(false);
        // The switch acts as soon as setChecked is called; no looper run is needed before the
        // check.
        assertTrue(JPushInterface.isPushStopped(activity));
        // The choice is also stored in AppPrefs' app config.
        assertFalse(AppPrefs.getAppConfig(activity).isPushEnable());
        push.setChecked(true);
        assertFalse(JPushInterface.isPushStopped(activity));
        assertTrue(AppPrefs.getAppConfig(activity).isPushEnable());
    }

    /** Twelve quick taps open the server address screen; what it saves is where requests go. */
    @Test
    public void quickTapsOpenServerAddressSettingWhichChangesApiUrl() {
        BackendServer server = TestBackend.start();
        // Both constants start on this address, which the edit field must then show.
        Constants.ApiUrls.apiUrl = Constants.HTML_BASE_URL = "http://127.0.0.1:9";
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (int i = 0; i < 12; i++) {
            settings.findViewById(R.id.switch_url_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after a frame
        }
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AppDefaultSettingActivity.class.getName(), next.getComponent().getClassName());

        AppDefaultSettingActivity screen = Robolectric.buildActivity(AppDefaultSettingActivity.class, next).setup().get();
        EditText url = (EditText) screen.findViewById(R.id.edit_api_url);
        assertEquals("http://127.0.0.1:9", url.getText().toString());
        // The test types the base address; after saving, both constants equal server.apiUrl(), the
        // address requests use.
        url.setText(server.baseUrl());
        screen.findViewById(R.id.btn_save_api_url).performClick();
        assertEquals(server.apiUrl(), Constants.ApiUrls.apiUrl);
        assertEquals(server.apiUrl(), Constants.HTML_BASE_URL);
        // A code of 1 from getPersonInfo means the request reached the test server at the saved
        // address.
        assertEquals(1, ApiClient.getApiService().getPersonInfo("13800000000", "seed-session-13800000000").blockingFirst().getCode());
    }
}
