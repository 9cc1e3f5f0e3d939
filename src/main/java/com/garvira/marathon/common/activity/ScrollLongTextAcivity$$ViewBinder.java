/*
 * ButterKnife binder for ScrollLongTextAcivity. In bind it fills the title and content text fields
 * and sets a click listener on the back icon that calls onClickBackIcon.
 */
package com.garvira.marathon.common.activity;

import android.view.View;
import android.widget.TextView;

import com.garvira.marathon.R;

public class ScrollLongTextAcivity$$ViewBinder<T extends ScrollLongTextAcivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.back_icon, "method 'onClickBackIcon'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap runs onClickBackIcon once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBackIcon();
      }
    });
  }

  /**
   * Only the two fields are cleared here; the listener set on the back icon stays on that view.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mContent = null;
  }
}
