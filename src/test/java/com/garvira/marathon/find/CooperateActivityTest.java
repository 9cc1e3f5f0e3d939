/*
 * Fills in the cooperation form and checks what reaches the server's partners list and uploads
 * map. A picture is added by clicking the add image, which starts a picker, and feeding back its
 * result as a select_result list of file paths. The first test shows that a missing phone is
 * refused before any request. It then sends a full form with one picture and matches the partner
 * record's newFiles to the stored upload. The second test returns the same picture twice and
 * removes one thumbnail, then checks that only the other picture is uploaded.
 */
package com.garvira.marathon.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.view.ViewGroup;
import android.widget.EditText;

import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.find.consults.CooperateActivity;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CooperateActivityTest {

    @Test
    public void emptyFieldIsRefusedAndFullFormReachesServerWithItsPicture() throws Exception {
        BackendServer server = TestBackend.start();
        File pic = File.createTempFile("pic", ".jpg");
        // Three bytes are enough to give a non-empty upload.
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        AppPrefs.saveUserProfile(RuntimeEnvironment.getApplication(), new UserProfileEntity("seed-session-13800000000", "13800000000"));
        CooperateActivity activity = Robolectric.buildActivity(CooperateActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText_company_cooperate)).setText("跑团");
        ((EditText) activity.findViewById(R.id.editText_address_cooperate)).setText("北京");
        ((EditText) activity.findViewById(R.id.editText_content_cooperate)).setText("联合办赛");
        // Company, address and content are filled, but the phone is not.
        activity.findViewById(R.id.btn_submit_cooperate).performClick();
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
        // The refusal happens locally: nothing reached the server.
        assertTrue(server.partners.isEmpty());
        TestBackend.waitFor(() -> true); // ButterKnife takes the next click only after the looper ran

        activity.findViewById(R.id.imageView_add_cooperate).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(pic.getPath());
        // Robolectric starts no picker, so the test answers the captured intent with RESULT_OK and
        // the chosen path, as a picker would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        ((EditText) activity.findViewById(R.id.editText_phone_cooperate)).setText("13900000000");
        // Lets the main looper run before the next click, as after the refused submit.
        TestBackend.waitFor(() -> true);
        activity.findViewById(R.id.btn_submit_cooperate).performClick();
        // A successful submit finishes the screen, so finishing marks the request as done.
        TestBackend.waitFor(activity::isFinishing);
        assertEquals("13900000000", server.partners.get(0).get("phone").getAsString());
        assertEquals("联合办赛", server.partners.get(0).get("content").getAsString());
        String key = server.uploads.keySet().iterator().next();
        // The test keeps what follows the upload key's first slash; for a key dir/x.jpg that is
        // x.jpg, and newFiles must end with it.
        assertTrue(server.partners.get(0).get("newFiles").getAsString().endsWith(key.substring(key.indexOf('/') + 1)));
    }

    @Test
    public void pictureReselectedThenRemovedIsShownOnceAndNotSent() throws Exception {
        BackendServer server = TestBackend.start();
        // Different contents let the final assertion tell which file was uploaded.
        File first = File.createTempFile("pic", ".jpg"), second = File.createTempFile("pic", ".jpg");
        Files.write(first.toPath(), new byte[]{1, 2, 3});
        Files.write(second.toPath(), new byte[]{4, 5, 6});
        AppPrefs.saveUserProfile(RuntimeEnvironment.getApplication(), new UserProfileEntity("seed-session-13800000000", "13800000000"));
        CooperateActivity activity = Robolectric.buildActivity(CooperateActivity.class).setup().get();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(first.getPath());
        // The first pass returns [first] and the second returns [first, second], because the
        // second path is added only after the first result.
        for (int pick = 0; pick < 2; pick++) { // the selector hands back the whole selection each time
            activity.findViewById(R.id.imageView_add_cooperate).performClick();
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("select_result", new ArrayList<>(picked)));
            picked.add(second.getPath());
            TestBackend.waitFor(() -> true);
        }
        ViewGroup thumbnails = (ViewGroup) activity.findViewById(R.id.myWrilayout_cooperate);
        // Two thumbnails mean the first picture, which was returned twice, is shown only once.
        assertEquals(2, thumbnails.getChildCount());
        thumbnails.getChildAt(1).performClick(); // the first picture's thumbnail, removed
        ((EditText) activity.findViewById(R.id.editText_company_cooperate)).setText("跑团");
        ((EditText) activity.findViewById(R.id.editText_address_cooperate)).setText("北京");
        ((EditText) activity.findViewById(R.id.editText_phone_cooperate)).setText("13900000000");
        ((EditText) activity.findViewById(R.id.editText_content_cooperate)).setText("联合办赛");
        activity.findViewById(R.id.btn_submit_cooperate).performClick();
        TestBackend.waitFor(activity::isFinishing);
        // The removed picture is not uploaded: there is one upload, and it holds the second file's
        // bytes.
        assertEquals(1, server.uploads.size());
        assertEquals(new String(new byte[]{4, 5, 6}), new String(server.uploads.values().iterator().next()));
    }
}
