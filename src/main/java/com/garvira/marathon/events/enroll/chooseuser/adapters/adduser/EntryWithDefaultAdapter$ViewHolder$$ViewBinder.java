/*
 * Looks up each view of EntryWithDefaultAdapter's row holder by id, checks and casts it to the
 * field's type, and stores it on the holder. The layout must contain every id, or binding fails
 * with the quoted field description. Only the default user info container also gets a debouncing
 * click listener, which forwards taps to onClickView. Unbind nulls every stored field, so the
 * holder no longer references the views.
 */
package com.garvira.marathon.events.enroll.chooseuser.adapters.adduser;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class EntryWithDefaultAdapter$ViewHolder$$ViewBinder<T extends EntryWithDefaultAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView and castView pair fetches the view and confirms that it matches the
    // field type. On failure it reports the quoted field name.
    view = (View) finder.findRequiredView(source, R.id.event_name, "field 'mEntryName'");
    target.mEntryName = (TextView) finder.castView(view, R.id.event_name, "field 'mEntryName'");
    view = (View) finder.findRequiredView(source, R.id.event_time, "field 'mEntryTime'");
    target.mEntryTime = (TextView) finder.castView(view, R.id.event_time, "field 'mEntryTime'");
    view = (View) finder.findRequiredView(source, R.id.event_pay, "field 'mEntryNowPrice'");
    target.mEntryNowPrice = (TextView) finder.castView(view, R.id.event_pay, "field 'mEntryNowPrice'");
    view = (View) finder.findRequiredView(source, R.id.event_money, "field 'mEntryOldPrice'");
    target.mEntryOldPrice = (TextView) finder.castView(view, R.id.event_money, "field 'mEntryOldPrice'");
    view = (View) finder.findRequiredView(source, R.id.event_coin, "field 'mPaoPaoCoinPay'");
    target.mPaoPaoCoinPay = (TextView) finder.castView(view, R.id.event_coin, "field 'mPaoPaoCoinPay'");
    // This single lookup feeds both the mUserInfoContainer field and the click listener below, so
    // its description names both uses.
    view = (View) finder.findRequiredView(source, R.id.default_user_info_container, "field 'mUserInfoContainer' and method 'onClickView'");
    target.mUserInfoContainer = (LinearLayout) finder.castView(view, R.id.default_user_info_container, "field 'mUserInfoContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.info_top_line, "field 'mTopInfoLine'");
    target.mTopInfoLine = (TextView) finder.castView(view, R.id.info_top_line, "field 'mTopInfoLine'");
    view = (View) finder.findRequiredView(source, R.id.info_bottom_line, "field 'mBottomInfoLine'");
    target.mBottomInfoLine = (TextView) finder.castView(view, R.id.info_bottom_line, "field 'mBottomInfoLine'");
  }

  @Override
  public void unbind(T target) {
    // Clears the eight references set in bind. The click listener stays attached to the view.
    target.mEntryName = null;
    target.mEntryTime = null;
    target.mEntryNowPrice = null;
    target.mEntryOldPrice = null;
    target.mPaoPaoCoinPay = null;
    target.mUserInfoContainer = null;
    target.mTopInfoLine = null;
    target.mBottomInfoLine = null;
  }
}
