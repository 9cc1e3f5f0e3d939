/*
 * Binds the four CollectActivity view fields from the layout and wires the back button to
 * onViewClicked; unbind clears those fields again.
 */
package com.garvira.marathon.mine.collects.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the description string
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.collect_tv1, "field 'collectTv1'");
        target.collectTv1 = finder.castView(view, R.id.collect_tv1, "field 'collectTv1'");
        view = finder.findRequiredView(source, R.id.back_collect1, "field 'backCollect1' and method 'onViewClicked'");
        target.backCollect1 = finder.castView(view, R.id.back_collect1, "field 'backCollect1'");
        // DebouncingOnClickListener ignores a click arriving right after another, so a fast double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.collect_rl1, "field 'collectRl1'");
        target.collectRl1 = finder.castView(view, R.id.collect_rl1, "field 'collectRl1'");
        view = finder.findRequiredView(source, R.id.collect_xlistview, "field 'collectXlistview'");
        target.collectXlistview = finder.castView(view, R.id.collect_xlistview, "field 'collectXlistview'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views once they are unbound.
        target.collectTv1 = null;
        target.backCollect1 = null;
        target.collectRl1 = null;
        target.collectXlistview = null;
    }
}
