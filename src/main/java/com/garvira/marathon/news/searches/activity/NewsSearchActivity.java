/*
 * Drives the news search screen, which shows one of three fragments in one container depending on
 * currentPage: history, a live list that follows the typed text, or search results. Focusing the
 * input or editing its text moves to the live list; pressing the keyboard's search action, or
 * choosing an item through the fragments' callback, moves to results. Changes to currentPage only
 * take effect once switchFragment runs, so every path that sets it calls that method afterwards.
 */
package com.garvira.marathon.news.searches.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvira.marathon.R;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.common.utils.selectAdress.ClearEditText;
import com.garvira.marathon.news.main.entities.NewsBriefItemEntry;
import com.garvira.marathon.news.searches.fragments.FragmentNewsSearchResult;
import com.garvira.marathon.news.searches.fragments.NewsSearchHistoryFragment;
import com.garvira.marathon.news.searches.fragments.NewsSearchRealTimeListFragment;

public class NewsSearchActivity extends AppCompatActivity implements View.OnClickListener, NewsSearchHistoryFragment.SearchCallBack {


    /**
     * Values of currentPage; switchFragment maps each one to a fragment, and any other value
     * changes nothing.
     */
    private static final int HISTORY = 1;
    private static final int REALTIME_LIST = 2;
    private static final int SEARCH_RESULT_LIST = 3;

    @Bind(R.id.search_state_label)
    TextView searchStateLabel;
    @Bind(R.id.search_input_edit_text)
    ClearEditText searchEditText;

    /**
     * Starts at 1, the HISTORY value, so the first switchFragment call in onCreate shows the
     * history fragment.
     */
    private int currentPage = 1;


    /**
     * Each fragment is created once with the activity and reused each time its page is shown
     * again.
     */
    private NewsSearchHistoryFragment searchHistoryFragment = new NewsSearchHistoryFragment();
    private NewsSearchRealTimeListFragment realTimeListFragment = new NewsSearchRealTimeListFragment();
    private FragmentNewsSearchResult searchResultListFragment = new FragmentNewsSearchResult();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_state_label:
                TextView textView = (TextView) v;
                String action = textView.getText().toString().trim();

                // The label finishes the activity only when its trimmed text equals this exact
                // string; any other text makes the click do nothing.
                if (TextUtils.equals(action, "取消")) {
                    finish();
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);
        ButterKnife.bind(this);
        initLayout();
        // Must run after initLayout so the fragments already have their callbacks when first
        // shown.
        switchFragment();
    }

    private void initLayout() {

        // Focus is cleared before the focus listener is attached, so this call does not switch
        // pages.
        searchEditText.clearFocus();
        searchStateLabel.setOnClickListener(this);
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    currentPage = REALTIME_LIST;
                    switchFragment();
                }
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Other editor actions return false and are left to the default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String searchKey = v.getText().toString().trim();
                    // The key is saved to history before searching, even when it is empty after
                    // trimming.
                    AppPrefs.addNewsHistory(NewsSearchActivity.this, searchKey);
                    searchAction(searchKey);
                    // Dropping focus after a search means the next tap on the input regains focus
                    // and brings the live list back.
                    searchEditText.clearFocus();
                    return true;
                }

                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every text change refreshes the live list; from history or results it first
                // switches to the live list, so typing always leaves the result page.
                if (currentPage == REALTIME_LIST) {
                    realTimeListFragment.refresh(searchEditText.getText().toString().trim());
                } else {

                    currentPage = REALTIME_LIST;
                    switchFragment();
                    realTimeListFragment.refresh(searchEditText.getText().toString().trim());
                }


            }
        });

        // Both fragments call back into onSearch, which leads to searchAction.
        searchHistoryFragment.setCallBack(this);
        realTimeListFragment.setCallBack(this);

    }

    /**
     * The first search sets the key on the result fragment and then shows it; while results are
     * already shown, the same fragment is refreshed in place with the new key.
     */
    private void searchAction(String key){
        if(currentPage != SEARCH_RESULT_LIST){
            searchResultListFragment.setKey(key);
            currentPage = SEARCH_RESULT_LIST;
            switchFragment();

        }else{
            searchResultListFragment.resfresh(key);
        }
    }

    private void switchFragment() {
        if (currentPage == HISTORY) {
            // Each call commits a new transaction that replaces whatever fragment the container
            // holds.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, searchHistoryFragment).commit();
        } else if (currentPage == REALTIME_LIST) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, realTimeListFragment).commit();
        } else if (currentPage == SEARCH_RESULT_LIST) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, searchResultListFragment).commit();
        }
    }

    @Override
    public void onSearch(String data) {

        searchAction(data);
    }

    public void viewNews(NewsBriefItemEntry entry){

    }

    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
