/*
 * Binds the search-result fragment's views. bind looks up the required list view and refresh
 * layout by resource id in the given source, casts them to RecyclerView and BGARefreshLayout, and
 * stores them in the target's fields. unbind sets both fields back to null so the fragment no
 * longer holds the views.
 */
package com.garvira.marathon.news.searches.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.garvira.marathon.R;

public class FragmentNewsSearchResult$$ViewBinder<T extends FragmentNewsSearchResult> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and its error names the
        // field from this description string.
        view = finder.findRequiredView(source, R.id.news_list, "field 'newsListRv'");
        target.newsListRv = (RecyclerView) finder.castView(view, R.id.news_list, "field 'newsListRv'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = (BGARefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    }

    @Override public void unbind(T target) {
        target.newsListRv = null;
        target.refreshLayout = null;
    }
}
