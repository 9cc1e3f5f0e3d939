/*
 * Binds the history fragment's three views. bind finds each required view by id in the source,
 * casts it to FlowLayout or ImageView, and stores it in the matching target field: history labels,
 * hot labels and the clear-history icon. unbind sets all three fields back to null. The ids must
 * exist in the inflated layout, because findRequiredView fails on a missing view and names the
 * field in its error.
 */
package com.garvira.marathon.news.searches.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;
import com.garvira.marathon.common.view.FlowLayout;

public class NewsSearchHistoryFragment$$ViewBinder<T extends NewsSearchHistoryFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.history_labels_layout, "field 'historyLabelsLayout'");
        target.historyLabelsLayout = (FlowLayout) finder.castView(view, R.id.history_labels_layout, "field 'historyLabelsLayout'");
        view = finder.findRequiredView(source, R.id.hot_labels_layout, "field 'hotLabelsLayout'");
        target.hotLabelsLayout = (FlowLayout) finder.castView(view, R.id.hot_labels_layout, "field 'hotLabelsLayout'");
        view = finder.findRequiredView(source, R.id.delete_history_image, "field 'clearHistoryImage'");
        target.clearHistoryImage = (ImageView) finder.castView(view, R.id.delete_history_image, "field 'clearHistoryImage'");
    }

    @Override public void unbind(T target) {
        target.historyLabelsLayout = null;
        target.hotLabelsLayout = null;
        target.clearHistoryImage = null;
    }
}
