/*
 * Wires the choose-user screen's views into an EnrollChooseUserActivity once its layout exists.
 * bind looks up the list, title and confirm views by id and stores them in the activity's fields.
 * It also sends clicks on the confirm and back views to the activity's onClickView(View). unbind
 * clears only the three view fields; the click listeners stay attached to the views.
 */
package com.garvira.marathon.events.enroll.chooseuser.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class EnrollChooseUserActivity$$ViewBinder<T extends EnrollChooseUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description if the id is missing, so the
    // layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycle_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.end_choose, "field 'mEnsureTextView' and method 'onClickView'");
    target.mEnsureTextView = finder.castView(view, R.id.end_choose, "field 'mEnsureTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.back_icon, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mTitleView = null;
    target.mEnsureTextView = null;
  }
}
