/*
 * Fills the seven view fields of a CommentAdapter.ViewHolder from one comment row and clears them
 * again. bind looks up each view by its resource id through the ButterKnife finder and casts it to
 * the field's type. unbind sets those same fields back to null.
 */
package com.garvira.marathon.news.main.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when source lacks the id, so a
    // layout missing any of these seven ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.comment_img, "field 'commentImg'");
    target.commentImg = finder.castView(view, R.id.comment_img, "field 'commentImg'");
    view = finder.findRequiredView(source, R.id.comment_nick, "field 'commentNick'");
    target.commentNick = finder.castView(view, R.id.comment_nick, "field 'commentNick'");
    view = finder.findRequiredView(source, R.id.comment_count, "field 'commentCount'");
    target.commentCount = finder.castView(view, R.id.comment_count, "field 'commentCount'");
    view = finder.findRequiredView(source, R.id.comment_address, "field 'commentAddress'");
    target.commentAddress = finder.castView(view, R.id.comment_address, "field 'commentAddress'");
    view = finder.findRequiredView(source, R.id.comment_time, "field 'commentTime'");
    target.commentTime = finder.castView(view, R.id.comment_time, "field 'commentTime'");
    view = finder.findRequiredView(source, R.id.comment_content, "field 'commentContent'");
    target.commentContent = finder.castView(view, R.id.comment_content, "field 'commentContent'");
    view = finder.findRequiredView(source, R.id.rl1, "field 'rl1'");
    target.rl1 = finder.castView(view, R.id.rl1, "field 'rl1'");
  }

  /**
   * Clears exactly the fields bind assigned, so the holder no longer refers to the row's views; it
   * is meant to follow a bind on the same target.
   */
  @Override public void unbind(T target) {
    target.commentImg = null;
    target.commentNick = null;
    target.commentCount = null;
    target.commentAddress = null;
    target.commentTime = null;
    target.commentContent = null;
    target.rl1 = null;
  }
}
