/*
 * Connects the text-input row's views to its fields. bind finds each required child by id in the
 * source, casting the label, edit text and status image to their field types. unbind sets all five
 * fields back to null.
 */
package com.garvira.marathon.events.enroll.inputinfo.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class EnrollEditTextView$$ViewBinder<T extends com.garvira.marathon.events.enroll.inputinfo.widget.EnrollEditTextView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The field description string is passed so that a failed lookup can name the field that could
    // not be bound.
    target.mFormLabel = finder.castView((View) finder.findRequiredView(source, R.id.form_label, "field 'mFormLabel'"), R.id.form_label, "field 'mFormLabel'");
    target.mInputEdit = finder.castView((View) finder.findRequiredView(source, R.id.input_edit_text, "field 'mInputEdit'"), R.id.input_edit_text, "field 'mInputEdit'");
    target.mUpDivider = (View) finder.findRequiredView(source, R.id.up_divider, "field 'mUpDivider'");
    target.mDownDivider = (View) finder.findRequiredView(source, R.id.down_divider, "field 'mDownDivider'");
    target.mStatusImg = finder.castView((View) finder.findRequiredView(source, R.id.status_img, "field 'mStatusImg'"), R.id.status_img, "field 'mStatusImg'");
  }

  @Override
  public void unbind(T target) {
    target.mFormLabel = null;
    target.mInputEdit = null;
    target.mUpDivider = null;
    target.mDownDivider = null;
    target.mStatusImg = null;
  }
}
