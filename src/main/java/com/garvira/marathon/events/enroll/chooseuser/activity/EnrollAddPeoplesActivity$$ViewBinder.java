/*
 * Looks up the activity's RecyclerView and title TextView by id in the given source and casts them
 * into the target's fields; findRequiredView reports a missing view using the quoted field or
 * method description. It also routes clicks on the back icon through a debouncing listener to
 * onClickBackView.
 */
package com.garvira.marathon.events.enroll.chooseuser.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class EnrollAddPeoplesActivity$$ViewBinder<T extends EnrollAddPeoplesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.recycle_view, "field 'mRecyclerView'"), R.id.recycle_view, "field 'mRecyclerView'");
        target.mTitleView = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.title, "field 'mTitleView'"), R.id.title, "field 'mTitleView'");
        ((View) finder.findRequiredView(source, R.id.back_icon, "method 'onClickBackView'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClickBackView(view);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the two view fields are cleared; the click listener set on the back icon in bind
        // stays on that view.
        target.mRecyclerView = null;
        target.mTitleView = null;
    }
}
