/*
 * Binds the thirteen view fields of EnrollRecordUserHolder to views found by id in its item
 * layout, and clears them all in unbind. bind is reached from the holder's constructor through
 * ButterKnife.bind, before the Expandable callback is stored. Every lookup is required, so the
 * layout must contain each id used here.
 */
package com.garvira.marathon.events.enrollrecord.adapters;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class EnrollRecordUserHolder$$ViewBinder<T extends EnrollRecordUserHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws with the quoted field name when an id is absent, and castView
        // throws when the view is not the field's declared type. Renaming an id or changing its
        // widget class must be matched in the holder.
        target.mContainerLayout = finder.castView(finder.findRequiredView(source,
                R.id.container, "field 'mContainerLayout'"), R.id.container,
                "field 'mContainerLayout'");
        target.mUserNameView = finder.castView(finder.findRequiredView(source,
                R.id.user_name, "field 'mUserNameView'"), R.id.user_name,
                "field 'mUserNameView'");
        target.mSexLabel = finder.castView(finder.findRequiredView(source,
                R.id.sex_label, "field 'mSexLabel'"), R.id.sex_label,
                "field 'mSexLabel'");
        target.mIdentifyLabel = finder.castView(finder.findRequiredView(source,
                R.id.id_identify_label, "field 'mIdentifyLabel'"), R.id.id_identify_label,
                "field 'mIdentifyLabel'");
        target.mMobileLabel = finder.castView(finder.findRequiredView(source,
                R.id.mobile_label, "field 'mMobileLabel'"), R.id.mobile_label,
                "field 'mMobileLabel'");
        target.mPayStatus = finder.castView(finder.findRequiredView(source,
                R.id.pay_status, "field 'mPayStatus'"), R.id.pay_status,
                "field 'mPayStatus'");
        target.mRecordStatus = finder.castView(finder.findRequiredView(source,
                R.id.record_status, "field 'mRecordStatus'"), R.id.record_status,
                "field 'mRecordStatus'");
        // mDotLine is declared as a plain View, so no cast is made and any widget type at
        // btm_dot_line is accepted.
        target.mDotLine = finder.findRequiredView(source,
                R.id.btm_dot_line, "field 'mDotLine'");
        target.mMoreMenuContainer = finder.castView(finder.findRequiredView(source,
                R.id.view_more_menu, "field 'mMoreMenuContainer'"), R.id.view_more_menu,
                "field 'mMoreMenuContainer'");
        target.mViewMoreTextView = finder.castView(finder.findRequiredView(source,
                R.id.text_check_more, "field 'mViewMoreTextView'"), R.id.text_check_more,
                "field 'mViewMoreTextView'");
        target.mCheckMoreIcon = finder.castView(finder.findRequiredView(source,
                R.id.image_check_more, "field 'mCheckMoreIcon'"), R.id.image_check_more,
                "field 'mCheckMoreIcon'");
        // root_view is only bound as a field here. The holder sets its own OnClickListener on it
        // each time bindUserInfo runs.
        target.mRootView = finder.castView(finder.findRequiredView(source,
                R.id.root_view, "field 'mRootView'"), R.id.root_view,
                "field 'mRootView'");
        target.mLongDotLine = finder.castView(finder.findRequiredView(source,
                R.id.long_dot_line, "field 'mLongDotLine'"), R.id.long_dot_line,
                "field 'mLongDotLine'");
    }

    /**
     * Nulling the fields drops the holder's references to its views. Using those fields after
     * unbind hits null.
     */
    @Override
    public void unbind(T target) {
        target.mContainerLayout = null;
        target.mUserNameView = null;
        target.mSexLabel = null;
        target.mIdentifyLabel = null;
        target.mMobileLabel = null;
        target.mPayStatus = null;
        target.mRecordStatus = null;
        target.mDotLine = null;
        target.mMoreMenuContainer = null;
        target.mViewMoreTextView = null;
        target.mCheckMoreIcon = null;
        target.mRootView = null;
        target.mLongDotLine = null;
    }

}
