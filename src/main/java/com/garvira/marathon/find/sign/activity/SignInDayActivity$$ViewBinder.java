/*
 * Binds the share button and the web view of the sign-in activity by id. Clicks on the share and
 * return buttons go to onClickView through debouncing listeners. unbind clears only the two
 * fields.
 */
package com.garvira.marathon.find.sign.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class SignInDayActivity$$ViewBinder<T extends SignInDayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the binding if the id is missing from the layout, and its message
    // names the field and method that needed it.
    view = finder.findRequiredView(source, R.id.sign_share, "field 'mShare' and method 'onClickView'");
    target.mShare = finder.castView(view, R.id.sign_share, "field 'mShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mWebview = finder.castView((View) finder.findRequiredView(source, R.id.sign_webView, "field 'mWebview'"), R.id.sign_webView, "field 'mWebview'");
    // The return button gets no field, only the click route.
    view = finder.findRequiredView(source, R.id.sign_return, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mShare = null;
    target.mWebview = null;
  }
}
