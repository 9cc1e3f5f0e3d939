/*
 * Checks the knowledge article list against the test backend. It saves a login profile and starts
 * the activity, waits for articles, reads the first article row's title, and then clicks that row
 * to confirm the article screen opens with the article's id.
 */
package com.garvira.marathon.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.find.knowledgets.activity.KnowledgeListActivity;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.garvira.marathon.news.article.activity.FindContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeListActivityTest {

    @Test
    public void listShowsArticlesAndRowOpensArticle() {
        TestBackend.start();
        // The profile is saved before the activity is built, so the activity starts as a logged-in
        // user.
        AppPrefs.saveUserProfile(RuntimeEnvironment.getApplication(), new UserProfileEntity("seed-session-13800000000", "13800000000"));
        KnowledgeListActivity activity = Robolectric.buildActivity(KnowledgeListActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.repository_xlistview);
        // The adapter count includes the pull-to-refresh header, so more than two means articles
        // have loaded.
        TestBackend.waitFor(() -> list.getAdapter().getCount() > 2);
        // Row 0 is the pull-to-refresh header.
        TextView title = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv1_reposi);
        assertEquals("马拉松知识1", title.getText().toString());

        // Position 1 is the first article. FindContentActivity is expected to receive its seeded
        // id, a27, in the data extra.
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a27", next.getStringExtra("data"));
    }
}
