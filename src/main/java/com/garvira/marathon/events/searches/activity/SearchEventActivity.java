/*
 * Lets the user pick a search word for events and returns it to the calling activity as the
 * "SEARCH_WORD" extra with RESULT_OK. A word comes from the keyboard's search action, from a
 * tapped history row through the adapter's listener, or from FragmentPopularSearch, which fills
 * R.id.fragment. Typed words are saved through AppPrefs before returning. The history list is one
 * shared list instance that loadHistory refills, and the adapter reads that same instance. Every
 * close goes through finish, so each exit plays the same slide animation.
 */
package com.garvira.marathon.events.searches.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.events.searches.adapters.HistotySearchAdapter;
import com.garvira.marathon.events.searches.fragments.FragmentPopularSearch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 赛事搜索：热门搜索与搜索历史，选中的关键词以 "SEARCH_WORD" 返回
 */
public class SearchEventActivity extends AppCompatActivity implements HistotySearchAdapter.OnHistoryActionListener {

    /**
     * This instance is handed to the adapter once, so it is only ever cleared and refilled, never
     * replaced; a new list would leave the adapter showing the old one.
     */
    private List<String> mHistory = new ArrayList<>();
    private HistotySearchAdapter mHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_event);
        EditText searchEditText = (EditText) findViewById(R.id.search_input_edit_text);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; returning false for other actions lets
                // the editor run its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text is saved and returned even when it is empty.
                    String word = v.getText().toString().trim();
                    AppPrefs.addHistoryEvent(SearchEventActivity.this, word);
                    // Reuses the history-row path so typed and tapped words leave the screen the
                    // same way.
                    onItemClick(word);
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.search_state_label).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must run before the adapter is built, because the adapter is given mHistory and shows
        // whatever that list holds.
        loadHistory();
        mHistoryAdapter = new HistotySearchAdapter(mHistory, this, true);
        mHistoryAdapter.setListener(this);
        RecyclerView historyList = (RecyclerView) findViewById(R.id.history_list);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setAdapter(mHistoryAdapter);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, new FragmentPopularSearch()).commit();
    }

    /**
     * 历史记录以逗号分隔保存，最新的在前
     */
    private void loadHistory() {
        // Clears first, so calling this again after a clear does not append to old entries.
        mHistory.clear();
        String history = AppPrefs.getHistoryEvent(this);
        if (!TextUtils.isEmpty(history)) {
            // The saved string is split on every comma, so "a,b" gives two rows, "a" and "b".
            mHistory.addAll(Arrays.asList(history.split(",")));
        }
    }

    @Override
    public void onItemClick(String content) {
        Intent intent = new Intent();
        intent.putExtra("SEARCH_WORD", content);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The list is reloaded from prefs rather than just emptied, so it shows whatever AppPrefs
     * keeps after the clear, then the adapter is told to redraw.
     */
    @Override
    public void onClearHistoryClick() {
        AppPrefs.clearHistoryEvent(this);
        loadHistory();
        mHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Every close passes through here, whether from the back label, a chosen word or the system,
     * so the left-to-right animation always plays.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
