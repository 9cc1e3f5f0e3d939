/*
 * Wires the share dialog's clicks for ButterKnife: the cancel button goes to cancel() and the five
 * share items go to onClickItem with the tapped view. Each lookup uses findRequiredView, so a
 * layout missing any of these ids fails at bind time instead of leaving a button silently dead. No
 * fields are assigned, which is why unbind has nothing to clear.
 */
package com.garvira.marathon.common.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class MarathonShareFragment$$ViewBinder<T extends com.garvira.marathon.common.fragments.MarathonShareFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used only in the error message when the view is missing from
        // the layout.
        view = finder.findRequiredView(source, R.id.cancel_btn, "method 'cancel'");
        // DebouncingOnClickListener debounces repeat taps, so a quick double tap on cancel
        // triggers only one dismiss.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.cancel();
            }
        });
        // All five share items share one handler and pass the clicked view, letting the fragment
        // pick the platform by switching on the view id.
        view = finder.findRequiredView(source, R.id.item_layout_sina, "method 'onClickItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.onClickItem(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.item_layout_qq, "method 'onClickItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.onClickItem(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.item_layout_wechat, "method 'onClickItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.onClickItem(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.item_layout_wechat_momments, "method 'onClickItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.onClickItem(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.item_layout_qzone, "method 'onClickItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.onClickItem(clickedView);
            }
        });
    }

    /**
     * Nothing to release, because bind only attached listeners and set no fields on the target.
     */
    @Override public void unbind(T target) {
    }
}
