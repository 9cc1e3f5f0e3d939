/*
 * Runs a news search screen that swaps one of three fragments into R.id.fragment: search history,
 * a real-time list, and search results. currentPage records which page is showing, and
 * switchFragment replaces the container to match it, so every page change sets currentPage first
 * and then calls switchFragment. Focusing or editing the search box moves to the real-time list
 * and refreshes it with the trimmed text. Pressing the keyboard's search action saves the query to
 * history and then shows the results. The history and real-time fragments report picks back
 * through onSearch.
 */
package com.garvira.marathon;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvira.marathon.fragment.FragmentNewsSearchHistory;
import com.garvira.marathon.fragment.FragmentNewsSearchRealTimeList;
import com.garvira.marathon.fragment.FragmentNewsSearchResult;
import com.garvira.marathon.selectAdress.ClearEditText;
import com.garvira.marathon.utils.SharePerferenceUtils;

import entity.NewsBriefItemEntry;

public class NewsSearchActivity extends Activity implements View.OnClickListener, FragmentNewsSearchHistory.CallBack {

    @Bind(R.id.search_state_label)
    TextView searchStateLabel;

    @Bind(R.id.search_input_edit_text)
    ClearEditText searchEditText;

    /**
     * The three fragments are created once with the activity and reused on every switch, so a key
     * set on the result fragment stays on that instance across page changes.
     */
    private FragmentNewsSearchHistory searchHistoryFragment = new FragmentNewsSearchHistory();

    private FragmentNewsSearchRealTimeList realTimeListFragment = new FragmentNewsSearchRealTimeList();

    private FragmentNewsSearchResult searchResultListFragment = new FragmentNewsSearchResult();

    private final static int HISTORY = 1;

    private final static int REALTIME_LIST = 2;

    private final static int SEARCH_RESULT_LIST = 3;

    /**
     * Starts at HISTORY, so the first switchFragment in onCreate shows the history fragment.
     */
    private int currentPage = HISTORY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);
        ButterKnife.bind(this);
        initLayout();
        switchFragment();
    }

    private void initLayout() {
        // This runs before the focus listener is attached, so clearing focus here never triggers a
        // page switch.
        searchEditText.clearFocus();
        searchStateLabel.setOnClickListener(this);

        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    currentPage = REALTIME_LIST;
                    switchFragment();
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean b = false;
                // Only the search action is consumed; returning false for any other action leaves
                // it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = textView.getText().toString().trim();
                    // The query is saved to history before searching, even when the results page
                    // is already showing.
                    SharePerferenceUtils.addNewsSearchHistory(NewsSearchActivity.this, content);
                    searchAction(content);
                    b = true;
                }
                return b;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // On the real-time page the list only refreshes; from history or results, typing
                // first switches back to the real-time page.
                if (currentPage == REALTIME_LIST) {
                    realTimeListFragment.resfresh(searchEditText.getText().toString().trim());
                } else {
                    currentPage = REALTIME_LIST;
                    switchFragment();
                    realTimeListFragment.resfresh(searchEditText.getText().toString().trim());
                }
            }
        });
        // Both fragments report a chosen query through onSearch.
        searchHistoryFragment.setCallBack(this);
        realTimeListFragment.setCallBack(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_state_label:
                String state = ((TextView) view).getText().toString().trim();
                // The screen closes only when the label text equals this literal; any other label
                // text does nothing here.
                if (TextUtils.equals(state, "取消")) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A value other than the three constants leaves the container unchanged.
     */
    private void switchFragment() {
        if (currentPage == HISTORY) {
            getFragmentManager().beginTransaction().replace(R.id.fragment, searchHistoryFragment).commit();
        } else if (currentPage == REALTIME_LIST) {
            getFragmentManager().beginTransaction().replace(R.id.fragment, realTimeListFragment).commit();
        } else if (currentPage == SEARCH_RESULT_LIST) {
            getFragmentManager().beginTransaction().replace(R.id.fragment, searchResultListFragment).commit();
        }
    }

    private void searchAction(String content){
        // On the results page the fragment refreshes in place; from any other page, the key is set
        // before the switch so the result fragment already holds it when shown.
        if (currentPage == SEARCH_RESULT_LIST) {
            searchResultListFragment.resfresh(content);
        } else {
            searchResultListFragment.setKey(content);
            currentPage = SEARCH_RESULT_LIST;
            switchFragment();
        }
    }

    /**
     * Every close plays the slide-left and slide-right pair, including the cancel label path.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * Picks from history or the real-time list run the same search as the keyboard but are not
     * added to history here.
     */
    @Override
    public void onSearch(String conent) {
        searchAction(conent);
    }

    public void viewNews(NewsBriefItemEntry entry) {

    }
}
