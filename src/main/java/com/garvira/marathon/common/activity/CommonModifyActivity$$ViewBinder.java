/*
 * ButterKnife view binder for CommonModifyActivity. In bind it finds each required view by id in
 * the source, casts it to the field's type and assigns it to the target's package-visible field.
 * In unbind it sets those fields back to null.
 */
package com.garvira.marathon.common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.marathon.R;

public class CommonModifyActivity$$ViewBinder<T extends CommonModifyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error that is raised when the layout lacks
    // this id.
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
