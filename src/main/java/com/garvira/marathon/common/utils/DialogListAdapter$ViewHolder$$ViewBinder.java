/*
 * Binds the title view of a DialogListAdapter row to the holder's textView field and clears the
 * field on unbind; findRequiredView fails if the row lacks R.id.title.
 */
package com.garvira.marathon.common.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class DialogListAdapter$ViewHolder$$ViewBinder<T extends DialogListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'textView'");
    target.textView = finder.castView(view, R.id.title, "field 'textView'");
  }

  @Override
  public void unbind(T target) {
    target.textView = null;
  }
}
