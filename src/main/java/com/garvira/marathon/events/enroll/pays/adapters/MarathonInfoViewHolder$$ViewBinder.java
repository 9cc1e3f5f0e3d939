/*
 * Assigns the four TextViews of a MarathonInfoViewHolder. bind finds each required view by id in
 * source, casts it and sets the matching field, and unbind sets all four back to null. If an id is
 * missing or a view is of another type, bind throws, and the quoted field name appears in the
 * message.
 */
package com.garvira.marathon.events.enroll.pays.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class MarathonInfoViewHolder$$ViewBinder<T extends MarathonInfoViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mEntryName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.entry_name, "field 'mEntryName'"), R.id.entry_name, "field 'mEntryName'");
        target.mEventName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.event_name, "field 'mEventName'"), R.id.event_name, "field 'mEventName'");
        target.mPriceView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.enroll_price, "field 'mPriceView'"), R.id.enroll_price, "field 'mPriceView'");
        target.mEntryTimeView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.entry_time, "field 'mEntryTimeView'"), R.id.entry_time, "field 'mEntryTimeView'");
    }

    @Override
    public void unbind(T target) {
        target.mEntryName = null;
        target.mEventName = null;
        target.mPriceView = null;
        target.mEntryTimeView = null;
    }
}
