/*
 * Submits feedback with a picture and checks what reaches the test backend. The test fakes the
 * picker's result with a temporary file, types the problem and submits. It then compares the
 * server's stored feedback with its uploads: the picture's upload key must end the feedback's
 * newFiles address.
 */
package com.garvira.marathon.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.garvira.marathon.mine.settings.FeedBackActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void feedbackWithPictureReachesServerWithItsAddress() throws Exception {
        BackendServer server = TestBackend.start();
        AppPrefs.saveUserProfile(RuntimeEnvironment.getApplication(), new UserProfileEntity("seed-session-13800000000", "13800000000"));
        File pic = File.createTempFile("pic", ".jpg");
        // Three bytes are enough, because only the path and the upload are checked, not the image.
        Files.write(pic.toPath(), new byte[]{1, 2, 3});

        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        activity.findViewById(R.id.feedback_addPic).performClick();
        Intent selector = shadowOf(activity).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(pic.getPath());
        // The picker's reply is handed in directly as a list of paths under select_result, the
        // extra the activity reads.
        shadowOf(activity).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        ((EditText) activity.findViewById(R.id.feedback_Editext)).setText("地图不准");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next click through after a frame
        activity.findViewById(R.id.feedback_btn_submit).performClick();

        TestBackend.waitFor(activity::isFinishing); // closes once the server took the feedback
        JsonObject f = server.feedbacks.get(0);
        assertEquals("地图不准", f.get("problem").getAsString());
        // The test uploads one picture, so the first key is that picture's key.
        String key = server.uploads.keySet().iterator().next();
        assertTrue(f.get("newFiles").getAsString().endsWith("/" + key));
    }
}
