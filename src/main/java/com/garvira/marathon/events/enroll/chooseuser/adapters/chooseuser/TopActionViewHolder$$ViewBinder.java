/*
 * Connects TopActionViewHolder's three annotated fields to the header layout and sends clicks on
 * the add-user container to onClickView. unbind drops those three references.
 */
package com.garvira.marathon.events.enroll.chooseuser.adapters.chooseuser;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class TopActionViewHolder$$ViewBinder<T extends TopActionViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The add-user view serves as both a field and the click source. findRequiredView throws with
    // this description if it is missing.
    view = finder.findRequiredView(source, R.id.add_user, "field 'mAddUserContainer' and method 'onClickView'");
    target.mAddUserContainer = finder.castView(view, R.id.add_user, "field 'mAddUserContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mChooseAllBox = finder.castView(finder.findRequiredView(source, R.id.choose_all_checkbox, "field 'mChooseAllBox'"), R.id.choose_all_checkbox, "field 'mChooseAllBox'");
    target.mBtmSpace = finder.castView(finder.findRequiredView(source, R.id.btm_space, "field 'mBtmSpace'"), R.id.btm_space, "field 'mBtmSpace'");
  }

  @Override
  public void unbind(T target) {
    // The click listener on the add-user view stays attached; only the field references are
    // cleared.
    target.mAddUserContainer = null;
    target.mChooseAllBox = null;
    target.mBtmSpace = null;
  }
}
