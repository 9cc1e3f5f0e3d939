/*
 * Finds the submit button by id, stores it as a Button on SubmitAdapter's holder, and routes its
 * clicks through a debouncing listener to onClickView, so rapid repeat taps are ignored. Unbind
 * clears the button field.
 */
package com.garvira.marathon.events.enroll.chooseuser.adapters.adduser;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class SubmitAdapter$ViewHolder$$ViewBinder<T extends SubmitAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickView'");
    target.mSubmitBtn = (Button) finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mSubmitBtn = null;
  }
}
