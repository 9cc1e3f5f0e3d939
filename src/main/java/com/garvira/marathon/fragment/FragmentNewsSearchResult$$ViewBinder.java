/*
 * Binds the news RecyclerView and the refresh layout from a view hierarchy into the search-result
 * fragment's fields, and unbind nulls both so the fragment keeps no view references once its view
 * is gone.
 */
package com.garvira.marathon.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.garvira.marathon.R;

public class FragmentNewsSearchResult$$ViewBinder<T extends FragmentNewsSearchResult> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_list, "field 'newsListRv'");
    target.newsListRv = finder.castView(view, R.id.news_list, "field 'newsListRv'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  /**
   * Clears exactly the fields bind assigned; the fragment must not use either view after this
   * call.
   */
  @Override public void unbind(T target) {
    target.newsListRv = null;
    target.refreshLayout = null;
  }
}
