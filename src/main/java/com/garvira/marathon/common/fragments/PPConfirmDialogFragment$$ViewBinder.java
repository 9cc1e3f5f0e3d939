/*
 * ButterKnife binder for the confirm dialog: it looks up the title and message text views and the
 * two buttons, stores them in the fragment's fields, and routes button clicks to ensure() and
 * cancel(). Missing ids make findRequiredView fail at bind time.
 */
package com.garvira.marathon.common.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class PPConfirmDialogFragment$$ViewBinder<T extends com.garvira.marathon.common.fragments.PPConfirmDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.title_view, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.message_view, "field 'mMsgView'");
        target.mMsgView = finder.castView(view, R.id.message_view, "field 'mMsgView'");
        // The ensure button is both stored as a field and given a debounced listener calling
        // ensure(); the cancel button below follows the same pattern.
        view = finder.findRequiredView(source, R.id.ensure_btn, "field 'mEnsureBtn' and method 'ensure'");
        target.mEnsureBtn = finder.castView(view, R.id.ensure_btn, "field 'mEnsureBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.ensure();
            }
        });
        view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'cancel'");
        target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.cancel();
            }
        });
    }

    /**
     * Nulls every bound field so the fragment does not keep views alive after onDestroyView calls
     * unbind.
     */
    @Override public void unbind(T target) {
        target.mTitleView = null;
        target.mMsgView = null;
        target.mEnsureBtn = null;
        target.mCancelBtn = null;
    }
}
