/*
 * Tests the news tab and its article lists against the test backend, each hosted in a plain
 * FragmentActivity. FragmentNews loads the categories, fills its pager and tab strip, and marks
 * the current category in the all-categories grid; each pager page is a FragmentNewsList that
 * loads pages of articles and starts FindContentActivity with the article id when a row is
 * clicked. One test recreates the activity and reaches the restored list through the child
 * fragment manager by the pager's page tag. Another builds a list directly for the "news" category
 * with seeded articles changed to lack a picture or to carry an unknown layout.
 */
package com.garvira.marathon.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
import com.garvira.marathon.news.article.activity.FindContentActivity;
import com.garvira.marathon.news.main.fragments.FragmentNews;
import com.garvira.marathon.news.main.fragments.FragmentNewsList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** The news tab lists the categories, marks the current one in the grid, pages the first one's articles and opens a row. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @Test
    public void tabShowsCategoriesPagesArticlesAndOpensOne() {
        TestBackend.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentNews news = new FragmentNews();
        // commitNow adds the fragment at once, so its view exists as soon as this line returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        ViewPager pager = (ViewPager) news.getView().findViewById(R.id.view_pager);
        // The adapter is set only after the categories arrive; the seeded data has three.
        TestBackend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        ViewGroup tabs = (ViewGroup) news.getView().findViewById(R.id.content_layout);
        assertEquals("资讯", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("装备", ((TextView) tabs.getChildAt(2)).getText().toString());
        // Selecting the second tab makes it the current category, which the grid must then mark.
        tabs.getChildAt(1).performClick();
        news.getView().findViewById(R.id.view_all_button).performClick();
        GridView grid = (GridView) news.getView().findViewById(R.id.view_all_module_layout);
        TestBackend.waitFor(() -> grid.getChildCount() == 3);
        TextView current = (TextView) grid.getChildAt(1); // the current label reads on its background
        // The current label's text colour must differ from its background fill, so the label reads
        // on it.
        assertNotEquals(current.getCurrentTextColor(), ((GradientDrawable) current.getBackground().getCurrent()).getColor().getDefaultColor());

        // getItem is expected to return the page fragment already shown in the pager, so its view
        // and list are live.
        FragmentNewsList first = (FragmentNewsList) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView list = (RecyclerView) first.getView().findViewById(R.id.news_list);
        // The carousel row plus the first page of ten "news" articles, then the last two.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Calls the load-more callback directly with a null layout, as the refresh layout would at
        // the list's end.
        first.onBGARefreshLayoutBeginLoadingMore(null);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 13);

        list.scrollToPosition(0);
        // Position 1 is the first article, after the carousel at 0.
        TestBackend.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The row opens the article asynchronously, so the test waits for a queued start before
        // reading it.
        TestBackend.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(FindContentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("a1", open.getStringExtra("data"));
    }

    /** After the activity is recreated (a rotation), the restored first list still shows its category and opens a row. */
    @Test
    public void restoredListKeepsItsCategoryAndOpensArticles() {
        TestBackend.start();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentNews before = new FragmentNews();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, before, "news").commitNow();
        ViewPager pager = (ViewPager) before.getView().findViewById(R.id.view_pager);
        TestBackend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // recreate tears down and rebuilds the activity, and the fragment manager restores
        // FragmentNews and its pages from saved state.
        controller.recreate();
        FragmentActivity host = controller.get();
        FragmentNews news = (FragmentNews) host.getSupportFragmentManager().findFragmentByTag("news");
        String firstPage = "android:switcher:" + R.id.view_pager + ":0"; // the pager adapter's tag for page 0
        // The restored page fragment is reached through FragmentNews's child fragment manager,
        // since the pager's pages live there.
        TestBackend.waitFor(() -> news.getChildFragmentManager().findFragmentByTag(firstPage) != null);
        RecyclerView list = (RecyclerView) news.getChildFragmentManager().findFragmentByTag(firstPage).getView().findViewById(R.id.news_list);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 11);
        TestBackend.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestBackend.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("a1", shadowOf(host).getNextStartedActivity().getStringExtra("data"));
    }

    @Test
    public void articlesWithoutPictureOrWithUnknownLayoutAreListed() {
        BackendServer server = TestBackend.start();
        // a3 loses its picture and a4 gets layout 9, the cases whose rows must still be built and
        // listed.
        server.articles.get("a3").remove("image");
        server.articles.get("a4").addProperty("layout", 9);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The list is created straight for the "news" category, without the tab around it.
        FragmentNewsList news = FragmentNewsList.getInstance("news", null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        RecyclerView list = (RecyclerView) news.getView().findViewById(R.id.news_list);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(4);
        // Row 3 and row 4 are the changed articles; both must be bound, and row 4's title shows a4
        // was listed.
        TestBackend.waitFor(() -> list.findViewHolderForAdapterPosition(3) != null && list.findViewHolderForAdapterPosition(4) != null);
        assertEquals("跑步资讯第4期", ((TextView) list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.title)).getText().toString());
    }
}
