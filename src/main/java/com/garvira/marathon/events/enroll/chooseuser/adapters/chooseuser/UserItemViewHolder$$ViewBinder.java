/*
 * Connects UserItemViewHolder's eleven annotated fields to views in the user item layout. It
 * registers five click sources, each forwarding to onClickView: the select icon, the delete icon,
 * the default icon, the default tip text and the row root. unbind clears the eleven field
 * references.
 */
package com.garvira.marathon.events.enroll.chooseuser.adapters.chooseuser;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class UserItemViewHolder$$ViewBinder<T extends UserItemViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Views that are both a field and a click target are looked up once and reused for the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.icon_select, "field 'mIconSelectView' and method 'onClickView'");
    target.mIconSelectView = finder.castView(view, R.id.icon_select, "field 'mIconSelectView'");
    // Each debouncing listener drops rapid repeat clicks. onClickView then tells the sources apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mNickView = finder.castView(finder.findRequiredView(source, R.id.name_view, "field 'mNickView'"), R.id.name_view, "field 'mNickView'");
    target.mSexView = finder.castView(finder.findRequiredView(source, R.id.sex_view, "field 'mSexView'"), R.id.sex_view, "field 'mSexView'");
    target.mMobileView = finder.castView(finder.findRequiredView(source, R.id.mobile_view, "field 'mMobileView'"), R.id.mobile_view, "field 'mMobileView'");
    target.mIdentifyView = finder.castView(finder.findRequiredView(source, R.id.id_identify_label, "field 'mIdentifyView'"), R.id.id_identify_label, "field 'mIdentifyView'");
    // findRequiredView throws with the quoted description if an id is absent, so the layout must
    // contain every view listed here.
    target.mErroTipsView = finder.castView(finder.findRequiredView(source, R.id.erro_tips_icon, "field 'mErroTipsView'"), R.id.erro_tips_icon, "field 'mErroTipsView'");
    target.mErroTextView = finder.castView(finder.findRequiredView(source, R.id.erro_tips, "field 'mErroTextView'"), R.id.erro_tips, "field 'mErroTextView'");
    target.mModifyIcon = finder.castView(finder.findRequiredView(source, R.id.icon_modify, "field 'mModifyIcon'"), R.id.icon_modify, "field 'mModifyIcon'");
    view = finder.findRequiredView(source, R.id.icon_delete, "field 'mDeleteIcon' and method 'onClickView'");
    target.mDeleteIcon = finder.castView(view, R.id.icon_delete, "field 'mDeleteIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_select_default, "field 'mDefaultIcon' and method 'onClickView'");
    target.mDefaultIcon = finder.castView(view, R.id.icon_select_default, "field 'mDefaultIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_default_tips, "field 'mDefaultText' and method 'onClickView'");
    target.mDefaultText = finder.castView(view, R.id.select_default_tips, "field 'mDefaultText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The row root gets a listener but no field.
    view = finder.findRequiredView(source, R.id.root_view, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind stay attached; only field references are cleared.
    target.mIconSelectView = null;
    target.mNickView = null;
    target.mSexView = null;
    target.mMobileView = null;
    target.mIdentifyView = null;
    target.mErroTipsView = null;
    target.mErroTextView = null;
    target.mModifyIcon = null;
    target.mDeleteIcon = null;
    target.mDefaultIcon = null;
    target.mDefaultText = null;
  }
}
