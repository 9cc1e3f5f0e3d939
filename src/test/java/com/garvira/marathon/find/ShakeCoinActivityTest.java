/*
 * Tests the shake-for-coins screen with a registered accelerometer and sensor events sent by hand.
 * open seeds how many shakes the user has already used today on the server, then starts the
 * screen. The screen shows the chances left, and a strong shake draws coins from the server and
 * shows them in a dialog. With no chances left, the day is recorded in AppPrefs and shakes change
 * nothing. Every test calls open first, because shake needs app and sensor to be set.
 */
package com.garvira.marathon.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.find.shakecoins.activity.ShakeCoinActivity;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ShakeCoinActivityTest {

    private BackendServer server;
    private Application app;
    /**
     * One accelerometer per test instance; the same object is registered in open and named in
     * every event.
     */
    private Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    /**
     * Kept so a test can pause and resume the running activity.
     */
    private ActivityController<ShakeCoinActivity> controller;

    private ShakeCoinActivity open(int usedToday) {
        server = TestBackend.start();
        // Today's count is keyed by the mobile and BackendServer.today(), joined with a bar, which
        // is the same key the assertions read.
        server.shakes.put("13800000000|" + BackendServer.today(), usedToday);
        app = RuntimeEnvironment.getApplication();
        AppPrefs.saveUserProfile(app, new UserProfileEntity("seed-session-13800000000", "13800000000"));
        // The sensor is registered before setup, so the activity finds an accelerometer when it
        // starts.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
        controller = Robolectric.buildActivity(ShakeCoinActivity.class).setup();
        return controller.get();
    }

    private void shake(float x) {
        ShadowSensorManager sm = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // x carries the shake, y is zero and z holds about one gravity, 9.8.
        sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{x, 0, 9.8f}).build());
    }

    @Test
    public void strongShakeWinsCoinsAndShowsCount() {
        ShakeCoinActivity activity = open(0);
        TextView count = (TextView) activity.findViewById(R.id.shake1_tv2);
        TestBackend.waitFor(() -> count.getText().toString().contains("3次"));
        // The weak shake at 5 must not use a chance; only the shake at 25 should drop the count
        // from three to two.
        shake(5);
        shake(25);
        TestBackend.waitFor(() -> count.getText().toString().contains("2次"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(R.id.message_tv)).getText().toString();
        assertTrue(message, message.matches("恭喜你，摇到[1-5]个跑跑币！"));
        // The matched message contains only the won digit, so stripping non-digits gives it:
        // 恭喜你，摇到3个跑跑币！ gives 3 and expects 503 coins, 500 plus 3.
        int won = Integer.parseInt(message.replaceAll("\\D", ""));
        assertEquals(500 + won, BackendServer.num(server.users.get("13800000000"), "coins"));
        // The server recorded exactly one used shake for today.
        assertEquals(Integer.valueOf(1), server.shakes.get("13800000000|" + BackendServer.today()));
    }

    @Test
    public void noChanceLeftRecordsTheDayAndIgnoresShakes() {
        ShakeCoinActivity activity = open(3);
        TestBackend.waitFor(() -> AppPrefs.isShakeCoinToday(app));
        assertTrue(((TextView) activity.findViewById(R.id.shake1_tv2)).getText().toString().contains("用光"));
        shake(25);
        // Lets any work the shake started run before the count is checked.
        TestBackend.waitFor(() -> true);
        assertEquals(Integer.valueOf(3), server.shakes.get("13800000000|" + BackendServer.today()));
    }

    @Test
    public void shakeAfterLeavingAndReturningStillCounts() {
        ShakeCoinActivity activity = open(0);
        TextView count = (TextView) activity.findViewById(R.id.shake1_tv2);
        TestBackend.waitFor(() -> count.getText().toString().contains("3次"));
        controller.pause().resume(); // another screen was on top for a while
        // After a pause and resume, the screen must still react to a shake.
        shake(25);
        TestBackend.waitFor(() -> count.getText().toString().contains("2次"));
    }
}
