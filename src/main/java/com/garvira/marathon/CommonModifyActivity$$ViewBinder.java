/*
 * Binds three views of CommonModifyActivity by id: bind finds each required view in source and
 * casts it to its field's type, and unbind nulls the same fields.
 */
package com.garvira.marathon;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * 通过Butterknife自动生成的
 */
public class CommonModifyActivity$$ViewBinder<T extends CommonModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name is given for its
    // error text.
    view = finder.findRequiredView(source, R.id.input_edit, "field 'inputEdit'");
    target.inputEdit = finder.castView(view, R.id.input_edit, "field 'inputEdit'");
    view = finder.findRequiredView(source, R.id.tips_tv, "field 'commentTipTv'");
    target.commentTipTv = finder.castView(view, R.id.tips_tv, "field 'commentTipTv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
  }

  @Override public void unbind(T target) {
    target.inputEdit = null;
    target.commentTipTv = null;
    target.titleTv = null;
  }
}
