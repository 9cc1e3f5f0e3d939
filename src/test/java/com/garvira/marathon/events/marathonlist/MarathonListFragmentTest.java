/*
 * Drives the events tab of the app through a Robolectric home activity against the in-process test
 * backend, checking paging, remind, status and area filters, pull-to-refresh and opening an
 * event's detail. startEventsTab saves the seed user's profile before HomeActivity is built, then
 * finds the events fragment by the pager's tag for page 0. rows reaches the adapter wrapped inside
 * the list's header adapter, and every assertion reads its counts and events from it. Each test
 * must call TestBackend.start() before startEventsTab, and most steps wait on the backend with
 * TestBackend.waitFor because answers arrive off the main thread.
 */
package com.garvira.marathon.events.marathonlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.events.marathondetail.main.activity.MarathonDetailActivity;
import com.garvira.marathon.events.marathonlist.adapter.MarathonListAdapter;
import com.garvira.marathon.events.marathonlist.fragments.MarathonListFragment;
import com.garvira.marathon.home.activity.HomeActivity;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;

import java.time.Duration;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarathonListFragmentTest {

    /** Starts the app on its events tab, signed in as the seed user (after TestBackend.start()). */
    public static MarathonListFragment startEventsTab() {
        // The profile must be stored before the activity is built, so that the fragment's first
        // request already carries this session.
        AppPrefs.saveUserProfile(RuntimeEnvironment.getApplication(), new UserProfileEntity("seed-session-13800000000", "13800000000"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The pager adapter tags page fragments as "android:switcher:<pager id>:<position>", so
        // ":0" selects the first tab, the events list.
        return (MarathonListFragment) home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
    }

    public static MarathonListAdapter rows(MarathonListFragment fragment) {
        ListView list = fragment.getView().findViewById(R.id.xListView);
        // The list holds a header and a footer, so getAdapter returns a HeaderViewListAdapter, and
        // the event adapter is the one it wraps.
        return (MarathonListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Runs the 1.5 s delay the list waits after a pull. */
    static void afterPull() {
        // Advances the paused main looper's clock by 1500 ms, so delayed messages queued by the
        // pull or load-more run now instead of being waited for in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    @Test
    public void listPagesFiltersRemindsAndOpensDetail() {
        BackendServer server = TestBackend.start();
        MarathonListFragment fragment = startEventsTab();
        MarathonListAdapter rows = rows(fragment);
        ListView list = fragment.getView().findViewById(R.id.xListView);
        // The first page brings 5 events; the second brings 2 more, making 7.
        TestBackend.waitFor(() -> rows.getCount() == 5);
        toEnd(list); // scrolled to its end: page 2 loads
        afterPull();
        TestBackend.waitFor(() -> rows.getCount() == 7);
        toEnd(list); // and again: page 3 is empty, after which the list asks no more
        afterPull();
        // There is no count to wait for when nothing arrives, so the test waits a fixed second and
        // then idles the looper to run whatever the empty answer posted.
        TestBackend.waitMillis(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The last child is the footer; its first child's text is checked once the empty third
        // page has come back.
        assertEquals("查看更多", ((TextView) ((ViewGroup) list.getChildAt(list.getChildCount() - 1)).getChildAt(0)).getText().toString());

        // getView builds a fresh row for event 0 outside the list, and clicking its remind button
        // sends the request for the first event, e1.
        rows.getView(0, null, list).findViewById(R.id.warn).performClick();
        TestBackend.waitFor(() -> server.reminds.contains("13800000000|e1"));
        // A newly built row reads the adapter's updated state, so its button text shows whether
        // the remind was recorded.
        assertEquals("取消提醒", ((Button) rows.getView(0, null, list).findViewById(R.id.warn)).getText().toString());

        fragment.getView().findViewById(R.id.main_title_outs).performClick();
        TestBackend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        pick("报名进行中");
        TestBackend.waitFor(() -> rows.getCount() == 3);

        // Changing e4's status on the server makes one more event pass the chosen filter, so the
        // refreshed list should grow from 3 to 4 rows.
        server.events.get("e4").addProperty("status", 1);
        pull(list);
        afterPull();
        TestBackend.waitFor(() -> rows.getCount() == 4);
        // The drag starts on an event row, so a stray item click would have started the detail
        // activity; none must be queued.
        assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity()); // the pull is no tap

        // Position 1 is the first event row, because the header view takes position 0 in the list.
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(MarathonDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the id of the event in adapter row 0, the same row clicked at
        // list position 1.
        assertEquals(rows.getEvent(0).getEvent(), detail.getStringExtra("event_id"));
    }

    private static void toEnd(ListView list) {
        // getCount includes the header and footer, so the loop stops only once the footer is
        // visible; each pass scrolls half the list's height.
        while (list.getLastVisiblePosition() < list.getCount() - 1) {
            list.scrollListBy(list.getHeight() / 2);
        }
    }

    /** A finger on the first event row drags the list down past the header's height and lets go. */
    private static void pull(ListView list) {
        // Down at y=100, then ten moves of 50 px each end at y=600, a 500 px downward drag over
        // 100 ms of event time, ending with an up at that point.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 100, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE, 50, 100 + 50 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 50, 600, 0));
    }

    /** Picks an entry of the drop-down menu that is showing. */
    private static void pick(String value) {
        // The popup's content is a LinearLayout whose first child is the GridView of options.
        GridView options = (GridView) ((LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (value.equals(options.getAdapter().getItem(i))) {
                // Items are matched by adapter value, and the click passes the same index as
                // position and id.
                options.performItemClick(null, i, i);
                return;
            }
        }
        // Failing here names the missing entry, rather than leaving a later wait to time out.
        throw new AssertionError(value + " not offered");
    }

    @Test
    public void areaMoreOffersEveryProvince() {
        TestBackend.start();
        MarathonListFragment fragment = startEventsTab();
        MarathonListAdapter rows = rows(fragment);
        TestBackend.waitFor(() -> rows.getCount() == 5);
        View tab = fragment.getView().findViewById(R.id.main_title_area);
        tab.performClick();
        TestBackend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The menu drops down under its tab, not over the tabs.
        int[] tabAt = new int[2];
        tab.getLocationOnScreen(tabAt);
        // The popup window's y in its layout params must be at or below the tab's bottom edge on
        // screen, tab top plus tab height.
        assertTrue(((WindowManager.LayoutParams) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().getRootView().getLayoutParams()).y >= tabAt[1] + tab.getHeight());
        // "更多" does not filter: the same menu then lists all provinces.
        pick("更多");
        // After "更多" the same popup's grid is refilled; more than 30 entries shows the full
        // province list has replaced the short one.
        TestBackend.waitFor(() -> ((GridView) ((LinearLayout) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).getChildAt(0)).getAdapter().getCount() > 30);
        pick("四川");
        // Only one seeded event, e5, is in the chosen province, and the area tab's label takes the
        // chosen name.
        TestBackend.waitFor(() -> rows.getCount() == 1);
        assertEquals("e5", rows.getEvent(0).getEvent());
        assertEquals("四川", ((TextView) fragment.getView().findViewById(R.id.area_text)).getText().toString());
    }
}
