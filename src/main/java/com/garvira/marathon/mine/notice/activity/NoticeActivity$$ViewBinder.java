/*
 * Binds NoticeActivity's views by resource id. Each required view is looked up, cast to its
 * field's type and stored on the target. The back and clear buttons get debouncing listeners that
 * call onViewClicked, which is the only click handler these buttons receive here. unbind nulls the
 * same seven fields so the activity stops referencing the views.
 */
package com.garvira.marathon.mine.notice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.garvira.marathon.R;

public class NoticeActivity$$ViewBinder<T extends NoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, so a layout without this id fails with a
    // readable message at bind time.
    view = finder.findRequiredView(source, R.id.notice_return, "field 'noticeReturn' and method 'onViewClicked'");
    target.noticeReturn = finder.castView(view, R.id.notice_return, "field 'noticeReturn'");
    // DebouncingOnClickListener drops a tap that arrives right after one it has just handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noticeTv1 = finder.castView(finder.findRequiredView(source, R.id.notice_tv1, "field 'noticeTv1'"), R.id.notice_tv1, "field 'noticeTv1'");
    view = finder.findRequiredView(source, R.id.notice_clear, "field 'noticeClear' and method 'onViewClicked'");
    target.noticeClear = finder.castView(view, R.id.notice_clear, "field 'noticeClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noticeRl1 = finder.castView(finder.findRequiredView(source, R.id.notice_rl1, "field 'noticeRl1'"), R.id.notice_rl1, "field 'noticeRl1'");
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.notice_xListView, "field 'mListView'"), R.id.notice_xListView, "field 'mListView'");
    target.contentTip = finder.castView(finder.findRequiredView(source, R.id.content_tip, "field 'contentTip'"), R.id.content_tip, "field 'contentTip'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.noticeReturn = null;
    target.noticeTv1 = null;
    target.noticeClear = null;
    target.noticeRl1 = null;
    target.mListView = null;
    target.contentTip = null;
    target.mRefreshLayout = null;
  }
}
