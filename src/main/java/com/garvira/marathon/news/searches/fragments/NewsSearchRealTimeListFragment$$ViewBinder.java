/*
 * Binds the suggestion fragment's single ListView: bind finds the required view with id list_view
 * in the source and stores it in target.listView, and unbind sets that field back to null.
 */
package com.garvira.marathon.news.searches.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class NewsSearchRealTimeListFragment$$ViewBinder<T extends NewsSearchRealTimeListFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.list_view, "field 'listView'");
    }

    @Override public void unbind(T target) {
        target.listView = null;
    }
}
