package com.garvira.marathon.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CooperateActivityTest {

    @Test
    public void emptyFieldIsRefusedAndFullFormReachesServer() {
        BackendServer server = TestBackend.start();
        AppPrefs.saveUserProfile(RuntimeEnvironment.getApplication(), new UserProfileEntity("seed-session-13800000000", "13800000000"));
        CooperateActivity activity = Robolectric.buildActivity(CooperateActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText_company_cooperate)).setText("跑团");
        ((EditText) activity.findViewById(R.id.editText_address_cooperate)).setText("北京");
        ((EditText) activity.findViewById(R.id.editText_content_cooperate)).setText("联合办赛");
        activity.findViewById(R.id.btn_submit_cooperate).performClick();
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
        assertTrue(server.partners.isEmpty());
        TestBackend.waitFor(() -> true); // ButterKnife takes the next click only after the looper ran

        ((EditText) activity.findViewById(R.id.editText_phone_cooperate)).setText("13900000000");
        activity.findViewById(R.id.btn_submit_cooperate).performClick();
        TestBackend.waitFor(activity::isFinishing);
        assertEquals("跑团", server.partners.get(0).get("company").getAsString());
        assertEquals("13900000000", server.partners.get(0).get("phone").getAsString());
        assertEquals("联合办赛", server.partners.get(0).get("content").getAsString());
    }
}
