/*
 * Connects six views from a layout to fields of a RegistrationScrollActivity. bind looks up each
 * view by resource id in source, casts it to the field's type and stores it on the target; unbind
 * clears the same fields. The fields are only usable between a bind call and the matching unbind.
 */
package com.garvira.marathon;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RegistrationScrollActivity$$ViewBinder<T extends RegistrationScrollActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the target field, which ButterKnife uses in the error
   * it raises when the id is not found under source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.enroll_return, "field 'mReturnButton'");
    // The cast takes its type from the field it is assigned to, so a view whose class does not
    // match the field fails here.
    target.mReturnButton = finder.castView(view, R.id.enroll_return, "field 'mReturnButton'");
    view = finder.findRequiredView(source, R.id.enroll_comfirmEnroll, "field 'mConfirmButton'");
    target.mConfirmButton = finder.castView(view, R.id.enroll_comfirmEnroll, "field 'mConfirmButton'");
    view = finder.findRequiredView(source, R.id.enroll_checkbox1, "field 'mConfirmCheckBox'");
    target.mConfirmCheckBox = finder.castView(view, R.id.enroll_checkbox1, "field 'mConfirmCheckBox'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'mEnrollRootView'");
    target.mEnrollRootView = finder.castView(view, R.id.root_view, "field 'mEnrollRootView'");
    view = finder.findRequiredView(source, R.id.enroll_title, "field 'mEnrollTitle'");
    target.mEnrollTitle = finder.castView(view, R.id.enroll_title, "field 'mEnrollTitle'");
    view = finder.findRequiredView(source, R.id.event_join_statement, "field 'eventJoinStatement'");
    target.eventJoinStatement = finder.castView(view, R.id.event_join_statement, "field 'eventJoinStatement'");
  }

  /**
   * Nulls exactly the six fields bind assigned, so the activity stops holding views; any read of
   * them after this call gets null.
   */
  @Override public void unbind(T target) {
    target.mReturnButton = null;
    target.mConfirmButton = null;
    target.mConfirmCheckBox = null;
    target.mEnrollRootView = null;
    target.mEnrollTitle = null;
    target.eventJoinStatement = null;
  }
}
