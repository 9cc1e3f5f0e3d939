/*
 * Seeds the notice table with one notice for the signed-in mobile and one for another mobile. The
 * notice screen must list only the first, and tapping it must mark it read and open its article. A
 * confirmed clear then removes the user's notices while leaving the other user's row.
 */
package com.garvira.marathon.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
import com.garvira.marathon.common.activity.entities.NotifyInfoBean;
import com.garvira.marathon.common.activity.entities.NotifyInfoBeanDao;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.garvira.marathon.mine.notice.activity.NoticeActivity;
import com.garvira.marathon.news.article.activity.FindContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @Test
    public void storedNoticeIsListedTapMarksReadAndRoutesClearEmpties() {
        // The signed-in mobile decides which notices the screen shows.
        AppPrefs.saveUserProfile(RuntimeEnvironment.getApplication(), new UserProfileEntity("seed-session-13800000000", "13800000000"));
        NotifyInfoBeanDao dao = MainApplication.getInstance().getDaoSession().getNotifyInfoBeanDao();
        // Fields run id, mobile, title, three empty strings, route, time and flag; flag 0 is
        // unread.
        dao.insert(new NotifyInfoBean("n1", "13800000000", "报名开始", "", "", "", "article?id=a1", "2026-12-14 08:00:00", 0));
        dao.insert(new NotifyInfoBean("n2", "13700000000", "别人的消息", "", "", "", "article?id=a2", "2026-12-14 09:00:00", 0));
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.notice_xListView);
        // The other user's notice is filtered out, so the count is one.
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 1);

        // This list has no header row, so position 0 is the notice itself.
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        // Both the flag change and the activity start can lag, so the test polls for both
        // together.
        TestBackend.waitFor(() -> dao.load("n1").getFlag() == 1 && shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindContentActivity.class.getName(), next.getComponent().getClassName());
        // The id a1 comes from the route article?id=a1.
        assertEquals("a1", next.getStringExtra("data"));

        activity.findViewById(R.id.notice_clear).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the clear is confirmed
        // The list empties once the clear has run.
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals("n2", dao.loadAll().get(0).getMsgId()); // only the other user's notice is left
        assertEquals(1, dao.count());
    }
}
