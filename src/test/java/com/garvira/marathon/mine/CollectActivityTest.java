/*
 * Checks the collected-articles screen against the test backend: a collect seeded on the server
 * shows as a row, and removing it by long press works only when the server accepts it. The
 * activity is built after the profile is saved and the collect is added, so its first load already
 * sees the row. Both removals go through the list's long-click listener and the confirm dialog's
 * positive button, and only the second, made after the collect is restored on the server, may
 * change the list or show the success toast.
 */
package com.garvira.marathon.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.mine.collects.activity.CollectActivity;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @Test
    public void collectedArticleIsListedAndLongPressRemovesIt() {
        BackendServer server = TestBackend.start();
        AppPrefs.saveUserProfile(RuntimeEnvironment.getApplication(), new UserProfileEntity("seed-session-13800000000", "13800000000"));
        // Collect keys on the server take the form "<mobile>|<article id>".
        server.collects.add("13800000000|a1");
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.collect_xlistview);
        // header + one article + footer
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 3);
        // Position 1 is the single article row; its title must equal the seeded article's name on
        // the server.
        TextView title = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv1_collect);
        assertEquals(server.articles.get("a1").get("name").getAsString(), title.getText().toString());

        // a removal that the server refuses (the article no longer collected there) is not shown as done
        server.collects.clear();
        // Calls the listener directly with position 1 and id 1, the article row, instead of
        // simulating a real long press.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A refused removal has no state change to wait for, so the test waits a fixed second
        // before checking that nothing changed.
        TestBackend.waitMillis(1000);
        assertNotEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        // The row stays: the count is still header, article and footer.
        assertEquals(3, list.getAdapter().getCount());

        server.collects.add("13800000000|a1");
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An accepted removal leaves only the header and footer, and the server's collect set is
        // emptied by that request.
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.collects.isEmpty());
    }
}
