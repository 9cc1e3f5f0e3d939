/*
 * Shows one enrollment order, received as an EnrollRecord under the "model" extra. The header text
 * and pay button state come from payStatus. The order's outTradeNo is then posted to fetch its
 * form entries. Each entry becomes an EnrollRecordItemView appended to the root layout, and the
 * name, sex and clothSize values are collected into an EnrollUserInfoEntry. payAction passes that
 * entry to PayFreeActivity along with the event name, type, fee, trade number and total pay.
 */
package com.garvira.marathon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.view.EnrollRecordItemView;
import com.loopj.android.http.RequestParams;

import com.garvira.marathon.mine.enrollreocords.EnrollRecord;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollRecordInfoItemKV;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollUserInfoEntry;
import com.garvira.marathon.events.enroll.chooseuser.entities.MarathonEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitToPayActivity extends BaseAppActivity {


    @Bind(R.id.root_view)
    LinearLayout rootLayout;

    @Bind(R.id.pay_state)
    TextView payStateView;
    @Bind(R.id.pay_state_tips)
    TextView payStateTipsView;
    @Bind(R.id.pay_button)
    Button payButton;

    /**
     * Replaced with a fresh list on each response before parsing.
     */
    private List<EnrollRecordInfoItemKV> datas = new ArrayList<EnrollRecordInfoItemKV>();
    private EnrollRecord enrollRecordModel;
    /**
     * Built in refresh, so it stays null until a response with eventList arrives; payAction passes
     * it as it stands.
     */
    private EnrollUserInfoEntry userInfoEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_to_pay);
        ButterKnife.bind(this);
        // Must be read before setView and getData, because both dereference the record.
        enrollRecordModel = (EnrollRecord) getIntent().getExtras().getSerializable("model");
        setView();
        getData();
    }

    private void setView() {
        int payState = enrollRecordModel.getPayStatus();
        String payStateArray[] = formatPayState(payState);
        // formatPayState leaves both strings null for states outside 0–2, so the layout's default
        // text stays.
        if (!TextUtils.isEmpty(payStateArray[0]) && !TextUtils.isEmpty(payStateArray[0])) {
            payStateView.setText(payStateArray[0]);
            payStateTipsView.setText(payStateArray[1]);
        }

        // Paid (1) and already participating (2) disable payment; 0 and unknown states leave the
        // button enabled.
        if (payState == 1 || payState == 2) {
            payButton.setEnabled(false);
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("mobile", mUserEntry.getMobilePhone());
        params.put("sessionid", mUserEntry.getSessionId());
        params.put("outTradeNo", enrollRecordModel.getOutTradeNo());

        String url = "http://app.runner.example/Running/app/mls/order/getMatch";

        HttpTool.postAsynchttp(this, params, "去支付", url, new Httpjsonlisntener() {
            @Override
            public void Success(JSONObject response) {
                datas = new ArrayList<EnrollRecordInfoItemKV>();
                try {
                    JSONArray array = response.optJSONArray("eventList");
                    // Without eventList the method returns before refresh, so no rows are shown
                    // and no user info is built.
                    if (array == null) return;
                    for (int i = 0; i < array.length(); i++) {
                        EnrollRecordInfoItemKV model = new EnrollRecordInfoItemKV();
                        JSONObject jsonObject = (JSONObject) array.get(i);
                        // optString yields "" for a missing key. name becomes the row label,
                        // formValue the value, and key the type used to fill the user info.
                        model.setFormType(jsonObject.optString("formType"));
                        model.setKey(jsonObject.optString("name"));
                        model.setValue(jsonObject.optString("formValue"));
                        model.setFormTypeKey(jsonObject.optString("key"));
                        datas.add(model);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Also runs after a JSONException midway, so the entries parsed up to that point
                // are still shown.
                WaitToPayActivity.this.refresh();
            }

            @Override
            public void onFailed(int status, String resposeString) {

            }
        });
    }


    /**
     * Appends rows to rootLayout without removing any that already exist.
     */
    public void refresh() {
        userInfoEntry = new EnrollUserInfoEntry();
        for (EnrollRecordInfoItemKV kv : datas) {
            EnrollRecordItemView view = new EnrollRecordItemView(this);
            rootLayout.addView(view);
            view.setData(kv);
            String formTypeKey = kv.getFormTypeKey();
            // Only the name, sex and clothSize keys fill the user info; every other entry is only
            // displayed.
            if (TextUtils.equals(formTypeKey, "name")) {
                userInfoEntry.setUserName(kv.getValue());
            } else if (TextUtils.equals(formTypeKey, "sex")) {
                userInfoEntry.setSex(kv.getValue());
            } else if (TextUtils.equals(formTypeKey, "clothSize")) {
                userInfoEntry.setClouthSize(kv.getValue());
            }
        }
    }

    private String[] formatPayState(int state) {
        // Index 0 holds the status title and index 1 its tip, e.g. state 0 gives "等待支付" with the
        // cancel warning.
        String result[] = new String[2];
        switch (state) {
            case 0:
                result[0] = "等待支付";
                result[1] = "逾期未支付将自动取消报名";
                break;
            case 1:
                result[0] = "等待开赛";
                result[1] = "已支付请等待比赛开始";
                break;
            case 2:
                result[0] = "已经参赛";
                result[1] = "已成功报名参赛";
                break;
        }
        return result;
    }

    public void backAction(View view) {
        finish();
    }

    public void payAction(View view) {
        Bundle bundle = new Bundle();
        MarathonEntry eventEntry = new MarathonEntry();
        eventEntry.setMatchName(enrollRecordModel.getEvent());
        eventEntry.setEventType(enrollRecordModel.getEntryType());
        // The fee goes to the payment screen as a float, and the total pay as an int under
        // "totalPay".
        eventEntry.setFee((float) enrollRecordModel.getMoney());
        bundle.putSerializable("event", eventEntry);
        bundle.putSerializable("userInfo", userInfoEntry);
        bundle.putString("outTradeNo", enrollRecordModel.getOutTradeNo());
        bundle.putInt("totalPay",enrollRecordModel.getTotalPay());
        Intent intent = new Intent(this, PayFreeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
