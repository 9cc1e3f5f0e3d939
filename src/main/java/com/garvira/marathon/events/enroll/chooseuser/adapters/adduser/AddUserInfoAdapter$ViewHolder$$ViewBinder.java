/*
 * Attaches a debouncing click listener to root_view in AddUserInfoAdapter's row holder, so rapid
 * repeat taps are ignored and each accepted tap goes to onClickView. findRequiredView fails with
 * the quoted description if the layout lacks that id. Unbind has nothing to clear because no view
 * is stored on the holder.
 */
package com.garvira.marathon.events.enroll.chooseuser.adapters.adduser;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class AddUserInfoAdapter$ViewHolder$$ViewBinder<T extends AddUserInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.root_view, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
