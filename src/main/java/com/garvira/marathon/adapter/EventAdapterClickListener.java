/*
 * Ties one MarathonEntry to a row click and forwards it to EventAdapter.onEventClick, which opens
 * the registration form for that entry.
 */
package com.garvira.marathon.adapter;

import android.view.View;

import com.garvira.marathon.events.enroll.chooseuser.entities.MarathonEntry;

class EventAdapterClickListener implements View.OnClickListener {
	final EventAdapter adapter;
	final MarathonEntry model;

	EventAdapterClickListener(EventAdapter adapter,MarathonEntry model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		adapter.onEventClick(adapter, model);
	}

}
