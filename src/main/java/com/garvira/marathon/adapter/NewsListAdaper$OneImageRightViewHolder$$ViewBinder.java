/*
 * Attaches the image, title, subtitle, view count and label of the right-image row to a
 * OneImageRightViewHolder, and detaches them in unbind. The ids match the left-image row, with
 * image again going into phoneImage, so both layouts must carry the same five ids.
 */
package com.garvira.marathon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;
import com.garvira.marathon.view.DynimicFrameTextView;

public class NewsListAdaper$OneImageRightViewHolder$$ViewBinder<T extends NewsListAdaper.OneImageRightViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run against source in field order; the first missing id stops the binding with an
   * error naming that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'phoneImage'");
    target.phoneImage = finder.castView(view, R.id.image, "field 'phoneImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.sub_title, "field 'subTitle'");
    target.subTitle = finder.castView(view, R.id.sub_title, "field 'subTitle'");
    view = finder.findRequiredView(source, R.id.views_number, "field 'viewsNumber'");
    target.viewsNumber = finder.castView(view, R.id.views_number, "field 'viewsNumber'");
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
  }

  @Override public void unbind(T target) {
    target.phoneImage = null;
    target.title = null;
    target.subTitle = null;
    target.viewsNumber = null;
    target.label = null;
  }
}
