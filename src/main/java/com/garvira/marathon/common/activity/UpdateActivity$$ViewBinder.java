/*
 * Connects UpdateActivity's package-visible fields to the views in its inflated layout by id, and
 * routes taps on the back icon and the check row to onViewClicked. bind must run after the layout
 * exists; every lookup is required, so a missing id or a view of the wrong class fails at bind
 * time, not later. unbind nulls the same seventeen fields so the activity no longer holds those
 * views.
 */
package com.garvira.marathon.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class UpdateActivity$$ViewBinder<T extends UpdateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the finder searches for views, such as the activity itself; each lookup
   * passes a field description that appears in the error if that view is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView fails if the id is missing, then castView
    // checks that the view fits the field's declared type.
    view = finder.findRequiredView(source, R.id.update_tv1, "field 'updateTv1'");
    target.updateTv1 = (TextView) finder.castView(view, R.id.update_tv1, "field 'updateTv1'");
    view = finder.findRequiredView(source, R.id.update_back, "field 'updateBack' and method 'onViewClicked'");
    target.updateBack = (ImageView) finder.castView(view, R.id.update_back, "field 'updateBack'");
    // The debouncing listener drops quick repeat taps, so one tap on back calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.RelativeLayout_update2, "field 'RelativeLayoutUpdate2'");
    target.RelativeLayoutUpdate2 = (RelativeLayout) finder.castView(view, R.id.RelativeLayout_update2, "field 'RelativeLayoutUpdate2'");
    view = finder.findRequiredView(source, R.id.textView_version_update, "field 'textViewVersionUpdate'");
    target.textViewVersionUpdate = (TextView) finder.castView(view, R.id.textView_version_update, "field 'textViewVersionUpdate'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_update3, "field 'RelativeLayoutUpdate3'");
    // This field is a LinearLayout despite its name, so the layout must declare that id as a
    // LinearLayout or the cast fails.
    target.RelativeLayoutUpdate3 = (LinearLayout) finder.castView(view, R.id.RelativeLayout_update3, "field 'RelativeLayoutUpdate3'");
    view = finder.findRequiredView(source, R.id.update_img1, "field 'updateImg1'");
    target.updateImg1 = (ImageView) finder.castView(view, R.id.update_img1, "field 'updateImg1'");
    view = finder.findRequiredView(source, R.id.divider_websit_above, "field 'dividerWebsitAbove'");
    // Divider fields are typed as plain View, so no cast is needed.
    target.dividerWebsitAbove = view;
    view = finder.findRequiredView(source, R.id.website_layout, "field 'websiteLayout'");
    target.websiteLayout = (RelativeLayout) finder.castView(view, R.id.website_layout, "field 'websiteLayout'");
    view = finder.findRequiredView(source, R.id.divider_wechat_above, "field 'dividerWechatAbove'");
    target.dividerWechatAbove = view;
    view = finder.findRequiredView(source, R.id.wechat_layout, "field 'wechatLayout'");
    target.wechatLayout = (RelativeLayout) finder.castView(view, R.id.wechat_layout, "field 'wechatLayout'");
    view = finder.findRequiredView(source, R.id.divider_sina_above, "field 'dividerSinaAbove'");
    target.dividerSinaAbove = view;
    view = finder.findRequiredView(source, R.id.sina_layout, "field 'sinaLayout'");
    target.sinaLayout = (RelativeLayout) finder.castView(view, R.id.sina_layout, "field 'sinaLayout'");
    view = finder.findRequiredView(source, R.id.divider_mobile_above, "field 'dividerMobileAbove'");
    target.dividerMobileAbove = view;
    view = finder.findRequiredView(source, R.id.mobile_layout, "field 'mobileLayout'");
    target.mobileLayout = (RelativeLayout) finder.castView(view, R.id.mobile_layout, "field 'mobileLayout'");
    view = finder.findRequiredView(source, R.id.divider_check_above, "field 'dividerCheckAbove'");
    target.dividerCheckAbove = view;
    // The check row shares onViewClicked with the back icon; the handler tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.check_layout, "field 'checkLayout' and method 'onViewClicked'");
    target.checkLayout = (RelativeLayout) finder.castView(view, R.id.check_layout, "field 'checkLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.RelativeLayout_update1, "field 'RelativeLayoutUpdate1'");
    target.RelativeLayoutUpdate1 = (RelativeLayout) finder.castView(view, R.id.RelativeLayout_update1, "field 'RelativeLayoutUpdate1'");
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.updateTv1 = null;
    target.updateBack = null;
    target.RelativeLayoutUpdate2 = null;
    target.textViewVersionUpdate = null;
    target.RelativeLayoutUpdate3 = null;
    target.updateImg1 = null;
    target.dividerWebsitAbove = null;
    target.websiteLayout = null;
    target.dividerWechatAbove = null;
    target.wechatLayout = null;
    target.dividerSinaAbove = null;
    target.sinaLayout = null;
    target.dividerMobileAbove = null;
    target.mobileLayout = null;
    target.dividerCheckAbove = null;
    target.checkLayout = null;
    target.RelativeLayoutUpdate1 = null;
  }
}
