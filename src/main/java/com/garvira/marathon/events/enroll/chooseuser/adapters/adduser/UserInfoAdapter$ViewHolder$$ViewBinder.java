/*
 * Connects UserInfoAdapter.ViewHolder's annotated fields to views in its item layout, and sends
 * clicks on the delete icon and the row root to the holder's onClickView. bind must run before the
 * holder's fields are read; unbind clears the view references afterwards.
 */
package com.garvira.marathon.events.enroll.chooseuser.adapters.adduser;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class UserInfoAdapter$ViewHolder$$ViewBinder<T extends UserInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is absent from the inflated item, so
    // the layout must contain every view listed here.
    view = finder.findRequiredView(source, R.id.delete_icon, "field 'mDeleteIcon' and method 'onClickView'");
    // The delete icon is looked up once and reused for both the field cast and the click listener.
    target.mDeleteIcon = finder.castView(view, R.id.delete_icon, "field 'mDeleteIcon'");
    // The debouncing listener drops rapid repeat clicks before forwarding to onClickView, which
    // tells sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mNameLabel = finder.castView(finder.findRequiredView(source, R.id.name_label, "field 'mNameLabel'"), R.id.name_label, "field 'mNameLabel'");
    target.mSexLabel = finder.castView(finder.findRequiredView(source, R.id.sex_label, "field 'mSexLabel'"), R.id.sex_label, "field 'mSexLabel'");
    target.mMoblieLabel = finder.castView(finder.findRequiredView(source, R.id.mobile_label, "field 'mMoblieLabel'"), R.id.mobile_label, "field 'mMoblieLabel'");
    target.mIdentifyLabel = finder.castView(finder.findRequiredView(source, R.id.id_identify_label, "field 'mIdentifyLabel'"), R.id.id_identify_label, "field 'mIdentifyLabel'");
    // There is no cast here because the field is declared as a plain View.
    target.mDividerView = finder.findRequiredView(source, R.id.bottom_divider, "field 'mDividerView'");
    target.mUserIndexLabel = finder.castView(finder.findRequiredView(source, R.id.user_index_label, "field 'mUserIndexLabel'"), R.id.user_index_label, "field 'mUserIndexLabel'");
    // The row root gets a click listener but no field.
    view = finder.findRequiredView(source, R.id.root_view, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven field references are cleared; the click listeners set in bind stay attached
    // to the views.
    target.mDeleteIcon = null;
    target.mNameLabel = null;
    target.mSexLabel = null;
    target.mMoblieLabel = null;
    target.mIdentifyLabel = null;
    target.mDividerView = null;
    target.mUserIndexLabel = null;
  }
}
