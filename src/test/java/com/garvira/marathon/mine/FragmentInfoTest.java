/*
 * Hosts the info fragment in a plain FragmentActivity and checks the profile the server returns
 * for the saved session. The nickname and 跑跑号 must be shown, and the nickname must be written back
 * to the stored profile.
 */
package com.garvira.marathon.mine;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.garvira.marathon.mine.main.fragments.FragmentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentInfoTest {

    @Test
    public void mineTabShowsTheServersProfileAndKeepsIt() {
        TestBackend.start();
        AppPrefs.saveUserProfile(RuntimeEnvironment.getApplication(), new UserProfileEntity("seed-session-13800000000", "13800000000"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentInfo tab = new FragmentInfo();
        // commitNow attaches the fragment at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        TextView nick = (TextView) tab.getView().findViewById(R.id.name_label);
        // Waiting on the text marks the reply's arrival, and the checks below run only after it.
        TestBackend.waitFor(() -> "跑者小明".equals(nick.getText().toString()));
        assertEquals("跑跑号:10001", ((TextView) tab.getView().findViewById(R.id.pp_id)).getText().toString());
        // Reading the stored profile again shows the reply replaced the saved one, not only the
        // text in the view.
        assertEquals("跑者小明", AppPrefs.getUserProfile(host).getNick());
    }
}
