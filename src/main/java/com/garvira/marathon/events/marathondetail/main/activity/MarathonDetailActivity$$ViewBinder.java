/*
 * Wires the detail screen's three tab labels, page pager and share button into the activity's
 * fields, and routes every click to the activity's handlers. Tab clicks go to onClickView, while
 * the share and return buttons go to onClickTitleBar. Each listener is a
 * DebouncingOnClickListener, so rapid repeat taps on these views are collapsed. The return button
 * gets a listener but no field, so unbind has four view fields plus the pager to clear and nothing
 * for it.
 */
package com.garvira.marathon.events.marathondetail.main.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class MarathonDetailActivity$$ViewBinder<T extends MarathonDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what the lookup names in its error when the id is absent from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.match, "field 'mMatchTab' and method 'onClickView'");
    target.mMatchTab = finder.castView(view, R.id.match, "field 'mMatchTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.review, "field 'mReviewTab' and method 'onClickView'");
    target.mReviewTab = finder.castView(view, R.id.review, "field 'mReviewTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.around, "field 'mAroundTab' and method 'onClickView'");
    target.mAroundTab = finder.castView(view, R.id.around, "field 'mAroundTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The pager only gets a field; it has no click listener.
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.share, "field 'mShareBtn' and method 'onClickTitleBar'");
    target.mShareBtn = finder.castView(view, R.id.share, "field 'mShareBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickTitleBar(v);
      }
    });
    // Only a listener is attached here, because the activity keeps no field for the return button.
    view = finder.findRequiredView(source, R.id.match_return, "method 'onClickTitleBar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickTitleBar(v);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mMatchTab = null;
    target.mReviewTab = null;
    target.mAroundTab = null;
    target.mViewPager = null;
    target.mShareBtn = null;
  }
}
