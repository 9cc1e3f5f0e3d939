/*
 * Binds the text holder's label, value, two dividers and top spacer to their ids in the text-row
 * layout, and clears all five on unbind. Label and value are cast to TextView. The dividers and
 * the spacer stay plain View, so any widget type works for them. A missing id throws during holder
 * construction, with the quoted field name in the message.
 */
package com.garvira.marathon.events.enrollrecord.adapters;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class EnrollRecordUserInfosAdapter$TextViewHolder$$ViewBinder<T extends EnrollRecordUserInfosAdapter.TextViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mLabelName = finder.castView(finder.findRequiredView(source,
                R.id.label, "field 'mLabelName'"), R.id.label,
                "field 'mLabelName'");
        target.mValueText = finder.castView(finder.findRequiredView(source,
                R.id.value_text, "field 'mValueText'"), R.id.value_text,
                "field 'mValueText'");
        target.mDividerTop = finder.findRequiredView(source,
                R.id.divider_top, "field 'mDividerTop'");
        target.mDividerBtm = finder.findRequiredView(source,
                R.id.divider_bottom, "field 'mDividerBtm'");
        target.mTopSpace = finder.findRequiredView(source,
                R.id.top_space, "field 'mTopSpace'");
    }

    @Override
    public void unbind(T target) {
        target.mLabelName = null;
        target.mValueText = null;
        target.mDividerTop = null;
        target.mDividerBtm = null;
        target.mTopSpace = null;
    }

}
