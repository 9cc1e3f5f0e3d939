/*
 * Connects EnrollPayActivity's views for ButterKnife. bind finds the title and recycler views by
 * id and casts them into the target's fields. It also gives the back icon a click listener that
 * calls onClickBackIcon. unbind clears the two view fields.
 */
package com.garvira.marathon.events.enroll.pays.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class EnrollPayActivity$$ViewBinder<T extends EnrollPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitleView = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitleView'"), R.id.title, "field 'mTitleView'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycle_view, "field 'mRecyclerView'"), R.id.recycle_view, "field 'mRecyclerView'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.back_icon, "method 'onClickBackIcon'");
    // The debouncing listener drops rapid repeat taps, so onClickBackIcon does not run twice in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackIcon();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared, and the back icon's listener stays on its view.
    target.mTitleView = null;
    target.mRecyclerView = null;
  }
}
