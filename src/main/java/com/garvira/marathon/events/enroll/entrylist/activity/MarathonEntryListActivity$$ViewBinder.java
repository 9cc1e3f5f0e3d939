/*
 * Connects MarathonEntryListActivity to its layout: bind finds the list and title views by id and
 * stores them in the activity's fields, and routes back-icon clicks to onClickView. unbind clears
 * those two fields.
 */
package com.garvira.marathon.events.enroll.entrylist.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class MarathonEntryListActivity$$ViewBinder<T extends com.garvira.marathon.events.enroll.entrylist.activity.MarathonEntryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the source,
    // so binding stops here.
    view = finder.findRequiredView(source, R.id.event_xlistview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.event_xlistview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.back_icon, "method 'onClickView'");
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // does not call onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mTitleView = null;
  }
}
