/*
 * Butter Knife binder for ShakeCoinActivity: bind looks up four required views by resource id in
 * the source and casts each into a target field, while unbind clears the same four fields so the
 * activity no longer holds view references.
 */
package com.garvira.marathon.shake;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class ShakeCoinActivity$$ViewBinder<T extends com.garvira.marathon.shake.ShakeCoinActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, naming the quoted field; castView reuses that text
    // if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.back_button, "field 'mreturn'");
    target.mreturn = finder.castView(view, R.id.back_button, "field 'mreturn'");
    view = finder.findRequiredView(source, R.id.shake1_share, "field 'shake1_share'");
    target.shake1_share = finder.castView(view, R.id.shake1_share, "field 'shake1_share'");
    view = finder.findRequiredView(source, R.id.shake1_tv2, "field 'mtv2'");
    target.mtv2 = finder.castView(view, R.id.shake1_tv2, "field 'mtv2'");
    view = finder.findRequiredView(source, R.id.shake_hand_icon, "field 'shakeHandImg'");
    target.shakeHandImg = finder.castView(view, R.id.shake_hand_icon, "field 'shakeHandImg'");
  }

  @Override
  public void unbind(T target) {
    target.mreturn = null;
    target.shake1_share = null;
    target.mtv2 = null;
    target.shakeHandImg = null;
  }
}
