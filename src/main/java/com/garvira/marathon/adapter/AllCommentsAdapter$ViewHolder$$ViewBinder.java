/*
 * Connects the eight view fields of an AllCommentsAdapter.ViewHolder to the views inside one
 * hot-comment row, and later clears them. bind looks up each id in the source view, casts the view
 * to the field's declared type and stores it on the target. unbind sets the same fields back to
 * null so the holder no longer refers to the row's views.
 */
package com.garvira.marathon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;
import com.garvira.marathon.view.CircleImageView;
import com.garvira.marathon.view.SubCommmentsLayout;

public class AllCommentsAdapter$ViewHolder$$ViewBinder<T extends AllCommentsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each field takes two steps. findRequiredView locates the view by id and fails when it is
     * absent. castView then checks the view against the field type and fails on a mismatch. The
     * quoted string names the field in those error messages.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.hotcomment_img, "field 'headImage'");
        target.headImage = (CircleImageView) finder.castView(view, R.id.hotcomment_img, "field 'headImage'");

        view = (View) finder.findRequiredView(source, R.id.hotcomment_nick, "field 'comment_nick'");
        target.comment_nick = (TextView) finder.castView(view, R.id.hotcomment_nick, "field 'comment_nick'");

        view = (View) finder.findRequiredView(source, R.id.hotcomment_praisecount, "field 'comment_praisecount'");
        target.comment_praisecount = (TextView) finder.castView(view, R.id.hotcomment_praisecount, "field 'comment_praisecount'");

        view = (View) finder.findRequiredView(source, R.id.hotcomment_address, "field 'comment_location'");
        target.comment_location = (TextView) finder.castView(view, R.id.hotcomment_address, "field 'comment_location'");

        view = (View) finder.findRequiredView(source, R.id.hotcomment_time, "field 'comment_time'");
        target.comment_time = (TextView) finder.castView(view, R.id.hotcomment_time, "field 'comment_time'");

        view = (View) finder.findRequiredView(source, R.id.hotcomment_content, "field 'comment_content'");
        target.comment_content = (TextView) finder.castView(view, R.id.hotcomment_content, "field 'comment_content'");

        view = (View) finder.findRequiredView(source, R.id.hotcomment_praise, "field 'coment_praise'");
        target.coment_praise = (ImageView) finder.castView(view, R.id.hotcomment_praise, "field 'coment_praise'");

        // sub_comments must be a SubCommmentsLayout in the row layout, or castView fails the first
        // time a row is bound.
        view = (View) finder.findRequiredView(source, R.id.sub_comments, "field 'subCommmentsLayout'");
        target.subCommmentsLayout = (SubCommmentsLayout) finder.castView(view, R.id.sub_comments, "field 'subCommmentsLayout'");
    }

    /**
     * Clears exactly the fields that bind assigned, so a holder used after this call will hit null
     * views.
     */
    @Override
    public void unbind(T target) {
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
