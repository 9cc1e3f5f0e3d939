/*
 * Connects the views of a FeedBackActivity to its fields by resource id and releases them again.
 * bind looks up each id in source through the finder, casts the view to the field's type and
 * stores it. The back, add-picture and submit views also get click listeners, and all three
 * forward to target.onViewClicked, which tells them apart by view id. unbind sets the same ten
 * fields back to null.
 */
package com.garvira.marathon.mine.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception when an id is missing from source, so all ten views
   * must exist in the layout; the quoted text only names the field and method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_title, "field 'feedbackTitle'");
    target.feedbackTitle = finder.castView(view, R.id.feedback_title, "field 'feedbackTitle'");
    view = finder.findRequiredView(source, R.id.feedback_back, "field 'feedbackBack' and method 'onViewClicked'");
    target.feedbackBack = finder.castView(view, R.id.feedback_back, "field 'feedbackBack'");
    // A debouncing listener drops a click that comes too soon after a previous one, so a quick
    // double tap on back or submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_rl1, "field 'feedbackRl1'");
    target.feedbackRl1 = finder.castView(view, R.id.feedback_rl1, "field 'feedbackRl1'");
    view = finder.findRequiredView(source, R.id.feedback_advice_textView, "field 'feedbackAdviceTextView'");
    target.feedbackAdviceTextView = finder.castView(view, R.id.feedback_advice_textView, "field 'feedbackAdviceTextView'");
    view = finder.findRequiredView(source, R.id.feedback_Editext, "field 'feedbackEditext'");
    target.feedbackEditext = finder.castView(view, R.id.feedback_Editext, "field 'feedbackEditext'");
    view = finder.findRequiredView(source, R.id.feedback_rl2, "field 'feedbackRl2'");
    target.feedbackRl2 = finder.castView(view, R.id.feedback_rl2, "field 'feedbackRl2'");
    view = finder.findRequiredView(source, R.id.feedback_textView_pic, "field 'feedbackTextViewPic'");
    target.feedbackTextViewPic = finder.castView(view, R.id.feedback_textView_pic, "field 'feedbackTextViewPic'");
    view = finder.findRequiredView(source, R.id.feedback_addPic, "field 'feedbackAddPic' and method 'onViewClicked'");
    target.feedbackAddPic = finder.castView(view, R.id.feedback_addPic, "field 'feedbackAddPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_rl3, "field 'feedbackRl3'");
    target.feedbackRl3 = finder.castView(view, R.id.feedback_rl3, "field 'feedbackRl3'");
    view = finder.findRequiredView(source, R.id.feedback_btn_submit, "field 'feedbackBtnSubmit' and method 'onViewClicked'");
    target.feedbackBtnSubmit = finder.castView(view, R.id.feedback_btn_submit, "field 'feedbackBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.feedbackTitle = null;
    target.feedbackBack = null;
    target.feedbackRl1 = null;
    target.feedbackAdviceTextView = null;
    target.feedbackEditext = null;
    target.feedbackRl2 = null;
    target.feedbackTextViewPic = null;
    target.feedbackAddPic = null;
    target.feedbackRl3 = null;
    target.feedbackBtnSubmit = null;
  }
}
