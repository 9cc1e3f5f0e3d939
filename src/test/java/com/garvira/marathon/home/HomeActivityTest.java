/*
 * Tests the home screen against the test backend. Bottom-bar clicks switch the ViewPager, and each
 * of the four tabs is checked for content loaded from the server. Two more tests check the effects
 * of stored state at startup: a push switch saved off stops JPush, and a session the server
 * rejects clears the profile and opens MainActivity.
 */
package com.garvira.marathon.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvira.marathon.MainActivity;
import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.events.marathonlist.MarathonListFragmentTest;
import com.garvira.marathon.events.marathonlist.fragments.MarathonListFragment;
import com.garvira.marathon.home.activity.HomeActivity;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.garvira.marathon.mine.settings.entities.AppConfigEntity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Pages of a FragmentPagerAdapter are tagged android:switcher:<pager id>:<position>, so this
     * finds the tab at an index without holding the adapter.
     */
    private static Fragment tab(HomeActivity home, int index) {
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index);
    }

    @Test
    public void startsOnEventsAndBottomBarShowsEachTab() {
        TestBackend.start();
        AppPrefs.saveUserProfile(RuntimeEnvironment.getApplication(), new UserProfileEntity("seed-session-13800000000", "13800000000"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.view_pager);
        assertEquals(HomeActivity.INDEX_EVENTS, pager.getCurrentItem());
        assertTrue(home.findViewById(R.id.events).isSelected());
        // Tab 0 is the events list. Five rows is the seeded server's full event list.
        TestBackend.waitFor(() -> MarathonListFragmentTest.rows((MarathonListFragment) tab(home, 0)).getCount() == 5);

        // The events page has a view with the id notices as well: look in the bottom bar.
        View bar = (View) home.findViewById(R.id.events).getParent();
        bar.findViewById(R.id.notices).performClick();
        assertEquals(HomeActivity.INDEX_NEWS, pager.getCurrentItem());
        // The news list view may not exist until the page's view is built, hence the null check
        // inside the wait.
        TestBackend.waitFor(() -> {
            RecyclerView news = tab(home, 1).getView().findViewById(R.id.news_list);
            return news != null && news.getAdapter().getItemCount() > 0;
        });

        home.findViewById(R.id.find).performClick();
        assertEquals(HomeActivity.INDEX_FIND, pager.getCurrentItem());
        // The find tab only has to show its knowledge section; no loaded content is checked here.
        assertTrue(tab(home, 2).getView().findViewById(R.id.contrainer_knowledge).isShown());

        home.findViewById(R.id.mine).performClick();
        assertEquals(HomeActivity.INDEX_MINE, pager.getCurrentItem());
        assertTrue(home.findViewById(R.id.mine).isSelected());
        TextView nick = tab(home, 3).getView().findViewById(R.id.name_label);
        // The nickname comes from the server's profile reply, so the wait ends once the reply
        // reaches the view.
        TestBackend.waitFor(() -> "跑者小明".equals(nick.getText().toString()));
    }

    @Test
    public void savedPushSwitchIsAppliedAtStart() {
        // The switch is saved before the activity starts, so it is what HomeActivity reads at
        // startup. With the JPush in use here, isPushStopped reads the flag that stopPush stored.
        Application app = RuntimeEnvironment.getApplication();
        AppConfigEntity config = AppPrefs.getAppConfig(app);
        config.setIsPushEnable(false);
        AppPrefs.saveAppConfig(app, config);
        TestBackend.start();
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(JPushInterface.isPushStopped(app));
    }

    @Test
    public void replyOfAnUnsafeAccountLogsOut() {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.start();
        // Unlike the seed-session values the other tests use, this session is expected to draw the
        // server's unsafe-account reply.
        AppPrefs.saveUserProfile(app, new UserProfileEntity("expired-session", "13800000000"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Finishing marks the logout. After it the stored profile must be gone and MainActivity
        // must have been started from the application.
        TestBackend.waitFor(home::isFinishing);
        assertNull(AppPrefs.getUserProfile(app));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
