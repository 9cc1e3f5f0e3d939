/*
 * Opens RegistrationScrollActivity for a tapped event, passing its MarathonEntry as a serializable
 * extra under the key "event".
 */
package com.garvira.marathon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garvira.marathon.events.enroll.chooseuser.entities.MarathonEntry;

class ChooseEventItemClickListener implements AdapterView.OnItemClickListener
{
    final ChooseEventActivity activity;
    
    ChooseEventItemClickListener(final ChooseEventActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks the item up by the row id cast to int, not by position, so the adapter's item ids
        // must equal item indexes for the right event to open.
        MarathonEntry model = activity.getEventAdapter().getItem((int) id);
        Intent intent = new Intent(activity, RegistrationScrollActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("event", model);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
