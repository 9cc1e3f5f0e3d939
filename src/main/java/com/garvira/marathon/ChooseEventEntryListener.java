/*
 * Turns an event-list response into MarathonEntry items for ChooseEventActivity. Each item takes
 * its name, fee, entry id and paopaoPay count from one JSON element. It takes the match name,
 * content and the start and end dates from the activity and its starting intent. The items are
 * appended to the activity's list, and its adapter is refreshed.
 */
package com.garvira.marathon;

import com.garvira.marathon.utils.Httpjsonlisntener;

import com.garvira.marathon.events.enroll.chooseuser.entities.MarathonEntry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChooseEventEntryListener implements Httpjsonlisntener
{
    final ChooseEventActivity activity;
    
    ChooseEventEntryListener(final ChooseEventActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void Success(JSONObject response) {
        try {
            // Items are collected in a local list first, so a JSONException on any element, such
            // as a missing key or wrong type, leaves the activity's list unchanged for the whole
            // response.
            ArrayList<MarathonEntry> songsList = new ArrayList<MarathonEntry>();
            JSONArray array = response.getJSONArray("eventList");
            for (int i = 0; i < array.length(); i++) {
                JSONObject jb = (JSONObject) array.get(i);
                MarathonEntry model = new MarathonEntry();
                model.setMatchName(activity.getMatchName());
                model.setContent(activity.getContent());
                model.setEventType(jb.getString("name"));
                model.setFee((float) jb.getDouble("fee"));
                model.setEntryId(jb.getString("entryId"));
                model.setStartDate(activity.getStartIntent().getStringExtra("startDate"));
                model.setEndDate(activity.getStartIntent().getStringExtra("endDate"));
                model.setPaopaoNum(jb.getInt("paopaoPay"));
                songsList.add(model);
            }
            // Appends rather than replaces, so each loaded page adds to the events already shown.
            activity.getListMarathons().addAll(songsList);
            activity.getEventAdapter().notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onFailed(int status, String resposeString) {
    }
}
