/*
 * Attaches a KnowledgeListAdapter.ViewHolder to one inflated row: bind finds the image and three
 * text views by id and assigns them to the holder's fields, and unbind sets all four back to null.
 */
package com.garvira.marathon.find.knowledgets.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class KnowledgeListAdapter$ViewHolder$$ViewBinder<T extends KnowledgeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout that lacks one of these ids fails here, and the
    // quoted field name appears in the message.
    view = finder.findRequiredView(source, R.id.img_reposi, "field 'img'");
    target.img = finder.castView(view, R.id.img_reposi, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv1_reposi, "field 'biaoti'");
    target.biaoti = finder.castView(view, R.id.tv1_reposi, "field 'biaoti'");
    view = finder.findRequiredView(source, R.id.tv2_reposi, "field 'liulan'");
    target.liulan = finder.castView(view, R.id.tv2_reposi, "field 'liulan'");
    view = finder.findRequiredView(source, R.id.tv3_reposi, "field 'riqi'");
    target.riqi = finder.castView(view, R.id.tv3_reposi, "field 'riqi'");
  }

  @Override
  public void unbind(T target) {
    target.img = null;
    target.biaoti = null;
    target.liulan = null;
    target.riqi = null;
  }
}
