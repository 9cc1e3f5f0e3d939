/*
 * Binds AroundListActivity's title text and list view by id through Butter Knife and sends
 * debounced taps on the return control to onClickBack. The return view only gets a listener and is
 * not stored in a field.
 */
package com.garvira.marathon.events.marathondetail.guides.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;
import com.garvira.marathon.common.view.XListView;

public class AroundListActivity$$ViewBinder<T extends AroundListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar_text, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.title_bar_text, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.xListView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.xListView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.aroundlist_return, "method 'onClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClickBack(p0);
            }
        });
    }

    /**
     * Clears only the two fields; the click listener stays on the return view.
     */
    @Override public void unbind(T target) {
        target.mTitleView = null;
        target.mListView = null;
    }
}
