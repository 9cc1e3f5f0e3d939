/*
 * Binds a ThreeImageCenterViewHolder's six view fields. These are the three images image_first,
 * image_second and image_third, then title, views_number and label, each looked up by id in source
 * and cast to its field type. unbind sets all six back to null. The three image fields are the
 * slots that onBindViewHolder fills, in order, from the item's image list.
 */
package com.garvira.marathon.news.main.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class NewsListAdaper$ThreeImageCenterViewHolder$$ViewBinder<T extends NewsListAdaper.ThreeImageCenterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an exception naming the quoted field if the layout lacks that id.
    view = finder.findRequiredView(source, R.id.image_first, "field 'imageFirst'");
    target.imageFirst = finder.castView(view, R.id.image_first, "field 'imageFirst'");
    view = finder.findRequiredView(source, R.id.image_second, "field 'imageSecond'");
    target.imageSecond = finder.castView(view, R.id.image_second, "field 'imageSecond'");
    view = finder.findRequiredView(source, R.id.image_third, "field 'imageThird'");
    target.imageThird = finder.castView(view, R.id.image_third, "field 'imageThird'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.views_number, "field 'viewsNumber'");
    target.viewsNumber = finder.castView(view, R.id.views_number, "field 'viewsNumber'");
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
  }

  @Override public void unbind(T target) {
    target.imageFirst = null;
    target.imageSecond = null;
    target.imageThird = null;
    target.title = null;
    target.viewsNumber = null;
    target.label = null;
  }
}
