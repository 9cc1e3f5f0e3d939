/*
 * Binds the fields of CommentsAdapter.ViewHolder to views in a comment row and wires the praise
 * and row clicks to the holder's onPraise and toComment. bind must run before the holder reads any
 * field; unbind clears the fields again. Every lookup uses findRequiredView, so a layout that
 * lacks one of these ids fails at bind time, with the quoted field name in the message, rather
 * than leaving a null field.
 */
package com.garvira.marathon.news.article.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class CommentsAdapter$ViewHolder$$ViewBinder<T extends CommentsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is set in two steps: find the view by id, then cast it to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.hotcomment_img, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.hotcomment_img, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.hotcomment_nick, "field 'comment_nick'");
    target.comment_nick = finder.castView(view, R.id.hotcomment_nick, "field 'comment_nick'");
    view = finder.findRequiredView(source, R.id.hotcomment_praisecount, "field 'comment_praisecount'");
    target.comment_praisecount = finder.castView(view, R.id.hotcomment_praisecount, "field 'comment_praisecount'");
    view = finder.findRequiredView(source, R.id.hotcomment_address, "field 'comment_location'");
    target.comment_location = finder.castView(view, R.id.hotcomment_address, "field 'comment_location'");
    view = finder.findRequiredView(source, R.id.hotcomment_time, "field 'comment_time'");
    target.comment_time = finder.castView(view, R.id.hotcomment_time, "field 'comment_time'");
    view = finder.findRequiredView(source, R.id.hotcomment_content, "field 'comment_content'");
    target.comment_content = finder.castView(view, R.id.hotcomment_content, "field 'comment_content'");
    view = finder.findRequiredView(source, R.id.hotcomment_praise, "field 'coment_praise' and method 'onPraise'");
    target.coment_praise = finder.castView(view, R.id.hotcomment_praise, "field 'coment_praise'");
    // The debouncing listener drops rapid repeat taps, so one press triggers onPraise only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPraise();
      }
    });
    view = finder.findRequiredView(source, R.id.sub_comments, "field 'subCommmentsLayout'");
    target.subCommmentsLayout = finder.castView(view, R.id.sub_comments, "field 'subCommmentsLayout'");
    // The root layout is bound only for its click and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.root_layout, "method 'toComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toComment();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay attached to the views.
    target.headImage = null;
    target.comment_nick = null;
    target.comment_praisecount = null;
    target.comment_location = null;
    target.comment_time = null;
    target.comment_content = null;
    target.coment_praise = null;
    target.subCommmentsLayout = null;
  }
}
