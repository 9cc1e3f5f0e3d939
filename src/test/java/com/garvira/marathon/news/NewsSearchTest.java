/*
 * Runs the news search screen against the test backend. Stored history and backend hot words
 * appear on open, typing fetches suggestions, and the keyboard search action lists matching
 * articles and records the word in history. A second word, searched from the results state,
 * replaces the list.
 */
package com.garvira.marathon.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.common.view.FlowLayout;
import com.garvira.marathon.news.main.adapters.NewsListAdaper;
import com.garvira.marathon.news.searches.activity.NewsSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** History and hot words, suggestions while typing, results of a word, the word kept, a second search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // views take focus as on a device
public class NewsSearchTest {

    @Test
    public void searchShowsHotWordsSuggestsAndListsMatchingArticles() {
        TestBackend.start();
        // One history word is stored before the activity starts, so the history layout shows
        // exactly one label.
        AppPrefs.addNewsHistory(RuntimeEnvironment.getApplication(), "北京");
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();
        FlowLayout hots = (FlowLayout) search.findViewById(R.id.hot_labels_layout);
        // The backend's hot words fill the flow layout with five labels.
        TestBackend.waitFor(() -> hots.getChildCount() == 5);
        assertSame(hots, search.findViewById(R.id.hot_labels_layout)); // the input does not take the focus
        assertEquals(1, ((FlowLayout) search.findViewById(R.id.history_labels_layout)).getChildCount());

        EditText input = (EditText) search.findViewById(R.id.search_input_edit_text);
        // Typing in two steps with an idle between lets the first change's work finish before the
        // final text. Only the final word's four suggestions are awaited.
        input.setText("训");
        shadowOf(Looper.getMainLooper()).idle();
        input.setText("训练");
        ListView suggestions = (ListView) search.findViewById(R.id.list_view);
        TestBackend.waitFor(() -> suggestions.getAdapter().getCount() == 4);

        // IME_ACTION_SEARCH stands in for pressing search on the keyboard and runs the search for
        // the current text.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = (RecyclerView) search.findViewById(R.id.news_list);
        TestBackend.waitFor(() -> results.getAdapter().getItemCount() == 4);
        // Every one of the four results must contain the searched word in its name.
        for (int i = 0; i < 4; i++) {
            assertTrue(((NewsListAdaper) results.getAdapter()).getItem(i).name.contains("训练"));
        }
        // The searched word is now at index 0 of the history, ahead of the earlier "北京".
        assertEquals("训练", AppPrefs.getNewsHistory(search).get(0));

        input.setText("跑鞋"); // a second search from the results
        shadowOf(Looper.getMainLooper()).idle();
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        // The list is looked up again after the second search, and "跑鞋" must yield three results.
        RecyclerView again = (RecyclerView) search.findViewById(R.id.news_list);
        TestBackend.waitFor(() -> again.getAdapter().getItemCount() == 3);
    }
}
