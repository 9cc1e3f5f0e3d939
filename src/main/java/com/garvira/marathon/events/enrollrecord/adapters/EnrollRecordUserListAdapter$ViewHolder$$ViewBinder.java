/*
 * Connects the views of one user-list row to the fields of EnrollRecordUserListAdapter.ViewHolder.
 * The holder's ButterKnife.bind call leads to bind, which looks up each required view by id and
 * casts it onto its field. unbind clears those fields.
 */
package com.garvira.marathon.events.enrollrecord.adapters;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class EnrollRecordUserListAdapter$ViewHolder$$ViewBinder<T extends EnrollRecordUserListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the row layout lacks this id, so
        // the layout and the fields must stay in step.
        view = finder.findRequiredView(source, R.id.name_card_id, "field 'mNameCardView'");
        target.mNameCardView = finder.castView(view, R.id.name_card_id, "field 'mNameCardView'");
        view = finder.findRequiredView(source, R.id.sex_mobile, "field 'mSexMobileView'");
        target.mSexMobileView = finder.castView(view, R.id.sex_mobile, "field 'mSexMobileView'");
        view = finder.findRequiredView(source, R.id.top_space, "field 'mTopSpace'");
        target.mTopSpace = finder.castView(view, R.id.top_space, "field 'mTopSpace'");
        view = finder.findRequiredView(source, R.id.top_vidider, "field 'mTopDivider'");
        // The divider field is a plain View, so it is assigned without a cast.
        target.mTopDivider = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.mNameCardView = null;
        target.mSexMobileView = null;
        target.mTopSpace = null;
        target.mTopDivider = null;
    }
}
