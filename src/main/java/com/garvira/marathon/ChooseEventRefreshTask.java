/*
 * Loads the next page when run: it advances the page number, requests data, refreshes the adapter,
 * then calls onLoad on the activity.
 */
package com.garvira.marathon;

class ChooseEventRefreshTask implements Runnable
{
    final ChooseEventActivity activity;
    
    ChooseEventRefreshTask(final ChooseEventActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.incrementPageNo();
        activity.getData();
        activity.getEventAdapter().notifyDataSetChanged();
        activity.onLoad();
    }
}
