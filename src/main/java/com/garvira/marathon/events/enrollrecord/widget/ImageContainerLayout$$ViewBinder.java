/*
 * Binds the four views of ImageContainerLayout by ID after its layout is inflated, and clears them
 * on unbind. bind looks up each view in source as a required view, so a missing ID fails with a
 * message naming the field. The label and the image container are also cast to their declared
 * types. unbind sets every field back to null, dropping the widget's references to those views.
 */
package com.garvira.marathon.events.enrollrecord.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;
import com.garvira.marathon.common.view.FlowLayout;

public class ImageContainerLayout$$ViewBinder<T extends ImageContainerLayout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mFormLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.form_label, "field 'mFormLabel'"), R.id.form_label, "field 'mFormLabel'");
        target.mUpDivider = (View) finder.findRequiredView(source, R.id.up_divider, "field 'mUpDivider'");
        target.mDownDivider = (View) finder.findRequiredView(source, R.id.down_divider, "field 'mDownDivider'");
        target.mAddImageContainer = (FlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.add_image_container, "field 'mAddImageContainer'"), R.id.add_image_container, "field 'mAddImageContainer'");
    }

    @Override
    public void unbind(T target) {
        target.mFormLabel = null;
        target.mUpDivider = null;
        target.mDownDivider = null;
        target.mAddImageContainer = null;
    }
}
