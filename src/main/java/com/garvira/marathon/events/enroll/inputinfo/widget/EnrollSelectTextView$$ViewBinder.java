/*
 * ButterKnife binder for EnrollSelectTextView: bind looks up the label, value text, two dividers
 * and status icon by id in the inflated layout and stores them in the view's fields, then routes
 * clicks on root_view to onClickItem. unbind clears those five fields again.
 */
package com.garvira.marathon.events.enroll.inputinfo.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class EnrollSelectTextView$$ViewBinder<T extends EnrollSelectTextView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, so every id here must exist in
    // the select layout.
    view = finder.findRequiredView(source, R.id.form_label, "field 'mFormLabel'");
    target.mFormLabel = finder.castView(view, R.id.form_label, "field 'mFormLabel'");
    view = finder.findRequiredView(source, R.id.value_text, "field 'mValueText'");
    target.mValueText = finder.castView(view, R.id.value_text, "field 'mValueText'");
    view = finder.findRequiredView(source, R.id.up_divider, "field 'mUpDivider'");
    target.mUpDivider = view;
    view = finder.findRequiredView(source, R.id.down_divider, "field 'mDownDivider'");
    target.mDownDivider = view;
    view = finder.findRequiredView(source, R.id.status_img, "field 'mStatusImg'");
    target.mStatusImg = finder.castView(view, R.id.status_img, "field 'mStatusImg'");
    view = finder.findRequiredView(source, R.id.root_view, "method 'onClickItem'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on root_view.
   */
  @Override public void unbind(T target) {
    target.mFormLabel = null;
    target.mValueText = null;
    target.mUpDivider = null;
    target.mDownDivider = null;
    target.mStatusImg = null;
  }
}
