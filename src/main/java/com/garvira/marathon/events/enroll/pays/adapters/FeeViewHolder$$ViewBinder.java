/*
 * Connects a FeeViewHolder to its views. bind finds each required view by id inside source, casts
 * it to the field's type, stores it on the target and attaches the question icon's click handler.
 * unbind clears the same fields, so bind must run before any of them is read.
 */
package com.garvira.marathon.events.enroll.pays.adapters;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class FeeViewHolder$$ViewBinder<T extends FeeViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTopSpace = (Space) finder.castView((View) finder.findRequiredView(source, R.id.top_space, "field 'mTopSpace'"), R.id.top_space, "field 'mTopSpace'");
        target.mFeeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fee_name, "field 'mFeeName'"), R.id.fee_name, "field 'mFeeName'");
        // The icon is looked up once and used for both the field and the listener, so the message
        // names the field and the method together.
        View view = (View) finder.findRequiredView(source, R.id.icon_question, "field 'mQuestionView' and method 'onClickView'");
        target.mQuestionView = (ImageView) finder.castView(view, R.id.icon_question, "field 'mQuestionView'");

        // ButterKnife's debouncing listener suppresses a second tap that arrives before it resets,
        // so a quick double tap calls onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView();
            }
        });

        target.mFeeNumberView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fee_number, "field 'mFeeNumberView'"), R.id.fee_number, "field 'mFeeNumberView'");
        target.mFeeValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fee_text, "field 'mFeeValue'"), R.id.fee_text, "field 'mFeeValue'");
    }

    @Override
    public void unbind(T target) {
        // This clears each view that bind assigned; any field added to bind needs a matching line
        // here.
        target.mTopSpace = null;
        target.mFeeName = null;
        target.mQuestionView = null;
        target.mFeeNumberView = null;
        target.mFeeValue = null;
    }
}
