/*
 * ButterKnife binder that finds the list, refresh layout and empty-state views of FragmentNewsList
 * by id and assigns them to its fields. unbind sets the same three fields to null.
 */
package com.garvira.marathon.news.main.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class FragmentNewsList$$ViewBinder<T extends com.garvira.marathon.news.main.fragments.FragmentNewsList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws when its id is missing from the layout, and the error message names the
    // field.
    view = finder.findRequiredView(source, R.id.news_list, "field 'newsListRv'");
    target.newsListRv = finder.castView(view, R.id.news_list, "field 'newsListRv'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.content_empty, "field 'contentEmptyView'");
    target.contentEmptyView = finder.castView(view, R.id.content_empty, "field 'contentEmptyView'");
  }

  /**
   * After this, refreshLayout is null, which is why the load callbacks in FragmentNewsList check
   * it before use.
   */
  @Override public void unbind(T target) {
    target.newsListRv = null;
    target.refreshLayout = null;
    target.contentEmptyView = null;
  }
}
