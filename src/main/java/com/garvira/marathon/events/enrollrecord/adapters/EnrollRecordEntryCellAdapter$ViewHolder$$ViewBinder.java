/*
 * Binds the entry-cell ViewHolder's fields to views in its inflated row, and routes taps on the
 * row's root view to the holder's onClickView. bind is reached from the holder's constructor
 * through ButterKnife.bind. It looks up each id under source and casts the view to the field's
 * declared type. unbind sets the view fields back to null.
 */
package com.garvira.marathon.events.enrollrecord.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class EnrollRecordEntryCellAdapter$ViewHolder$$ViewBinder<T extends EnrollRecordEntryCellAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, naming the quoted field, when the id is missing from the
        // layout, and castView throws when the view has another type. A layout edit that drops or
        // retypes any of these ids therefore breaks holder creation.
        target.mEntryNameView = finder.castView(finder.findRequiredView(source,
                R.id.entry_name, "field 'mEntryNameView'"), R.id.entry_name,
                "field 'mEntryNameView'");
        target.mEventNameView = finder.castView(finder.findRequiredView(source,
                R.id.event_name, "field 'mEventNameView'"), R.id.event_name,
                "field 'mEventNameView'");
        target.mEntryTimeView = finder.castView(finder.findRequiredView(source,
                R.id.entry_time, "field 'mEntryTimeView'"), R.id.entry_time,
                "field 'mEntryTimeView'");
        target.mEntryStatusView = finder.castView(finder.findRequiredView(source,
                R.id.entry_status, "field 'mEntryStatusView'"), R.id.entry_status,
                "field 'mEntryStatusView'");
        target.mEntryContainer = finder.castView(finder.findRequiredView(source,
                R.id.entry_container, "field 'mEntryContainer'"), R.id.entry_container,
                "field 'mEntryContainer'");
        // root_view is looked up without a cast because only setOnClickListener is needed on it.
        // The debouncing listener collapses rapid repeated taps into one call to onClickView.
        // target is final so the anonymous listener can capture it.
        View view = finder.findRequiredView(source,
                R.id.root_view, "method 'onClickView'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mEntryNameView = null;
        target.mEventNameView = null;
        target.mEntryTimeView = null;
        target.mEntryStatusView = null;
        target.mEntryContainer = null;
    }

}
