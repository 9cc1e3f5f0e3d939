/*
 * Shows server-provided popular keywords two per row and hands a tapped keyword back to the
 * launching activity as its result. Every onResume wires the refresh button and requests a page of
 * keywords. Each successful response advances mPageNo, so the button and later resumes fetch the
 * following pages. The JSON dataList is parsed with Gson into PopularLabelEntity objects, and
 * refresh rebuilds the rows from them. A ProgressHUD covers each request until it succeeds or
 * fails.
 */
package com.garvira.marathon.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvira.marathon.IndexActivity;
import com.garvira.marathon.R;
import com.garvira.marathon.utils.DensityUtils;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.utils.SharePerferenceUtils;
import com.garvira.marathon.view.PopularLabelItemView;
import com.garvira.marathon.view.ProgressHUD;
import com.loopj.android.http.RequestParams;

import entity.PopularLabelEntity;
import entity.UserEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentPopularSearch extends Fragment implements View.OnClickListener,
        PopularLabelItemView.OnLabelClickListener {

    /**
     * Next page to request; starts at 1 and grows by one after each successful response, whatever
     * code that response carries.
     */
    private int mPageNo = 1;
    private List<String> mData = new ArrayList<String>();
    private static final int popularMostNumber = 3;

    public FragmentPopularSearch() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_popular_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so returning to the fragment also loads the next page rather than
        // showing the last one again.
        setLayout();
        getData();

    }

    private void setLayout() {
        changeDataButton.setOnClickListener(this);
    }

    @Bind(R.id.change_datas_button)
    Button changeDataButton;
    @Bind(R.id.popular_labels)
    LinearLayout popularLabels;

    @Override
    public void onClick(View view) {
        // Only the refresh button is handled here; keyword taps arrive through the String overload
        // of onClick.
        if (view.equals(changeDataButton)) {
            getData();
        }
    }

    public void refresh(List<PopularLabelEntity> datas) {
        // An empty or missing list returns before removeAllViews, so the previous rows stay
        // visible.
        if (datas == null || datas.size() == 0) {
            return;
        }
        Context context = getActivity();
        // One params object serves every row: 25 dp tall, centered horizontally, with 3 dp above
        // and below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DensityUtils.dip2px(context, 25));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(0, DensityUtils.dip2px(context, 3), 0, DensityUtils.dip2px(context, 3));
        popularLabels.removeAllViews();
        PopularLabelItemView labelItemView = null;
        for (int i = 0; i < datas.size(); i++) {
            PopularLabelEntity labelEntity = datas.get(i);
            // A hotFlag of exactly 1 marks the label as hot; any other value shows it as a normal
            // label.
            boolean hot = labelEntity.getHotFlag() == 1;
            // Even indexes start a new row with the left label, and odd indexes fill the right
            // label and add the row. So 5 entries give rows (0,1), (2,3) and (4), where the last
            // row holds only a left label.
            if (i % 2 == 0) {
                labelItemView = new PopularLabelItemView(getActivity());
                labelItemView.setLeftLabel(labelEntity.getKeywords(), hot);
                labelItemView.setOnItemClickListener(this);
                // A trailing even entry has no partner, so its half-filled row is added here.
                if (i == datas.size() - 1) {
                    popularLabels.addView(labelItemView, layoutParams);
                    break;
                }
            } else {
                labelItemView.setRightLabel(labelEntity.getKeywords(), hot);
                popularLabels.addView(labelItemView, layoutParams);
            }
        }
    }

    // 网络请求最新的数据
    ProgressHUD mProgressHud;

    private void getData() {
        mProgressHud =
                ProgressHUD.show(getActivity(), null, true, true, null);
        mProgressHud.show();
        final UserEntry user = SharePerferenceUtils.getUser(getActivity());
        RequestParams params = new RequestParams();
        params.put("mobile", user.getMobilePhone());
        params.put("sessionid", user.getSessionId());
        params.put("pageNo", mPageNo);
        HttpTool.postAsynchttp(getActivity(), params, "获取热门",
                "http://app.running.example/Running/app/other/keywords",
                new Httpjsonlisntener() {
                    @Override
                    public void Success(final JSONObject response) {
                        if (getActivity() == null) {
                            return;
                        }
                        JSONArray array = response.optJSONArray("dataList");
                        int code = response.optInt("code");
                        // Rows are rebuilt only for code 1 with a dataList present; otherwise the
                        // current rows are left untouched.
                        if (1 == code && array != null) {
                            List<PopularLabelEntity> labelEntities = new ArrayList<PopularLabelEntity>();
                            Gson gson = new Gson();
                            labelEntities =
                                    gson.fromJson(array.toString(),
                                            new TypeToken<List<PopularLabelEntity>>() {
                                            }.getType());
                            refresh(labelEntities);
                        }
                        // The HUD is dismissed and the page advanced even when the code is not 1.
                        mProgressHud.dismiss();
                        mPageNo++;
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        // On failure the page number does not move, so the next request asks for
                        // the same page again.
                        mProgressHud.dismiss();
                    }
                });
    }

    @Override
    public void onClick(String string) {
        Intent in = new Intent(getActivity(), IndexActivity.class);
        in.putExtra("SEARCH_WORD", string);
        getActivity().setResult(Activity.RESULT_OK, in);
        getActivity().finish();
    }

}
