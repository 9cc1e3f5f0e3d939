/*
 * Fills the six TextView fields of EntryListAdapter.ViewHolder from one row view: name, dates,
 * payable amount, fee, coin discount and enroll label, each looked up by id and cast. unbind
 * clears the same six fields. ViewHolder's constructor triggers this binding once per inflated
 * row.
 */
package com.garvira.marathon.events.enroll.entrylist.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class EntryListAdapter$ViewHolder$$ViewBinder<T extends com.garvira.marathon.events.enroll.entrylist.adapters.EntryListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field if the row lacks the id, so any layout
    // passed to ViewHolder must contain all six views.
    view = finder.findRequiredView(source, R.id.event_name, "field 'eventname'");
    target.eventname = finder.castView(view, R.id.event_name, "field 'eventname'");
    view = finder.findRequiredView(source, R.id.event_time, "field 'eventtime'");
    target.eventtime = finder.castView(view, R.id.event_time, "field 'eventtime'");
    view = finder.findRequiredView(source, R.id.event_pay, "field 'paymoney'");
    target.paymoney = finder.castView(view, R.id.event_pay, "field 'paymoney'");
    view = finder.findRequiredView(source, R.id.event_money, "field 'payfee'");
    target.payfee = finder.castView(view, R.id.event_money, "field 'payfee'");
    view = finder.findRequiredView(source, R.id.event_coin, "field 'eventcoin'");
    target.eventcoin = finder.castView(view, R.id.event_coin, "field 'eventcoin'");
    view = finder.findRequiredView(source, R.id.event_enroll, "field 'enroll'");
    target.enroll = finder.castView(view, R.id.event_enroll, "field 'enroll'");
  }

  @Override public void unbind(T target) {
    target.eventname = null;
    target.eventtime = null;
    target.paymoney = null;
    target.payfee = null;
    target.eventcoin = null;
    target.enroll = null;
  }
}
