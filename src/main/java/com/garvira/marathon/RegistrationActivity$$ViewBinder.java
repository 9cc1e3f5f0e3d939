/*
 * Connects four views of the enrollment layout to fields of a RegistrationActivity; bind must run
 * before those fields are read, and unbind clears them afterwards.
 */
package com.garvira.marathon;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

public class RegistrationActivity$$ViewBinder<T extends RegistrationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so each of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.enroll_return, "field 'mReturnButton'");
    target.mReturnButton = finder.castView(view, R.id.enroll_return, "field 'mReturnButton'");
    view = finder.findRequiredView(source, R.id.enroll_comfirmEnroll, "field 'mConfirmButton'");
    target.mConfirmButton = finder.castView(view, R.id.enroll_comfirmEnroll, "field 'mConfirmButton'");
    view = finder.findRequiredView(source, R.id.enroll_checkbox1, "field 'mConfirmCheckBox'");
    target.mConfirmCheckBox = finder.castView(view, R.id.enroll_checkbox1, "field 'mConfirmCheckBox'");
    view = finder.findRequiredView(source, R.id.enroll_xlistview, "field 'enrollListView'");
    target.enrollListView = finder.castView(view, R.id.enroll_xlistview, "field 'enrollListView'");
  }

  /**
   * Setting each field to null drops the activity's references to the views once they are unbound.
   */
  @Override public void unbind(T target) {
    target.mReturnButton = null;
    target.mConfirmButton = null;
    target.mConfirmCheckBox = null;
    target.enrollListView = null;
  }
}
