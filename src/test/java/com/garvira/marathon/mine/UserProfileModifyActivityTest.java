/*
 * Exercises the profile edit screen against the test backend: a nickname set through the shared
 * edit activity, a sex picked from a dialog, and a picture upload made to fail by stopping the
 * server. The nickname path is played by hand: the profile's click queues an intent, the editor is
 * built from it and saves, and its result intent is fed back to the profile with receiveResult.
 * Each change is checked on screen and, where the code reads it, in the server's user record and
 * in the stored profile. The server is stopped only for the last step, so the earlier updates
 * still reach it.
 */
package com.garvira.marathon.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
import com.garvira.marathon.common.activity.CommonModifyActivity;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.mine.info.acticity.UserProfileModifyActivity;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserProfileModifyActivityTest {

    @Test
    public void changedNickAndSexShowAfterServerAnswers() {
        BackendServer server = TestBackend.start();
        UserProfileEntity me = new UserProfileEntity("seed-session-13800000000", "13800000000");
        AppPrefs.saveUserProfile(RuntimeEnvironment.getApplication(), me);
        // The screen reads the profile to edit from the "data" extra, the same entity saved as the
        // signed-in user.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UserProfileModifyActivity.class).putExtra("data", me);
        UserProfileModifyActivity profile = Robolectric.buildActivity(UserProfileModifyActivity.class, start).setup().get();

        profile.findViewById(R.id.nick_name_layout).performClick();
        // Clicking the nickname row does not open the editor by itself under Robolectric; it only
        // queues the intent, which the test takes and builds.
        Intent toEditor = shadowOf(profile).getNextStartedActivity();
        assertEquals(CommonModifyActivity.class.getName(), toEditor.getComponent().getClassName());
        CommonModifyActivity editor = Robolectric.buildActivity(CommonModifyActivity.class, toEditor).setup().get();
        ((EditText) editor.findViewById(R.id.input_edit)).setText("飞毛腿");
        // saveAction is called with a null view, so it must not depend on the clicked view.
        editor.saveAction(null);
        // Hands the editor's result back to the profile as RESULT_OK, as the platform would after
        // the editor finishes.
        shadowOf(profile).receiveResult(toEditor, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        TextView nick = (TextView) profile.findViewById(R.id.nick_name);
        // The label changes only once the server's answer arrives, so the test waits on it and
        // then checks the server's copy.
        TestBackend.waitFor(() -> "飞毛腿".equals(nick.getText().toString()));
        assertEquals("飞毛腿", server.users.get("13800000000").get("nick").getAsString());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after a frame
        profile.findViewById(R.id.sex_layout).performClick();
        ListView sexes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        // Item 1 of the dialog's list is picked; it is expected to show "女" and to be stored as
        // sex 0 on the server and in the saved profile.
        sexes.performItemClick(null, 1, 1);
        TextView sex = (TextView) profile.findViewById(R.id.sex_tv);
        // All three must agree at once, screen, server record and stored profile, so the wait
        // covers them together.
        TestBackend.waitFor(() -> "女".equals(sex.getText().toString())
                && server.users.get("13800000000").get("sex").getAsInt() == 0
                && AppPrefs.getUserProfile(profile).getSex() == 0);

        // a new picture whose upload can't get its OSS token (the server gone) is reported as failed
        server.stop();
        // Runs pending main-thread work after the stop, so the next click is handled as a new
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.photo_layout).performClick();
        Intent selector = shadowOf(profile).getNextStartedActivity();
        // The picker's answer is faked with a "select_result" list holding one path that does not
        // exist.
        shadowOf(profile).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList("/no/such.jpg"))));
        // Requesting the upload token fails with the server stopped, and the screen must report
        // that with this toast.
        TestBackend.waitFor(() -> "上传失败!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
