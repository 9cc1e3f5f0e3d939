/*
 * Binds SystemNoticeActivity's title, push-time and content text views by id and sends back-icon
 * clicks to onClickBackIcon through a debouncing listener; unbind nulls the three text fields.
 */
package com.garvira.marathon.mine.notice.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class SystemNoticeActivity$$ViewBinder<T extends SystemNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mNoticeTitle = finder.castView(finder.findRequiredView(source, R.id.noitice_title, "field 'mNoticeTitle'"), R.id.noitice_title, "field 'mNoticeTitle'");
    target.mPushTime = finder.castView(finder.findRequiredView(source, R.id.push_time, "field 'mPushTime'"), R.id.push_time, "field 'mPushTime'");
    target.mNoticeContent = finder.castView(finder.findRequiredView(source, R.id.notice_content, "field 'mNoticeContent'"), R.id.notice_content, "field 'mNoticeContent'");
    // The back icon is looked up only to attach its listener and is never stored, which is why
    // unbind clears just three fields.
    view = finder.findRequiredView(source, R.id.back_icon, "method 'onClickBackIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackIcon(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mNoticeTitle = null;
    target.mPushTime = null;
    target.mNoticeContent = null;
  }
}
