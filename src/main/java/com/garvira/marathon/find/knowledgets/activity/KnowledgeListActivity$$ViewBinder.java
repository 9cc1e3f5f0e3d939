/*
 * Connects a KnowledgeListActivity to its layout: bind looks up the list view and the back button
 * by id, stores the list in mListView and wires the button to onClickBack; unbind clears that
 * field.
 */
package com.garvira.marathon.find.knowledgets.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class KnowledgeListActivity$$ViewBinder<T extends KnowledgeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.repository_xlistview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.repository_xlistview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.back_repository, "method 'onClickBack'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
