/*
 * Connects MarathonIntroduceFragment to its layout. bind finds the enroll button and the WebView
 * as required views, failing with the named field if either ID is missing. It also wires the
 * button to onClickEnroll. unbind sets both fields to null.
 */
package com.garvira.marathon.events.marathondetail.detail.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class MarathonIntroduceFragment$$ViewBinder<T extends MarathonIntroduceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.fragment_match_enroll, "field 'mEnrollBtn' and method 'onClickEnroll'");
        target.mEnrollBtn = (Button) finder.castView(view, R.id.fragment_match_enroll, "field 'mEnrollBtn'");
        // ButterKnife's debouncing listener ignores clicks that follow too quickly on an earlier
        // one, so a fast double tap starts one enroll action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEnroll();
            }
        });
        target.mWebView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_match_webView, "field 'mWebView'"), R.id.fragment_match_webView, "field 'mWebView'");
    }

    @Override
    public void unbind(T target) {
        target.mEnrollBtn = null;
        target.mWebView = null;
    }
}
