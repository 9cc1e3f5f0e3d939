/*
 * Drives JPushReceiver directly with the broadcast actions for a received and an opened
 * notification, then checks what reached the notice table and which screen was started. Both tests
 * send the same message m1, built by push, whose extra JSON carries a title, a date and the route
 * article?id=a1. Storing happens asynchronously, so each test polls the DAO before asserting.
 * Without a user, opening the push goes to MainActivity; with one, it goes to the article and the
 * stored row's flag goes from 0 to 1.
 */
package com.garvira.marathon.common.receivers;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    /** A push received signed out is listed; opened without a logged-in user it routes to login. */
    @Test
    public void pushWithoutLoginIsListedAndOpensLogin() {
        Application app = RuntimeEnvironment.getApplication();
        new JPushReceiver().onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
        // The receiver's insert lands later, so the test polls the DAO using the MSG_ID extra.
        TestBackend.waitFor(() -> MainApplication.getInstance().getDaoSession().getNotifyInfoBeanDao().load("m1") != null);
        // The notice screen lists the stored push even though no one is logged in.
        ListView list = (ListView) Robolectric.buildActivity(NoticeActivity.class).setup().get().findViewById(R.id.notice_xListView);
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 1);
        // The open comes after the listing, so the stored row already exists when the open
        // arrives.
        new JPushReceiver().onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        assertEquals("com.garvira.marathon.MainActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A received push is stored unread; opening it marks it read and opens the article it names. */
    @Test
    public void receivedPushIsStoredAndOpeningRoutesAndMarksRead() {
        Application app = RuntimeEnvironment.getApplication();
        // The profile is saved and then MainApplication's copy is cleared, yet the row must still
        // carry this mobile, so the test expects the receiver to use what AppPrefs saved.
        AppPrefs.saveUserProfile(app, new UserProfileEntity("seed-session-13800000000", "13800000000"));
        MainApplication.getInstance().clearUserProfile();
        NotifyInfoBeanDao dao = MainApplication.getInstance().getDaoSession().getNotifyInfoBeanDao();
        new JPushReceiver().onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
        TestBackend.waitFor(() -> dao.load("m1") != null);
        // Flag 0 is the unread state the docstring refers to; the last wait expects 1 once the
        // push is opened.
        assertEquals(0, dao.load("m1").getFlag());
        assertEquals("13800000000", dao.load("m1").getMobile());

        new JPushReceiver().onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(FindContentActivity.class.getName(), article.getComponent().getClassName());
        // The route's id parameter, a1, becomes the data extra.
        assertEquals("a1", article.getStringExtra("data"));
        TestBackend.waitFor(() -> dao.load("m1").getFlag() == 1);
    }

    /**
     * Every call carries the same message id, so the RECEIVED and OPENED broadcasts refer to one
     * stored row.
     */
    private static Intent push(String action) {
        return new Intent(action).putExtra("cn.jpush.android.MSG_ID", "m1").putExtra("cn.jpush.android.EXTRA",
                "{\"s\":{\"title\":\"报名开始\",\"pushDate\":\"2026-12-14\"},\"c\":\"article?id=a1\"}");
    }
}
