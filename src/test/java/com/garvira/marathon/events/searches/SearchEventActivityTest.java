/*
 * Robolectric tests for the event search screen. Each test starts a fresh test backend, drives the
 * search activity by clicks or by the keyboard action, and checks the word it returns in its
 * result intent. The first test passes that result back to the events tab by hand and waits for
 * the list to shrink and then grow again. The second test checks that a typed word still appears
 * in a new activity's history list.
 */
package com.garvira.marathon.events.searches;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
import com.garvira.marathon.events.marathonlist.MarathonListFragmentTest;
import com.garvira.marathon.events.marathonlist.adapter.MarathonListAdapter;
import com.garvira.marathon.events.marathonlist.fragments.MarathonListFragment;
import com.garvira.marathon.events.searches.activity.SearchEventActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchEventActivityTest {

    @Test
    public void chosenHotWordNarrowsTheList() {
        // The backend starts first so that the API address points at the new server before the tab
        // makes its first request.
        TestBackend.start();
        MarathonListFragment fragment = MarathonListFragmentTest.startEventsTab();
        MarathonListAdapter rows = MarathonListFragmentTest.rows(fragment);
        // The counts 5, 1 and 4 used in this test are what the seeded server is expected to return
        // for no word, for 北京马拉松 and for 半马. Each wait runs the main looper until the reply has
        // landed.
        TestBackend.waitFor(() -> rows.getCount() == 5);

        fragment.getView().findViewById(R.id.search).performClick();
        ShadowActivity home = shadowOf(fragment.getActivity());
        // The same intent is given to receiveResult later, so Robolectric can match the request
        // code the tab used and call its onActivityResult.
        Intent open = home.peekNextStartedActivityForResult().intent;
        assertEquals(SearchEventActivity.class.getName(), open.getComponent().getClassName());
        SearchEventActivity search = Robolectric.buildActivity(SearchEventActivity.class, open).setup().get();
        LinearLayout labels = (LinearLayout) search.findViewById(R.id.popular_labels);
        TestBackend.waitFor(() -> labels.getChildCount() > 0);
        // Clicking the first row's left label is expected to set the result intent with that
        // label's word and nothing else.
        labels.getChildAt(0).findViewById(R.id.left_label).performClick();

        Intent result = shadowOf(search).getResultIntent();
        assertEquals("北京马拉松", result.getStringExtra("SEARCH_WORD"));
        // Robolectric does not carry a finished activity's result back on its own, so it is handed
        // to the home activity here.
        home.receiveResult(open, Activity.RESULT_OK, result);
        TestBackend.waitFor(() -> rows.getCount() == 1);
        assertEquals("e1", rows.getEvent(0).getEvent());
        assertEquals("北京马拉松", ((TextView) fragment.getView().findViewById(R.id.marathon_edit_text)).getText().toString());
        // Cancelling clears the word, so the full five rows must come back before the second
        // search starts.
        fragment.getView().findViewById(R.id.cancel_button).performClick();
        TestBackend.waitFor(() -> rows.getCount() == 5);
        // the hot word 半马 (row 0's right label) finds the events with a half marathon
        fragment.getView().findViewById(R.id.search).performClick();
        Intent again = home.peekNextStartedActivityForResult().intent;
        SearchEventActivity second = Robolectric.buildActivity(SearchEventActivity.class, again).setup().get();
        LinearLayout hot = (LinearLayout) second.findViewById(R.id.popular_labels);
        TestBackend.waitFor(() -> hot.getChildCount() > 0);
        hot.getChildAt(0).findViewById(R.id.right_label).performClick();
        home.receiveResult(again, Activity.RESULT_OK, shadowOf(second).getResultIntent());
        TestBackend.waitFor(() -> rows.getCount() == 4);
    }

    @Test
    public void typedWordIsReturnedAndKeptInHistory() {
        TestBackend.start();
        SearchEventActivity search = Robolectric.buildActivity(SearchEventActivity.class).setup().get();
        EditText input = (EditText) search.findViewById(R.id.search_input_edit_text);
        input.setText("杭州");
        // The keyboard's search action, not a button, is what submits the typed text.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("杭州", shadowOf(search).getResultIntent().getStringExtra("SEARCH_WORD"));

        // A second, separate activity still lists the word, so it was kept beyond the first
        // instance.
        SearchEventActivity again = Robolectric.buildActivity(SearchEventActivity.class).setup().get();
        RecyclerView history = (RecyclerView) again.findViewById(R.id.history_list);
        // The kept word, then the clear-history row.
        assertEquals(2, history.getAdapter().getItemCount());
        // Position 1 is the clear-history row, laid out after the one kept word. After the click
        // only that row is left, so the count falls from 2 to 1.
        history.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clear_history_button).performClick();
        assertEquals(1, history.getAdapter().getItemCount());
    }
}
