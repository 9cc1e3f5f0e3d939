/*
 * Binds the news list, its refresh layout and the empty-content view of a FragmentNewsList layout
 * to the fragment's fields by resource id, using the same find-then-cast steps as the FragmentNews
 * binder.
 */
package com.garvira.marathon.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class FragmentNewsList$$ViewBinder<T extends FragmentNewsList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_list, "field 'newsListRv'");
    target.newsListRv = finder.castView(view, R.id.news_list, "field 'newsListRv'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.content_empty, "field 'contentEmptyView'");
    target.contentEmptyView = finder.castView(view, R.id.content_empty, "field 'contentEmptyView'");
  }

  /**
   * Nulls the three references so the fragment keeps no views once they are unbound, leaving the
   * views themselves untouched.
   */
  @Override public void unbind(T target) {
    target.newsListRv = null;
    target.refreshLayout = null;
    target.contentEmptyView = null;
  }
}
