/*
 * Connects QuestionListActivity's view fields to the views in a given source. bind looks up each
 * required view by id, casts it to the field's type and stores it on the target. It also gives the
 * return text a debounced click listener that calls onViewClicked. unbind clears the same five
 * fields, so the target holds no views afterward. Field names and ids here have to stay in step
 * with the annotations in QuestionListActivity.
 */
package com.garvira.marathon.find.consults;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;
import com.garvira.marathon.common.view.XListView;

public class QuestionListActivity$$ViewBinder<T extends QuestionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the source has no view with this id,
    // so a layout missing the return text stops binding at this point.
    view = finder.findRequiredView(source, R.id.textView_questionlist_return, "field 'textViewQuestionlistReturn' and method 'onViewClicked'");
    target.textViewQuestionlistReturn = finder.castView(view, R.id.textView_questionlist_return, "field 'textViewQuestionlistReturn'");
    // DebouncingOnClickListener ignores clicks that come too soon after one it has just handled,
    // so rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.textViewQuestionlistTitle1 = finder.castView(finder.findRequiredView(source, R.id.textView_questionlist_title1, "field 'textViewQuestionlistTitle1'"), R.id.textView_questionlist_title1, "field 'textViewQuestionlistTitle1'");
    target.relativeLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.relativeLayout_title, "field 'relativeLayoutTitle'"), R.id.relativeLayout_title, "field 'relativeLayoutTitle'");
    // The field keeps its declared type, so this cast only works if the layout's view with this id
    // is that XListView type.
    target.fragmentQuestionXlistview = finder.castView(finder.findRequiredView(source, R.id.fragment_question_xlistview, "field 'fragmentQuestionXlistview'"), R.id.fragment_question_xlistview, "field 'fragmentQuestionXlistview'");
    target.layoutQuestion = finder.castView(finder.findRequiredView(source, R.id.layout_question, "field 'layoutQuestion'"), R.id.layout_question, "field 'layoutQuestion'");
  }

  /**
   * Sets every field that bind filled back to null, so the activity keeps no references to its
   * views.
   */
  @Override public void unbind(T target) {
    target.textViewQuestionlistReturn = null;
    target.textViewQuestionlistTitle1 = null;
    target.relativeLayoutTitle = null;
    target.fragmentQuestionXlistview = null;
    target.layoutQuestion = null;
  }
}
