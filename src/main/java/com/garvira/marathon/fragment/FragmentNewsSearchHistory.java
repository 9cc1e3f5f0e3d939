/*
 * Shows two groups of tappable keyword labels, one built from the locally stored search history
 * and one from hot keywords fetched from the server, and reports a tapped keyword to the host
 * through CallBack. The hot keyword request starts in onCreate, before the view exists, and fills
 * hotSearchData. initLayout later renders whatever that list holds when the view is created, and a
 * response that arrives afterwards renders the list itself. The clear-history icon wipes the
 * stored history and the history labels, leaving the hot labels in place.
 */
package com.garvira.marathon.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvira.marathon.R;
import com.garvira.marathon.utils.DensityUtils;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.utils.SharePerferenceUtils;
import com.garvira.marathon.view.FlowLayout;
import com.loopj.android.http.RequestParams;

import entity.UserEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentNewsSearchHistory extends Fragment implements View.OnClickListener {

    /**
     * Shared tag given to every generated label; onClick compares tags with equals, which for a
     * plain Object means identity, to tell keyword labels apart from other clicked views.
     */
    private Object labelFlag = new Object();
    /**
     * Filled by loadKeys in response order and emptied at the start of every successful response.
     */
    private List<String> hotSearchData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadKeys();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_news_search_history, container, false);
        ButterKnife.bind(this, view);
        initLayout();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initLayout() {
        clearHistoryImage.setOnClickListener(this);
        // History labels are drawn once per view creation from stored preferences; this fragment
        // adds no entries to that history itself.
        setHistory(SharePerferenceUtils.getNewsSearchHistory(getActivity()));
        setHots(hotSearchData);
    }

    @Bind(R.id.history_labels_layout)
    FlowLayout historyLabelsLayout;
    @Bind(R.id.hot_labels_layout)
    FlowLayout hotLabelsLayout;
    @Bind(R.id.delete_history_image)
    ImageView clearHistoryImage;

    private void setHistory(List<String> datas) {
        // Side margins and padding are a fifth of the label height using integer division, so if
        // dip2px gives 72 px each side gets 14 px.
        int itemHeight = DensityUtils.dip2px(getActivity(), 36f);
        for (String data : datas) {
            TextView label = new TextView(getActivity());
            ViewGroup.MarginLayoutParams layoutParams =
                    new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            itemHeight);
            // The top and bottom margins here are raw pixels, whereas setHots converts its 4 dp
            // first.
            layoutParams.setMargins(itemHeight / 5, 4, itemHeight / 5, 4);
            label.setText(data);
            label.setGravity(Gravity.CENTER);
            label.setPadding(itemHeight / 5, 0, itemHeight / 5, 0);
            label.setTextColor(Color.parseColor("#303030"));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setClickable(true);
            label.setOnClickListener(this);
            // Without this tag, onClick would not route a tap on the label to searchAction.
            label.setTag(labelFlag);
            historyLabelsLayout.addView(label, layoutParams);
        }
    }

    private void setHots(List<String> datas) {
        int itemHeight = DensityUtils.dip2px(getActivity(), 36f);
        int linePadding = DensityUtils.dip2px(getActivity(), 4f);
        for (String data : datas) {
            TextView label = new TextView(getActivity());
            ViewGroup.MarginLayoutParams layoutParams =
                    new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            itemHeight);
            layoutParams.setMargins(itemHeight / 5, linePadding, itemHeight / 5, linePadding);
            label.setText(data);
            label.setGravity(Gravity.CENTER);
            label.setPadding(itemHeight / 5, 0, itemHeight / 5, 0);
            label.setTextColor(Color.parseColor("#303030"));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Only hot labels get the gray stroke background; history labels stay plain.
            label.setBackgroundResource(R.drawable.shape_gray_stroke);
            label.setClickable(true);
            label.setOnClickListener(this);
            label.setTag(labelFlag);
            hotLabelsLayout.addView(label, layoutParams);
        }
    }

    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * With no callback registered, a label tap does nothing.
     */
    private void searchAction(String key) {
        if (callBack != null) {
            callBack.onSearch(key);
        }
    }

    @Override
    public void onClick(View view) {
        // The label check comes first; a view that fails it falls through to the id check, and a
        // click on neither is ignored.
        if (view instanceof TextView && view.getTag().equals(labelFlag)) {
            TextView label = (TextView) view;
            // Trimmed so that whitespace around stored or server text is not passed on as part of
            // the key.
            String key = label.getText().toString().trim();
            searchAction(key);
            return;
        } else if (view.getId() == R.id.delete_history_image) {
            // Both the stored list and the shown labels are cleared, so they stay in step until
            // the view is recreated.
            SharePerferenceUtils.clearNewsSearchHistory(getActivity());
            historyLabelsLayout.removeAllViews();
            return;
        }
    }

    /**
     * Public so the host can rerun the request; each call posts page 1 only.
     */
    public void loadKeys() {
        final UserEntry user = SharePerferenceUtils.getUser(getActivity());
        RequestParams params = new RequestParams();
        params.put("mobile", user.getMobilePhone());
        params.put("sessionid", user.getSessionId());
        params.put("pageNo", 1);
        HttpTool.postAsynchttp(getActivity(), params, "获取新闻关键字",
                "http://app.running.example/Running/app/other/newsKeywords",
                new Httpjsonlisntener() {

                    @Override
                    public void Success(JSONObject response) {
                        // The response can arrive after the fragment is detached, and returning
                        // here avoids touching views without an Activity.
                        if (getActivity() == null) {
                            return;
                        }
                        // Cleared before the code check, so a response with a code other than 1
                        // leaves the list empty while any labels already shown remain.
                        hotSearchData.clear();
                        int code = response.optInt("code");
                        if (1 == code) {
                            JSONArray datas = response.optJSONArray("dataList");
                            for (int i = 0; i < datas.length(); i++) {
                                hotSearchData.add(datas.optJSONObject(i).optString("keywords"));
                            }
                            // Appends new labels to hotLabelsLayout without removing existing
                            // ones.
                            setHots(hotSearchData);
                        }
                    }

                    @Override
                    public void onFailed(int code, String error) {
                    }
                });
    }

    public interface CallBack {
        void onSearch(String key);
    }

}
