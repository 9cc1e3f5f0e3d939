/*
 * Opens the marathon detail screen for events e1, e2 and e3 and checks its tabs against
 * TestBackend's server. The tests cover the introduction page, enrol button and share dialog, the
 * guide articles with like and collect, an outside event's enrol page, and the news tab before and
 * after the activity is recreated. Each test starts a fresh server. texts gathers a view tree's
 * text so a list can be searched without knowing its row layout.
 */
package com.garvira.marathon.events.marathondetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
import com.garvira.marathon.common.activity.CommonWebViewActivity;
import com.garvira.marathon.common.entities.MarathonSharebean;
import com.garvira.marathon.common.fragments.MarathonShareFragment;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.events.marathondetail.guides.activity.AroundContentActivity;
import com.garvira.marathon.events.marathondetail.guides.activity.AroundListActivity;
import com.garvira.marathon.events.marathondetail.main.activity.MarathonDetailActivity;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarathonDetailActivityTest {

    /**
     * Saves the seed profile first so that the screen loads as that user; event_id chooses the
     * event.
     */
    private static MarathonDetailActivity open(String eventId) {
        AppPrefs.saveUserProfile(RuntimeEnvironment.getApplication(), new UserProfileEntity("seed-session-13800000000", "13800000000"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarathonDetailActivity.class).putExtra("event_id", eventId);
        return Robolectric.buildActivity(MarathonDetailActivity.class, intent).setup().get();
    }

    @Test
    public void introductionShowsAndEventIsShared() {
        BackendServer server = TestBackend.start();
        MarathonDetailActivity detail = open("e1");
        Button enroll = (Button) detail.findViewById(R.id.fragment_match_enroll);
        // The button shows only once the event has loaded; for e1 it is disabled and labelled
        // 报名未开始.
        TestBackend.waitFor(() -> enroll.getVisibility() == View.VISIBLE);
        assertEquals("报名未开始", enroll.getText().toString());
        assertFalse(enroll.isEnabled());
        WebView page = (WebView) detail.findViewById(R.id.fragment_match_webView);
        // The introduction loads the server's html/event/e1 page.
        assertEquals(server.baseUrl() + "html/event/e1", shadowOf(page).getLastLoadedUrl());

        detail.findViewById(R.id.share).performClick();
        // The share dialog is a fragment tagged "show dialog", and its arguments carry what is
        // shared under "data".
        TestBackend.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("show dialog") != null);
        MarathonShareFragment share = (MarathonShareFragment) detail.getSupportFragmentManager().findFragmentByTag("show dialog");
        MarathonSharebean shared = (MarathonSharebean) share.getArguments().getSerializable("data");
        assertEquals("北京马拉松", shared.subTitle);
        assertEquals(server.baseUrl() + "html/event/e1", shared.url);
        share.getView().findViewById(R.id.item_layout_wechat).performClick();
        // Lets ButterKnife take clicks again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void guideArticleOpensAndLikeAndCollectReachServer() {
        BackendServer server = TestBackend.start();
        MarathonDetailActivity detail = open("e1");
        detail.findViewById(R.id.around).performClick();
        ListView guides = (ListView) detail.findViewById(R.id.list_view);
        // The around tab lists two guides, and the first one opens its article list.
        TestBackend.waitFor(() -> guides.getAdapter().getCount() == 2);
        guides.performItemClick(null, 0, 0);

        // Built from the intent the detail started; its title bar shows the guide's name.
        AroundListActivity around = Robolectric.buildActivity(AroundListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("美食", ((TextView) around.findViewById(R.id.title_bar_text)).getText().toString());
        ListView articles = (ListView) around.findViewById(R.id.xListView);
        // Two articles between the list's header and footer.
        TestBackend.waitFor(() -> articles.getAdapter().getCount() == 4);
        // Position 1 is the first article.
        articles.performItemClick(null, 1, 0);

        AroundContentActivity content = Robolectric.buildActivity(AroundContentActivity.class, shadowOf(around).getNextStartedActivity()).setup().get();
        assertEquals("北京烤鸭推荐", ((TextView) content.findViewById(R.id.bar_title_text)).getText().toString());
        content.findViewById(R.id.like_container).performClick();
        // The like reaches the server as a phone|article key.
        TestBackend.waitFor(() -> server.likes.contains("13800000000|a23"));
        content.findViewById(R.id.collect_container).performClick();
        // The icon turns active once the server's reply arrives; the count then reads 1.
        TestBackend.waitFor(() -> content.findViewById(R.id.collect_icon).isActivated());
        assertTrue(server.collects.contains("13800000000|a23"));
        assertEquals("1", ((TextView) content.findViewById(R.id.collect_text)).getText().toString());
    }

    @Test
    public void enrollOfAnOutsideEventOpensItsPage() {
        BackendServer server = TestBackend.start();
        MarathonDetailActivity detail = open("e3");
        Button enroll = (Button) detail.findViewById(R.id.fragment_match_enroll);
        // e3's button becomes enabled once loaded, and its click opens the event's own enrol page
        // in the web view screen.
        TestBackend.waitFor(enroll::isEnabled);
        enroll.performClick();
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "html/event/e3/enroll", page.getStringExtra("URL"));
        // Idles so that ButterKnife's re-enable post runs before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newsTabListsOnlyThisEventsArticles() {
        TestBackend.start();
        MarathonDetailActivity detail = open("e2");
        detail.findViewById(R.id.review).performClick();
        RecyclerView news = (RecyclerView) detail.findViewById(R.id.news_list);
        // Waits for e2's review to appear; the empty view stays hidden and e1's review never
        // shows.
        TestBackend.waitFor(() -> texts(news).contains("上海半马往届回顾"));
        assertEquals(View.GONE, detail.findViewById(R.id.content_empty).getVisibility());
        assertFalse(texts(news).contains("北京马拉松往届回顾"));
    }

    /** Recreated (a rotation), the event's news still lists this event's articles, and a row opens its article. */
    @Test
    public void restoredNewsTabKeepsItsEventAndOpensArticles() {
        TestBackend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarathonDetailActivity.class).putExtra("event_id", "e2");
        // recreate destroys the activity and rebuilds it from its saved state, as a rotation
        // would; the event id has to survive this.
        MarathonDetailActivity detail = Robolectric.buildActivity(MarathonDetailActivity.class, intent).setup().recreate().get();
        detail.findViewById(R.id.review).performClick();
        RecyclerView news = (RecyclerView) detail.findViewById(R.id.news_list);
        TestBackend.waitFor(() -> texts(news).contains("上海半马往届回顾"));
        assertFalse(texts(news).contains("北京马拉松往届回顾"));
        // Clicks the last row on screen, whose article id, a22, goes out as the started intent's
        // data extra.
        news.getChildAt(news.getChildCount() - 1).performClick();
        TestBackend.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("a22", shadowOf(detail).getNextStartedActivity().getStringExtra("data"));
    }

    /**
     * Collects every TextView's text under view, depth first, one per line; a view that is neither
     * a TextView nor a ViewGroup adds nothing, so contains can search across all of a list's rows.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
