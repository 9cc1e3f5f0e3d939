/*
 * ButterKnife binder for CommonWebViewActivity. In bind it assigns the web view, the progress
 * view, the title bar layout and the title text view to the target's fields. In unbind it sets all
 * four fields to null.
 */
package com.garvira.marathon.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.marathon.R;

public class CommonWebViewActivity$$ViewBinder<T extends CommonWebViewActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressView'");
    // progressView is declared as a plain View, so the view that was found is assigned without a
    // cast.
    target.progressView = view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_layout, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title, "field 'titleTv'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.progressView = null;
    target.titleBar = null;
    target.titleTv = null;
  }
}
