/*
 * Assigns the nine views of a UserInfoViewHolder. bind finds each required view by id in source
 * and stores it in the matching field, casting every one except the dot line. unbind sets all nine
 * back to null. If an id is missing or a cast fails, bind throws, and the quoted field name
 * appears in the message.
 */
package com.garvira.marathon.events.enroll.pays.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class UserInfoViewHolder$$ViewBinder<T extends UserInfoViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mUserNameView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_name, "field 'mUserNameView'"), R.id.user_name, "field 'mUserNameView'");
        target.mSexLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sex_label, "field 'mSexLabel'"), R.id.sex_label, "field 'mSexLabel'");
        // This is the layout whose background drawable the holder swaps to show whether the row is
        // the first, a middle, the last or the only user row.
        target.mContainerLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'mContainerLayout'"), R.id.container, "field 'mContainerLayout'");
        target.mIdentifyLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_identify_label, "field 'mIdentifyLabel'"), R.id.id_identify_label, "field 'mIdentifyLabel'");
        target.mMobileLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mobile_label, "field 'mMobileLabel'"), R.id.mobile_label, "field 'mMobileLabel'");
        // There is no castView step here because the field's type is plain View.
        target.mDotLine = (View) finder.findRequiredView(source, R.id.btm_dot_line, "field 'mDotLine'");
        // The menu container and the text and icon below it make up the expand or collapse
        // control. The holder shows and wires these three only on certain rows.
        target.mMoreMenuContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.view_more_menu, "field 'mMoreMenuContainer'"), R.id.view_more_menu, "field 'mMoreMenuContainer'");
        target.mViewMoreTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_check_more, "field 'mViewMoreTextView'"), R.id.text_check_more, "field 'mViewMoreTextView'");
        target.mCheckMoreIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_check_more, "field 'mCheckMoreIcon'"), R.id.image_check_more, "field 'mCheckMoreIcon'");
    }

    @Override
    public void unbind(T target) {
        // These are the same nine fields set in bind. A field added there needs a line here too.
        target.mUserNameView = null;
        target.mSexLabel = null;
        target.mContainerLayout = null;
        target.mIdentifyLabel = null;
        target.mMobileLabel = null;
        target.mDotLine = null;
        target.mMoreMenuContainer = null;
        target.mViewMoreTextView = null;
        target.mCheckMoreIcon = null;
    }
}
