/*
 * Binds a QuestionAdapter.ViewHolder. bind finds the required question_tvqutestion view in the
 * row, casts it to TextView and stores it on the holder, failing if the id is missing; unbind sets
 * the field back to null.
 */
package com.garvira.marathon.find.consults;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class QuestionAdapter$ViewHolder$$ViewBinder<T extends QuestionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.question_tvqutestion, "field 'questionTvqutestion'");
        target.questionTvqutestion = finder.castView(view, R.id.question_tvqutestion, "field 'questionTvqutestion'");
    }

    @Override
    public void unbind(T target) {
        target.questionTvqutestion = null;
    }
}
