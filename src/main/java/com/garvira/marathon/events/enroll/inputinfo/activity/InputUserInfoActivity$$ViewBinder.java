/*
 * Connects InputUserInfoActivity's bound fields and click handlers to views found by id. bind
 * looks up each required view, casts it into the matching field, and wraps clicks in
 * DebouncingOnClickListener before forwarding them to the activity. unbind clears the view fields
 * again.
 */
package com.garvira.marathon.events.enroll.inputinfo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class InputUserInfoActivity$$ViewBinder<T extends InputUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mContainerLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.root_view, "field 'mContainerLayout'"), R.id.root_view, "field 'mContainerLayout'");
    target.mTitleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitleView'"), R.id.title, "field 'mTitleView'");
    View view;
    // The same local is reused for every view that needs both a field and a click handler; the
    // description string appears in the error if the id is missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.event_join_statement, "field 'mStateTextView' and method 'onClickViewStatement'");
    target.mStateTextView = (TextView) finder.castView(view, R.id.event_join_statement, "field 'mStateTextView'");
    // The debouncing listener drops repeated clicks arriving in quick succession before forwarding
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewStatement(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.enroll_comfirmEnroll, "field 'mConfirmBtn' and method 'onClickEnsure'");
    target.mConfirmBtn = (Button) finder.castView(view, R.id.enroll_comfirmEnroll, "field 'mConfirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnsure();
      }
    });
    target.mStatementContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.statement_container, "field 'mStatementContainer'"), R.id.statement_container, "field 'mStatementContainer'");
    target.mEnrollCheckBox = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.enroll_checkbox, "field 'mEnrollCheckBox'"), R.id.enroll_checkbox, "field 'mEnrollCheckBox'");
    // The back icon gets a click handler only and no field.
    view = (View) finder.findRequiredView(source, R.id.back_icon, "method 'onClickBackIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackIcon();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six fields are cleared; the click listeners stay attached to their views.
    target.mContainerLayout = null;
    target.mTitleView = null;
    target.mStateTextView = null;
    target.mConfirmBtn = null;
    target.mStatementContainer = null;
    target.mEnrollCheckBox = null;
  }
}
