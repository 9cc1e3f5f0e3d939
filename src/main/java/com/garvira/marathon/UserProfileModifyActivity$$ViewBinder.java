/*
 * Connects the eight layout views that UserProfileModifyActivity declares with @Bind to its fields
 * through ButterKnife's Finder, and clears them again on unbind. Each step looks up a required
 * view by id, then casts it to the field's type. A missing id makes the lookup fail with a message
 * that names the quoted field.
 */
package com.garvira.marathon;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UserProfileModifyActivity$$ViewBinder<T extends UserProfileModifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind(this) in the activity; source is the activity the finder
   * searches for the ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_layout, "field 'photoLayout'");
    target.photoLayout = finder.castView(view, R.id.photo_layout, "field 'photoLayout'");
    view = finder.findRequiredView(source, R.id.nick_name_layout, "field 'nickNameLayout'");
    target.nickNameLayout = finder.castView(view, R.id.nick_name_layout, "field 'nickNameLayout'");
    view = finder.findRequiredView(source, R.id.sex_layout, "field 'sexLayout'");
    target.sexLayout = finder.castView(view, R.id.sex_layout, "field 'sexLayout'");
    view = finder.findRequiredView(source, R.id.age_layout, "field 'ageLayout'");
    target.ageLayout = finder.castView(view, R.id.age_layout, "field 'ageLayout'");
    view = finder.findRequiredView(source, R.id.photo_image, "field 'photoImage'");
    target.photoImage = finder.castView(view, R.id.photo_image, "field 'photoImage'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nickNameTv'");
    target.nickNameTv = finder.castView(view, R.id.nick_name, "field 'nickNameTv'");
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.sex_tv, "field 'sexTv'");
    view = finder.findRequiredView(source, R.id.age_tv, "field 'ageTv'");
    target.ageTv = finder.castView(view, R.id.age_tv, "field 'ageTv'");
  }

  /**
   * Nulls each bound field so the activity no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.photoLayout = null;
    target.nickNameLayout = null;
    target.sexLayout = null;
    target.ageLayout = null;
    target.photoImage = null;
    target.nickNameTv = null;
    target.sexTv = null;
    target.ageTv = null;
  }
}
