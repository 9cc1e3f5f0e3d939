/*
 * Binds OtherFeeAdapter's row holder. Four views are checked and cast into their fields, and the
 * bottom divider is stored as a plain View. Three views get debouncing click listeners that all
 * call the same onClickView, which tells them apart by view id, so each listener passes the
 * clicked view through unchanged. Unbind nulls the five stored fields, and root_view has no field
 * to clear.
 */
package com.garvira.marathon.events.enroll.chooseuser.adapters.adduser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class OtherFeeAdapter$ViewHolder$$ViewBinder<T extends OtherFeeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.check_box, "field 'mCheckView' and method 'onClickView'");
    target.mCheckView = (ImageView) finder.castView(view, R.id.check_box, "field 'mCheckView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fee_name, "field 'mFeeName'");
    target.mFeeName = (TextView) finder.castView(view, R.id.fee_name, "field 'mFeeName'");
    view = (View) finder.findRequiredView(source, R.id.tips, "field 'mTipsView' and method 'onClickView'");
    target.mTipsView = (ImageView) finder.castView(view, R.id.tips, "field 'mTipsView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fee_value, "field 'mFeeValue'");
    target.mFeeValue = (TextView) finder.castView(view, R.id.fee_value, "field 'mFeeValue'");
    // There is no castView here because the field is declared as View, so any view type found at
    // bottom_divider is accepted.
    view = (View) finder.findRequiredView(source, R.id.bottom_divider, "field 'mDividerView'");
    target.mDividerView = view;
    // root_view is only a click target, so the lookup result is not stored on the holder.
    view = (View) finder.findRequiredView(source, R.id.root_view, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the five fields set in bind. The three click listeners stay attached to their views.
    target.mCheckView = null;
    target.mFeeName = null;
    target.mTipsView = null;
    target.mFeeValue = null;
    target.mDividerView = null;
  }
}
