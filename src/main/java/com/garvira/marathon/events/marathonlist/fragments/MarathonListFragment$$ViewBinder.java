/*
 * Connects MarathonListFragment's view fields and click handlers to the views found in source by
 * resource id, and later clears those fields. bind looks up each id with findRequiredView and
 * casts it into the matching field. For the four filter tabs, the search bar, the search and
 * notice buttons and the cancel button, it also installs a DebouncingOnClickListener that forwards
 * the click to the fragment's handler. unbind nulls the sixteen fields that bind set. bind must
 * run after the layout exists and before the fragment reads any of these fields.
 */
package com.garvira.marathon.events.marathonlist.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;
import com.garvira.marathon.common.view.XListView;

public class MarathonListFragment$$ViewBinder<T extends com.garvira.marathon.events.marathonlist.fragments.MarathonListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener calls through target, not view, so
    // reassigning view does not change which handler a click reaches.
    View view;
    view = finder.findRequiredView(source, R.id.xListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.xListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.out_text_view, "field 'mOutTextView'");
    target.mOutTextView = finder.castView(view, R.id.out_text_view, "field 'mOutTextView'");
    // All four tab layouts route to the same onClickTabs, which tells them apart by the clicked
    // view's id.
    view = finder.findRequiredView(source, R.id.main_title_outs, "field 'mOutTabLayout' and method 'onClickTabs'");
    target.mOutTabLayout = finder.castView(view, R.id.main_title_outs, "field 'mOutTabLayout'");
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double tap on
    // a tab opens one popup rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTabs(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.out_arrow, "field 'mOutArrow'");
    target.mOutArrow = finder.castView(view, R.id.out_arrow, "field 'mOutArrow'");
    view = finder.findRequiredView(source, R.id.project_text, "field 'mProjectTextView'");
    target.mProjectTextView = finder.castView(view, R.id.project_text, "field 'mProjectTextView'");
    view = finder.findRequiredView(source, R.id.main_title_project, "field 'mProjectLayout' and method 'onClickTabs'");
    target.mProjectLayout = finder.castView(view, R.id.main_title_project, "field 'mProjectLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTabs(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.project_arrow, "field 'mProjectArrow'");
    target.mProjectArrow = finder.castView(view, R.id.project_arrow, "field 'mProjectArrow'");
    view = finder.findRequiredView(source, R.id.area_text, "field 'mAreaTextView'");
    target.mAreaTextView = finder.castView(view, R.id.area_text, "field 'mAreaTextView'");
    view = finder.findRequiredView(source, R.id.main_title_area, "field 'mAreaLayout' and method 'onClickTabs'");
    target.mAreaLayout = finder.castView(view, R.id.main_title_area, "field 'mAreaLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTabs(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.area_arrow, "field 'mAreaArrow'");
    target.mAreaArrow = finder.castView(view, R.id.area_arrow, "field 'mAreaArrow'");
    view = finder.findRequiredView(source, R.id.month_text_view, "field 'mMonthTextView'");
    target.mMonthTextView = finder.castView(view, R.id.month_text_view, "field 'mMonthTextView'");
    view = finder.findRequiredView(source, R.id.main_title_month, "field 'mMonthLayout' and method 'onClickTabs'");
    target.mMonthLayout = finder.castView(view, R.id.main_title_month, "field 'mMonthLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTabs(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.month_arrow, "field 'mMonthArrow'");
    target.mMonthArrow = finder.castView(view, R.id.month_arrow, "field 'mMonthArrow'");
    view = finder.findRequiredView(source, R.id.marathon_edit_text, "field 'mSearchInputText'");
    target.mSearchInputText = finder.castView(view, R.id.marathon_edit_text, "field 'mSearchInputText'");
    // The search bar layout here and the search button further down both call onClickSearch and
    // open the same search screen.
    view = finder.findRequiredView(source, R.id.marthon_search_bar_layout, "field 'mSearchInputLayout' and method 'onClickSearch'");
    target.mSearchInputLayout = finder.castView(view, R.id.marthon_search_bar_layout, "field 'mSearchInputLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSearch(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tip, "field 'mTipsView'");
    target.mTipsView = finder.castView(view, R.id.tip, "field 'mTipsView'");
    // Views bound only for a click get no field, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.notices, "method 'onClickViewNotify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewNotify(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.search, "method 'onClickSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSearch(clickedView);
      }
    });
    // cancelSearch takes no argument, so the clicked view passed to doClick is dropped.
    view = finder.findRequiredView(source, R.id.cancel_button, "method 'cancelSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancelSearch();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mOutTextView = null;
    target.mOutTabLayout = null;
    target.mOutArrow = null;
    target.mProjectTextView = null;
    target.mProjectLayout = null;
    target.mProjectArrow = null;
    target.mAreaTextView = null;
    target.mAreaLayout = null;
    target.mAreaArrow = null;
    target.mMonthTextView = null;
    target.mMonthLayout = null;
    target.mMonthArrow = null;
    target.mSearchInputText = null;
    target.mSearchInputLayout = null;
    target.mTipsView = null;
  }
}
