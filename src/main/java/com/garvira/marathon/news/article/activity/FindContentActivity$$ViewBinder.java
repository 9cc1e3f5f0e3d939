/*
 * Binds the views and click handlers of a FindContentActivity layout onto the activity's fields,
 * the way ButterKnife does, and clears them again. bind looks up each required view in the source
 * by its resource id, casts it to the field's type and stores it on the target. Twelve of those
 * views also get a click listener, and every one of those listeners forwards to the same
 * target.onViewClicked. unbind sets every field that bind filled back to null, so the activity
 * must not use those view fields after it runs.
 */
package com.garvira.marathon.news.article.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class FindContentActivity$$ViewBinder<T extends FindContentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per binding, in layout order. findRequiredView throws instead of returning null when
   * an id is missing from the source, so a layout without any of these ids fails here rather than
   * later at first use. The description string is what appears in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a click listener, so the view found once is
    // both cast into the field and given the listener.
    View view;
    view = finder.findRequiredView(source, R.id.news_back, "field 'newsBack' and method 'onViewClicked'");
    target.newsBack = finder.castView(view, R.id.news_back, "field 'newsBack'");
    // DebouncingOnClickListener filters out quick repeat clicks before calling doClick. All
    // clickable views share the one handler, and onViewClicked tells them apart by v.getId().
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    // Views with no click handler are found and cast in one expression, with no temporary
    // variable.
    target.newsTvtitle = finder.castView(finder.findRequiredView(source, R.id.news_tvtitle, "field 'newsTvtitle'"), R.id.news_tvtitle, "field 'newsTvtitle'");
    // Same pattern as the back button. The collect icon's handler reads the icon's activated state
    // to decide whether to collect or uncollect.
    view = finder.findRequiredView(source, R.id.news_collect_icon, "field 'collectIcon' and method 'onViewClicked'");
    target.collectIcon = finder.castView(view, R.id.news_collect_icon, "field 'collectIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.collectNumText = finder.castView(finder.findRequiredView(source, R.id.news_collects_text, "field 'collectNumText'"), R.id.news_collects_text, "field 'collectNumText'");
    target.newsRcollect = finder.castView(finder.findRequiredView(source, R.id.news_rcollect, "field 'newsRcollect'"), R.id.news_rcollect, "field 'newsRcollect'");
    target.newsShare = finder.castView(finder.findRequiredView(source, R.id.news_share_icon, "field 'newsShare'"), R.id.news_share_icon, "field 'newsShare'");
    target.newsShares = finder.castView(finder.findRequiredView(source, R.id.news_share_text, "field 'newsShares'"), R.id.news_share_text, "field 'newsShares'");
    view = finder.findRequiredView(source, R.id.news_rshare, "field 'newsRshare' and method 'onViewClicked'");
    target.newsRshare = finder.castView(view, R.id.news_rshare, "field 'newsRshare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.mTitleBarLayout = finder.castView(finder.findRequiredView(source, R.id.news_bar_layout, "field 'mTitleBarLayout'"), R.id.news_bar_layout, "field 'mTitleBarLayout'");
    target.newsWrite = finder.castView(finder.findRequiredView(source, R.id.news_write, "field 'newsWrite'"), R.id.news_write, "field 'newsWrite'");
    target.newsMoreComment = finder.castView(finder.findRequiredView(source, R.id.news_moreComment, "field 'newsMoreComment'"), R.id.news_moreComment, "field 'newsMoreComment'");
    target.mCommentCount = finder.castView(finder.findRequiredView(source, R.id.comment_count, "field 'mCommentCount'"), R.id.comment_count, "field 'mCommentCount'");
    // This row and the see-more text both route to the same handler, which opens the full comment
    // list.
    view = finder.findRequiredView(source, R.id.news_r5, "field 'newsR5' and method 'onViewClicked'");
    target.newsR5 = finder.castView(view, R.id.news_r5, "field 'newsR5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.news_wordSet, "field 'newsWordSet' and method 'onViewClicked'");
    target.newsWordSet = finder.castView(view, R.id.news_wordSet, "field 'newsWordSet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.news_send, "field 'newsSend' and method 'onViewClicked'");
    target.newsSend = finder.castView(view, R.id.news_send, "field 'newsSend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.newsR6 = finder.castView(finder.findRequiredView(source, R.id.news_r6, "field 'newsR6'"), R.id.news_r6, "field 'newsR6'");
    target.mBottomSheetLayout = finder.castView(finder.findRequiredView(source, R.id.btm_sheet_layout, "field 'mBottomSheetLayout'"), R.id.btm_sheet_layout, "field 'mBottomSheetLayout'");
    target.mNewsWebView = finder.castView(finder.findRequiredView(source, R.id.news_webview, "field 'mNewsWebView'"), R.id.news_webview, "field 'mNewsWebView'");
    target.newsR1 = finder.castView(finder.findRequiredView(source, R.id.news_r1, "field 'newsR1'"), R.id.news_r1, "field 'newsR1'");
    // The four share targets below all dispatch through onViewClicked. Each id is mapped there to
    // a share type, or to the share dialog for the last one.
    view = finder.findRequiredView(source, R.id.news_Wechatfriend, "field 'newsWechatfriend' and method 'onViewClicked'");
    target.newsWechatfriend = finder.castView(view, R.id.news_Wechatfriend, "field 'newsWechatfriend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.news_Wechatfriends, "field 'newsWechatfriends' and method 'onViewClicked'");
    target.newsWechatfriends = finder.castView(view, R.id.news_Wechatfriends, "field 'newsWechatfriends'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.news_Sina, "field 'newsSina' and method 'onViewClicked'");
    target.newsSina = finder.castView(view, R.id.news_Sina, "field 'newsSina'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.news_More, "field 'newsMore' and method 'onViewClicked'");
    target.newsMore = finder.castView(view, R.id.news_More, "field 'newsMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.newsR2 = finder.castView(finder.findRequiredView(source, R.id.news_r2, "field 'newsR2'"), R.id.news_r2, "field 'newsR2'");
    target.newsCommentlistview = finder.castView(finder.findRequiredView(source, R.id.news_commentlistview, "field 'newsCommentlistview'"), R.id.news_commentlistview, "field 'newsCommentlistview'");
    view = finder.findRequiredView(source, R.id.news_seeMore, "field 'newsSeeMore' and method 'onViewClicked'");
    target.newsSeeMore = finder.castView(view, R.id.news_seeMore, "field 'newsSeeMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.newsR3 = finder.castView(finder.findRequiredView(source, R.id.news_r3, "field 'newsR3'"), R.id.news_r3, "field 'newsR3'");
    target.newsArticlelistview = finder.castView(finder.findRequiredView(source, R.id.news_articlelistview, "field 'newsArticlelistview'"), R.id.news_articlelistview, "field 'newsArticlelistview'");
    target.newsR4 = finder.castView(finder.findRequiredView(source, R.id.news_r4, "field 'newsR4'"), R.id.news_r4, "field 'newsR4'");
    target.newsScroll = finder.castView(finder.findRequiredView(source, R.id.news_scroll, "field 'newsScroll'"), R.id.news_scroll, "field 'newsScroll'");
    // The go-top button's click scrolls newsScroll back to its top.
    view = finder.findRequiredView(source, R.id.go_top, "field 'goTop' and method 'onViewClicked'");
    target.goTop = finder.castView(view, R.id.go_top, "field 'goTop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.linTop = finder.castView(finder.findRequiredView(source, R.id.lin_top, "field 'linTop'"), R.id.lin_top, "field 'linTop'");
    target.mRootView = finder.castView(finder.findRequiredView(source, R.id.root_view, "field 'mRootView'"), R.id.root_view, "field 'mRootView'");
    // The field is a plain View, so no cast is needed and the found view is stored as is.
    target.mNightFloatView = finder.findRequiredView(source, R.id.float_view, "field 'mNightFloatView'");
  }

  /**
   * Clears all 34 fields that bind set. The listeners stay attached to the views themselves, so a
   * click delivered afterwards still calls onViewClicked on a target whose view fields are now
   * null.
   */
  @Override public void unbind(T target) {
    target.newsBack = null;
    target.newsTvtitle = null;
    target.collectIcon = null;
    target.collectNumText = null;
    target.newsRcollect = null;
    target.newsShare = null;
    target.newsShares = null;
    target.newsRshare = null;
    target.mTitleBarLayout = null;
    target.newsWrite = null;
    target.newsMoreComment = null;
    target.mCommentCount = null;
    target.newsR5 = null;
    target.newsWordSet = null;
    target.newsSend = null;
    target.newsR6 = null;
    target.mBottomSheetLayout = null;
    target.mNewsWebView = null;
    target.newsR1 = null;
    target.newsWechatfriend = null;
    target.newsWechatfriends = null;
    target.newsSina = null;
    target.newsMore = null;
    target.newsR2 = null;
    target.newsCommentlistview = null;
    target.newsSeeMore = null;
    target.newsR3 = null;
    target.newsArticlelistview = null;
    target.newsR4 = null;
    target.newsScroll = null;
    target.goTop = null;
    target.linTop = null;
    target.mRootView = null;
    target.mNightFloatView = null;
  }
}
