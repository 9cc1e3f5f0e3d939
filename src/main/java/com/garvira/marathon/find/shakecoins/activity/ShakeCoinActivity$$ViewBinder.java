/*
 * Binds ShakeCoinActivity's four view fields and attaches click handlers to the back and share
 * images, then nulls the fields in unbind. The handlers call the activity's onClickViewBack and
 * onClickViewShare through DebouncingOnClickListener, so repeated taps in quick succession are
 * dropped.
 */
package com.garvira.marathon.find.shakecoins.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class ShakeCoinActivity$$ViewBinder<T extends ShakeCoinActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method because this one view feeds a field
        // and a click handler, and a missing id fails with this text.
        view = (View) finder.findRequiredView(source, R.id.back_button, "field 'mreturn' and method 'onClickViewBack'");
        target.mreturn = (ImageView) finder.castView(view, R.id.back_button, "field 'mreturn'");
        // The listener is attached to view before that variable is reused for the next id, so the
        // order of steps inside each block matters.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewBack(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.shake_share, "field 'shake1_share' and method 'onClickViewShare'");
        target.shake1_share = (ImageView) finder.castView(view, R.id.shake_share, "field 'shake1_share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewShare(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.shake1_tv2, "field 'mtv2'");
        target.mtv2 = (TextView) finder.castView(view, R.id.shake1_tv2, "field 'mtv2'");
        view = (View) finder.findRequiredView(source, R.id.shake_hand_icon, "field 'shakeHandImg'");
        target.shakeHandImg = (ImageView) finder.castView(view, R.id.shake_hand_icon, "field 'shakeHandImg'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here, and the click listeners set in bind stay on their
        // views.
        target.mreturn = null;
        target.shake1_share = null;
        target.mtv2 = null;
        target.shakeHandImg = null;
    }
}
