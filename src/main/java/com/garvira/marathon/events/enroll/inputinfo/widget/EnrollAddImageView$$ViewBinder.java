/*
 * Connects the image row's views to its fields. bind looks up each required child by id in the
 * source view, assigns it to the target, and casts it where the field has a narrower type. unbind
 * clears the same five fields so the target no longer holds the views.
 */
package com.garvira.marathon.events.enroll.inputinfo.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;
import com.garvira.marathon.common.view.FlowLayout;

public class EnrollAddImageView$$ViewBinder<T extends com.garvira.marathon.events.enroll.inputinfo.widget.EnrollAddImageView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The field description is passed along so a failed lookup can name the field. castView
        // converts the found view to the field's declared type.
        target.mFormLabel = finder.castView((View) finder.findRequiredView(source, R.id.form_label, "field 'mFormLabel'"), R.id.form_label, "field 'mFormLabel'");
        target.mUpDivider = (View) finder.findRequiredView(source, R.id.up_divider, "field 'mUpDivider'");
        target.mDownDivider = (View) finder.findRequiredView(source, R.id.down_divider, "field 'mDownDivider'");
        target.mImage = finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'mImage'"), R.id.img, "field 'mImage'");
        target.mAddImageContainer = finder.castView((View) finder.findRequiredView(source, R.id.add_image_container, "field 'mAddImageContainer'"), R.id.add_image_container, "field 'mAddImageContainer'");
    }

    @Override
    public void unbind(T target) {
        target.mFormLabel = null;
        target.mUpDivider = null;
        target.mDownDivider = null;
        target.mImage = null;
        target.mAddImageContainer = null;
    }
}
