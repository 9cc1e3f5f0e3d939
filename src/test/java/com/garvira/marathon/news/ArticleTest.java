/*
 * Covers the article screens against the test backend: the article page with its hot comments,
 * commenting, collecting, uncollecting and sharing, the all-comments list with likes and replies,
 * nested reply floors laid out without overlap, and the older article page's night mode. The first
 * test signs in with a real session from server.login and clears the application's cached profile
 * so the stored one is read. It sets location system properties for the comment's location and
 * clears them at its end. The steps depend on one another: the posted comment becomes the fourth
 * server comment, is liked from the all-comments list, and is then found again by its content.
 */
package com.garvira.marathon.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.garvira.marathon.ArticleDetailActivity;
import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.garvira.marathon.news.article.activity.AllCommentActivity;
import com.garvira.marathon.news.article.activity.FindContentActivity;
import com.garvira.marathon.utils.SharePerferenceUtils;

import java.util.Collections;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An article with its comments; comment, collect, share; all comments with a like. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @Test
    public void articleCommentsCollectShareAndLike() {
        BackendServer server = TestBackend.start();
        UserProfileEntity me = new UserProfileEntity();
        me.setMobile("13800000000");
        // A session made by the server's own login is stored, so that comment, collect and like
        // requests are accepted for this mobile.
        me.setSessionid(server.login("13800000000"));
        AppPrefs.saveUserProfile(RuntimeEnvironment.getApplication(), me);
        // Dropping the cached profile makes the app read the one just saved instead of any held
        // from an earlier test.
        MainApplication.getInstance().clearUserProfile();
        // These properties supply the province and city that the posted comment's location is
        // built from, "北京" plus "朝阳".
        System.setProperty("amap.province", "北京");
        System.setProperty("amap.city", "朝阳");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), FindContentActivity.class).putExtra("data", "a1");
        FindContentActivity article = Robolectric.buildActivity(FindContentActivity.class, open).setup().get();
        ListView hot = (ListView) article.findViewById(R.id.news_commentlistview);
        // Article a1 has two hot comments seeded, and the list shows them once loaded.
        TestBackend.waitFor(() -> hot.getAdapter().getCount() == 2);

        // An empty comment is refused before any request.
        article.findViewById(R.id.news_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Runs pending main-thread work so the second send click is taken as a new click.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) article.findViewById(R.id.news_write)).setText("赛道见");
        article.findViewById(R.id.news_send).performClick();
        // The server starts with three comments, so a fourth means the post reached it.
        TestBackend.waitFor(() -> server.comments.size() == 4);

        article.findViewById(R.id.news_collect_icon).performClick();
        // The icon turns activated only after the server records the collect, so both are waited
        // on together.
        TestBackend.waitFor(() -> server.collects.contains("13800000000|a1") && article.findViewById(R.id.news_collect_icon).isActivated());
        // an uncollect that the server refuses (the article gone there) leaves the article shown as collected
        JsonObject gone = server.articles.remove("a1");
        article.findViewById(R.id.news_collect_icon).performClick();
        // A refused uncollect has no change to wait for, so a fixed second passes before checking
        // the icon is still activated.
        TestBackend.waitMillis(1000);
        assertTrue(article.findViewById(R.id.news_collect_icon).isActivated());
        server.articles.put("a1", gone);
        article.findViewById(R.id.news_Wechatfriend).performClick();
        // Sharing to WeChat friends raises the article's share count on the server from 0 to 1.
        TestBackend.waitFor(() -> BackendServer.num(server.articles.get("a1"), "share") == 1);

        // A comment row opens all comments with the keys of that entry point.
        hot.performItemClick(hot.getChildAt(0), 0, 0);
        Intent next = shadowOf(article).getNextStartedActivity();
        AllCommentActivity all = Robolectric.buildActivity(AllCommentActivity.class, next).setup().get();
        RecyclerView list = (RecyclerView) all.findViewById(R.id.recycle_view);
        // Two labels, two hot comments and all four comments, the posted one first.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 8);
        list.scrollToPosition(4);
        TestBackend.waitFor(() -> list.findViewHolderForAdapterPosition(4) != null);
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.hotcomment_praise).performClick();
        // The app marks the comment liked once the server's answer arrives: one like, counted once.
        TestBackend.waitFor(() -> list.findViewHolderForAdapterPosition(4) != null && "1".equals(((TextView) list
                .findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.hotcomment_praisecount)).getText().toString()));
        assertEquals(1, server.commentLikes.size());
        // Like keys have the comment id after the "|", which leads back to the posted comment's
        // record.
        String posted = server.commentLikes.iterator().next().split("\\|")[1];
        assertEquals("赛道见", BackendServer.str(server.comments.get(posted), "content"));
        assertEquals("北京朝阳", BackendServer.str(server.comments.get(posted), "location"));
        // A comment already liked is not liked again.
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.hotcomment_praise).performClick();
        TestBackend.waitFor(() -> "已经点赞".equals(ShadowToast.getTextOfLatestToast()));
        // The second tap shows a toast and sends no second like, so the server's count stays 1.
        assertEquals(1, BackendServer.num(server.comments.get(posted), "likes"));

        // A reply to the first hot comment goes under it.
        list.scrollToPosition(1);
        TestBackend.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_replay).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_replay)).setText("一起跑");
        reply.findViewById(R.id.replay_send).performClick();
        TestBackend.waitFor(() -> server.comments.size() == 5);
        // The reply is found among the server's comments by its text, and its parentId must be c1,
        // the comment tapped.
        assertEquals("c1", BackendServer.str(server.comments.values().stream()
                .filter(c -> "一起跑".equals(BackendServer.str(c, "content"))).findFirst().get(), "parentId"));
        // The properties are cleared so later tests do not inherit this location.
        System.clearProperty("amap.province");
        System.clearProperty("amap.city");
    }

    /** A reply to a reply quotes two floors; the first one's text wraps, and the second starts below all of it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wrappedFloorIsNotCoveredByTheNextFloor() {
        BackendServer server = TestBackend.start();
        // Twelve copies of the phrase make c1's text long enough to wrap over several lines in a
        // floor.
        server.comments.get("c1").addProperty("content", String.join("", Collections.nCopies(12, "期待今年的比赛")));
        // c4 is a copy of c2 with c2 as parent, so c2's row shows a chain of two quoted floors.
        JsonObject reply = server.copy(server.comments.get("c2"));
        reply.addProperty("id", "c4");
        reply.addProperty("parentId", "c2");
        server.comments.put("c4", reply);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AllCommentActivity.class).putExtra("key_article_id", "a1");
        RecyclerView list = (RecyclerView) Robolectric.buildActivity(AllCommentActivity.class, open).setup().get().findViewById(R.id.recycle_view);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 8);
        ViewGroup floors = null;
        // Rows are scrolled into view one at a time until one has a sub-comment container with
        // exactly two floors.
        for (int i = 0; floors == null || floors.getChildCount() != 2; i++) {
            list.scrollToPosition(i);
            int position = i;
            TestBackend.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
            floors = (ViewGroup) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.sub_comments);
        }
        TextView wrapped = (TextView) floors.getChildAt(0).findViewById(R.id.content);
        int[] wrappedAt = new int[2];
        int[] nextAt = new int[2];
        wrapped.getLocationInWindow(wrappedAt);
        floors.getChildAt(1).findViewById(R.id.user_name).getLocationInWindow(nextAt);
        assertTrue(wrapped.getLineCount() > 1);
        // The second floor's user name must start at or below the bottom of the first floor's
        // wrapped text, its top plus its height.
        assertTrue(nextAt[1] >= wrappedAt[1] + wrapped.getHeight());
    }

    /** The older article page's night mode, set from its font dialog, turns each part of the page black. */
    @Test
    public void olderArticlePageTurnsBlackAtNight() {
        // This test uses only the app's own page, without starting the test backend.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("articleId", "a1");
        ArticleDetailActivity page = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup().get();
        // The font-settings button opens a dialog whose toggle switches night mode on.
        page.findViewById(R.id.articledetail_news_wordSet).performClick();
        ((ToggleButton) ShadowDialog.getLatestDialog().findViewById(R.id.news_mTogBtn1)).setChecked(true);
        // One part of the page is checked for a black background, and the choice must also be
        // written to the stored setting.
        assertEquals(Color.BLACK, ((ColorDrawable) page.findViewById(R.id.articledetail_news_r4).getBackground()).getColor());
        assertTrue(SharePerferenceUtils.getSettingConfig(page).isChecked());
    }
}
