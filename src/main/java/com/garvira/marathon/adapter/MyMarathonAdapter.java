package com.garvira.marathon.adapter;

import android.content.Context;
import android.os.Handler;

import com.garvira.marathon.events.marathonlist.adapter.MarathonListAdapter;

import entity.EventListItemEntity;

import java.util.List;

/**
 * The event list of the marathon tab; a tap on an event's remind button goes to the handler as a
 * message whose what is the reported view id and whose obj is the event.
 */
public class MyMarathonAdapter extends MarathonListAdapter {

    @SuppressWarnings("unchecked")
    public MyMarathonAdapter(Context context, List<EventListItemEntity> events, final Handler handler) {
        // The raw cast passes the list on unchecked; getItem casts each entry back, so every
        // element must be an EventListItemEntity.
        super(context, (List) events);
        setClickListener(new ItemClickListener() {
            @Override
            public void onClickItem(int position, int viewId) {
                // sendToTarget queues the message, so the handler runs it after this callback
                // returns, on its own thread.
                handler.obtainMessage(viewId, getEvent(position)).sendToTarget();
            }
        });
    }

    @Override
    public EventListItemEntity getItem(int i) {
        return (EventListItemEntity) getEvent(i);
    }

    @SuppressWarnings("unchecked")
    public void setListItems(List<EventListItemEntity> events) {
        setEvents((List) events);
    }
}
