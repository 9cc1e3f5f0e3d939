/*
 * Covers the consultation screens. The first test checks that the hub's two entries start the
 * cooperation and question-list screens. It then replays the question-list intent, taps the first
 * question and checks that its title and article page reach the content screen. The second test
 * seeds ten extra copies of article a39 so the list spans two pages. It refreshes, then checks
 * that loading more still appends the second page to the refreshed list.
 */
package com.garvira.marathon.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.find.consults.ConsultsActivity;
import com.garvira.marathon.find.consults.CooperateActivity;
import com.garvira.marathon.find.consults.QuestionContentActivity;
import com.garvira.marathon.find.consults.QuestionListActivity;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ConsultsActivityTest {

    @Test
    public void questionListOpensAQuestion() {
        BackendServer server = TestBackend.start();
        AppPrefs.saveUserProfile(RuntimeEnvironment.getApplication(), new UserProfileEntity("seed-session-13800000000", "13800000000"));
        ConsultsActivity hub = Robolectric.buildActivity(ConsultsActivity.class).setup().get();
        hub.findViewById(R.id.consult_cooperate).performClick();
        assertEquals(CooperateActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.consult_question).performClick();
        // This intent is used to build the list activity below, so any extras the hub put in it
        // arrive there.
        Intent intent = shadowOf(hub).getNextStartedActivity();

        QuestionListActivity questions = Robolectric.buildActivity(QuestionListActivity.class, intent).setup().get();
        ListView list = (ListView) questions.findViewById(R.id.fragment_question_xlistview);
        // A count above two means at least one question besides the header and footer rows.
        TestBackend.waitFor(() -> list.getAdapter().getCount() > 2);
        // Row 0 is the pull-to-refresh header.
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        Intent open = shadowOf(questions).getNextStartedActivity();
        assertEquals("常见问题1：如何报名？", open.getStringExtra("name"));

        QuestionContentActivity content = Robolectric.buildActivity(QuestionContentActivity.class, open).setup().get();
        assertEquals("常见问题1：如何报名？", ((TextView) content.findViewById(R.id.questionlistcontent_title)).getText().toString());
        // The web view's last URL is the a39 article page on the server's API address, the article
        // behind the first question.
        assertEquals(server.apiUrl() + "/html/article/a39", shadowOf((android.webkit.WebView) content.findViewById(R.id.questioncontent_webview)).getLastLoadedUrl());
    }

    @Test
    public void refreshedQuestionListStillAppendsTheNextPage() {
        BackendServer server = TestBackend.start();
        for (int i = 0; i < 10; i++) { // 13 questions: a full first page, three on the second
            JsonObject copy = server.copy(server.articles.get("a39"));
            copy.addProperty("articleId", "q" + i);
            // Each copy gets its own articleId, which is also its map key, so ten distinct
            // questions are added.
            server.articles.put("q" + i, copy);
        }
        QuestionListActivity questions = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        ListView list = (ListView) questions.findViewById(R.id.fragment_question_xlistview);
        // Ten questions on the first page plus the two extra rows.
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 12); // with the header and footer rows
        // Kept by reference: after the refresh, row 1 must hold a different object, which shows
        // the first page was loaded again.
        Object shown = list.getAdapter().getItem(1);
        questions.onRefresh();
        // Advances the main looper clock by 1.5 s, so work posted with a delay up to that long
        // runs before polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        TestBackend.waitFor(() -> list.getAdapter().getItem(1) != shown);
        questions.onLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Thirteen questions plus the header and footer rows: the three second-page questions were
        // appended after the ten.
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 15);
    }
}
