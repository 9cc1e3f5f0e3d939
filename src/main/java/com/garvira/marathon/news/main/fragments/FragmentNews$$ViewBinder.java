/*
 * ButterKnife binder that finds the six views of FragmentNews by id in the given source. It casts
 * each one to the type of its field and assigns it to the package-private field the @Bind
 * annotations name. unbind nulls the same fields.
 */
package com.garvira.marathon.news.main.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class FragmentNews$$ViewBinder<T extends com.garvira.marathon.news.main.fragments.FragmentNews> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the layout, and the quoted field
   * description appears in the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabbar, "field 'tabBarLayout'");
    target.tabBarLayout = finder.castView(view, R.id.tabbar, "field 'tabBarLayout'");
    view = finder.findRequiredView(source, R.id.view_all_module_layout, "field 'allModuleLayout'");
    target.allModuleLayout = finder.castView(view, R.id.view_all_module_layout, "field 'allModuleLayout'");
    view = finder.findRequiredView(source, R.id.view_all_button, "field 'viewAllModuleButton'");
    target.viewAllModuleButton = finder.castView(view, R.id.view_all_button, "field 'viewAllModuleButton'");
    view = finder.findRequiredView(source, R.id.change_module_tips, "field 'changeModuleLabel'");
    target.changeModuleLabel = finder.castView(view, R.id.change_module_tips, "field 'changeModuleLabel'");
    view = finder.findRequiredView(source, R.id.search_img, "field 'searchImg'");
    target.searchImg = finder.castView(view, R.id.search_img, "field 'searchImg'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  /**
   * Clearing the references stops the fragment from keeping destroyed views alive; any code that
   * runs after this sees these fields as null.
   */
  @Override public void unbind(T target) {
    target.tabBarLayout = null;
    target.allModuleLayout = null;
    target.viewAllModuleButton = null;
    target.changeModuleLabel = null;
    target.searchImg = null;
    target.viewPager = null;
  }
}
