/*
 * Connects each view field of FragmentMySet to the view with the matching id inside the layout
 * that fragment inflates, and clears those fields again. bind is reached through
 * ButterKnife.bind(this, view) in onCreateView. Each lookup calls findRequiredView and then
 * castView, so a missing id or a view of the wrong class throws, and the quoted field name is used
 * in the error message. unbind sets all sixteen fields back to null.
 */
package com.garvira.marathon.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;
import com.garvira.marathon.common.view.CircleImageView;

/**
 * Generic over FragmentMySet so the fields it writes are the package-visible ones annotated with
 * Bind in that class.
 */
public class FragmentMySet$$ViewBinder<T extends FragmentMySet> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view inflated by the fragment, and target is the fragment whose fields
   * receive the views. The order of the lookups does not matter because each one is independent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only describes the field for error messages. The lookup itself is done by
    // id alone.
    view = finder.findRequiredView(source, R.id.mine_profile_layout, "field 'message'");
    target.message = (RelativeLayout) finder.castView(view, R.id.mine_profile_layout, "field 'message'");
    view = finder.findRequiredView(source, R.id.entry_record_layout, "field 'details'");
    target.details = (RelativeLayout) finder.castView(view, R.id.entry_record_layout, "field 'details'");
    view = finder.findRequiredView(source, R.id.mine_collect_layout, "field 'collect'");
    target.collect = (RelativeLayout) finder.castView(view, R.id.mine_collect_layout, "field 'collect'");
    view = finder.findRequiredView(source, R.id.mine_ppb_layout, "field 'gold'");
    target.gold = (RelativeLayout) finder.castView(view, R.id.mine_ppb_layout, "field 'gold'");
    view = finder.findRequiredView(source, R.id.mine_setting_layout, "field 'setting'");
    target.setting = (RelativeLayout) finder.castView(view, R.id.mine_setting_layout, "field 'setting'");
    // The level bar is stored as a plain View, so it needs no castView step. Its width is animated
    // later rather than read as a widget.
    view = finder.findRequiredView(source, R.id.level_bar, "field 'levelBarView'");
    target.levelBarView = view;
    // CircleImageView is the app's own view class. castView checks that the found view is of that
    // type before the assignment.
    view = finder.findRequiredView(source, R.id.mine_avarta, "field 'avartaImageView'");
    target.avartaImageView = (CircleImageView) finder.castView(view, R.id.mine_avarta, "field 'avartaImageView'");
    view = finder.findRequiredView(source, R.id.name_label, "field 'nickNameTv'");
    target.nickNameTv = (TextView) finder.castView(view, R.id.name_label, "field 'nickNameTv'");
    view = finder.findRequiredView(source, R.id.sex_age_label, "field 'sexAgeLabel'");
    target.sexAgeLabel = (TextView) finder.castView(view, R.id.sex_age_label, "field 'sexAgeLabel'");
    view = finder.findRequiredView(source, R.id.pp_id, "field 'ppIdLabel'");
    target.ppIdLabel = (TextView) finder.castView(view, R.id.pp_id, "field 'ppIdLabel'");
    view = finder.findRequiredView(source, R.id.user_profile_layout, "field 'userProifleLayout'");
    target.userProifleLayout = (RelativeLayout) finder.castView(view, R.id.user_profile_layout, "field 'userProifleLayout'");
    view = finder.findRequiredView(source, R.id.get_more_XP, "field 'getMoreXPTv'");
    target.getMoreXPTv = (TextView) finder.castView(view, R.id.get_more_XP, "field 'getMoreXPTv'");
    view = finder.findRequiredView(source, R.id.level_left, "field 'levelLeftTv'");
    target.levelLeftTv = (TextView) finder.castView(view, R.id.level_left, "field 'levelLeftTv'");
    view = finder.findRequiredView(source, R.id.level_right, "field 'levelRightTv'");
    target.levelRightTv = (TextView) finder.castView(view, R.id.level_right, "field 'levelRightTv'");
    view = finder.findRequiredView(source, R.id.level_tips, "field 'levelTips'");
    target.levelTips = (TextView) finder.castView(view, R.id.level_tips, "field 'levelTips'");
    view = finder.findRequiredView(source, R.id.level_label, "field 'levelLabel'");
    target.levelLabel = (TextView) finder.castView(view, R.id.level_label, "field 'levelLabel'");
  }

  /**
   * Drops every reference the binder set, so the fragment no longer holds the views after
   * unbinding. The fields must not be touched again until the next bind.
   */
  @Override public void unbind(T target) {
    target.message = null;
    target.details = null;
    target.collect = null;
    target.gold = null;
    target.setting = null;
    target.levelBarView = null;
    target.avartaImageView = null;
    target.nickNameTv = null;
    target.sexAgeLabel = null;
    target.ppIdLabel = null;
    target.userProifleLayout = null;
    target.getMoreXPTv = null;
    target.levelLeftTv = null;
    target.levelRightTv = null;
    target.levelTips = null;
    target.levelLabel = null;
  }
}
