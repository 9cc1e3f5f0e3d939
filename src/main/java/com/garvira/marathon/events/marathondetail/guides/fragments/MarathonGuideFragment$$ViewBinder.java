/*
 * ButterKnife binder that fills the fragment's mListView from R.id.list_view on bind and sets it
 * back to null on unbind; it writes the package-private field directly, so it must stay in the
 * fragment's package.
 */
package com.garvira.marathon.events.marathondetail.guides.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class MarathonGuideFragment$$ViewBinder<T extends com.garvira.marathon.events.marathondetail.guides.fragments.MarathonGuideFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
