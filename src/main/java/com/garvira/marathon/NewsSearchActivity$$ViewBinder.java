/*
 * Fills NewsSearchActivity's two view fields. bind looks up each required view by id in source and
 * casts it to the field's type, passing a field description that the finder can use in its error.
 * unbind sets both fields back to null.
 */
package com.garvira.marathon;

import android.view.View;

import butterknife.ButterKnife;

public class NewsSearchActivity$$ViewBinder<T extends com.garvira.marathon.NewsSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_state_label, "field 'searchStateLabel'");
    target.searchStateLabel = finder.castView(view, R.id.search_state_label, "field 'searchStateLabel'");
    view = finder.findRequiredView(source, R.id.search_input_edit_text, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.search_input_edit_text, "field 'searchEditText'");
  }

  @Override public void unbind(T target) {
    target.searchStateLabel = null;
    target.searchEditText = null;
  }
}
