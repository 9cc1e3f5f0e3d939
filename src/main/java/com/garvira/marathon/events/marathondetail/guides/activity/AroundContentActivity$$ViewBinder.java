/*
 * Wires AroundContentActivity's views and click handlers through Butter Knife. bind looks up each
 * required view by id in the source, casts it into the matching field of the target, and attaches
 * debouncing click listeners that forward to onClickBack or onClickBottomMenu. The like, collect
 * and share containers all share one handler, which tells them apart by view id. bind must run
 * before the activity touches any of these fields. unbind clears those fields but does not remove
 * the listeners from their views.
 */
package com.garvira.marathon.events.marathondetail.guides.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class AroundContentActivity$$ViewBinder<T extends AroundContentActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails instead of returning null when an id is missing from the layout, so
     * once bind returns, every field below is set. The string names the field or method for that
     * failure message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bar_title_text, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.bar_title_text, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.icon_back, "field 'mreturn' and method 'onClickBack'");
        target.mreturn = finder.castView(view, R.id.icon_back, "field 'mreturn'");
        // The debouncing listener ignores rapid repeat taps, so a double tap on the back icon
        // finishes the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClickBack(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.like_icon, "field 'mLikeIcon'");
        target.mLikeIcon = finder.castView(view, R.id.like_icon, "field 'mLikeIcon'");
        view = finder.findRequiredView(source, R.id.like_text, "field 'mLikeTextView'");
        target.mLikeTextView = finder.castView(view, R.id.like_text, "field 'mLikeTextView'");
        view = finder.findRequiredView(source, R.id.collect_icon, "field 'mCollectIcon'");
        target.mCollectIcon = finder.castView(view, R.id.collect_icon, "field 'mCollectIcon'");
        view = finder.findRequiredView(source, R.id.collect_text, "field 'mCollectTextView'");
        target.mCollectTextView = finder.castView(view, R.id.collect_text, "field 'mCollectTextView'");
        view = finder.findRequiredView(source, R.id.share_icon, "field 'mShareIcon'");
        target.mShareIcon = finder.castView(view, R.id.share_icon, "field 'mShareIcon'");
        view = finder.findRequiredView(source, R.id.share_text, "field 'mShareTextView'");
        target.mShareTextView = finder.castView(view, R.id.share_text, "field 'mShareTextView'");
        view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
        // The three bottom containers get no field, only a listener. Each one sends the tapped
        // container to onClickBottomMenu as p0, and that container's id selects the action.
        view = finder.findRequiredView(source, R.id.like_container, "method 'onClickBottomMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClickBottomMenu(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.collect_container, "method 'onClickBottomMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClickBottomMenu(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_container, "method 'onClickBottomMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClickBottomMenu(p0);
            }
        });
    }

    /**
     * Only the nine view fields are nulled. The listeners stay on their views, and calling bind
     * again reassigns every field.
     */
    @Override public void unbind(T target) {
        target.mTitle = null;
        target.mreturn = null;
        target.mLikeIcon = null;
        target.mLikeTextView = null;
        target.mCollectIcon = null;
        target.mCollectTextView = null;
        target.mShareIcon = null;
        target.mShareTextView = null;
        target.mWebView = null;
    }
}
