/*
 * Binds the image holder's single mContainer field to the container view, cast to
 * ImageContainerLayout, and clears it on unbind. A layout without that id, or with another view
 * type there, fails when the holder is created.
 */
package com.garvira.marathon.events.enrollrecord.adapters;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class EnrollRecordUserInfosAdapter$ImageViewHolder$$ViewBinder<T extends EnrollRecordUserInfosAdapter.ImageViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mContainer = finder.castView(finder.findRequiredView(source,
                R.id.container, "field 'mContainer'"), R.id.container,
                "field 'mContainer'");
    }

    @Override
    public void unbind(T target) {
        target.mContainer = null;
    }

}
