/*
 * Shows one marathon registration order with its payment state, and hands the order on to the
 * payment screen. onCreate reads the order number, pay status, event name and fee from the
 * launching intent and sets the status labels. It then posts the mobile number, session id and
 * order number, and the asynchronous success callback fills the form, turning numeric codes into
 * readable labels. The pay button reuses the raw entry-type and cloth-size codes that this
 * callback stores, so the response must have arrived before the button is used.
 */
package com.garvira.marathon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class Wait_Pay_Activity extends Activity implements View.OnClickListener {
	ImageView back;
	TextView entryType;
	TextView name;
	TextView sex;
	TextView mobile;
	TextView cardType;
	TextView cardId;
	TextView location;
	TextView size;
	TextView pay, paystatus, pstatus;
	RequestParams params, params1;
	/**
	 * sentryType and ssize keep the raw codes from the order response until onClick rewrites them
	 * as labels.
	 */
	String outTradeNo, sentryType, sentryType1, sname, slocation, ssize;
	/**
	 * Only the fee matching the entry type receives money_pay and the rest stay 0: type "1" with
	 * money "120" sends full "0.0", half "120.0", mini "0.0".
	 */
	float full;
	float half;
	float mini;
	String money;
	String event;
	String totalPay;
	/**
	 * Extra keys under which the three fees are passed to PayFreeActivity.
	 */
	public final static String KEY_ID = "full";
	public final static String KEY_ID1 = "half";
	public final static String KEY_ID2 = "mini";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wait_pay);
		initView();
		// 获取订单号等参数
		Intent intent = getIntent();
		outTradeNo = intent.getStringExtra("outTradeNo");
		String payStatus = intent.getStringExtra("payStatus");
		event = intent.getStringExtra("event");
		money = intent.getStringExtra("money");
		// The money extra must be a numeric string, since Float.parseFloat throws otherwise; "120"
		// becomes 120.0.
		money_pay = Float.parseFloat(money);
		// Pay status codes are 0 unpaid, 1 paid and waiting, 2 taken part; the extra must be
		// present, and any other value leaves the layout's default texts.
		if (payStatus.equals("0")) {
			paystatus.setText("等待支付");
			paystatus.setTextColor(getResources().getColor(R.color.enroll_red));
			pstatus.setText("逾期未支付将自动取消报名");
		} else if (payStatus.equals("1")) {
			paystatus.setText("等待开赛");
			paystatus.setTextColor(getResources().getColor(R.color.blue));
			pstatus.setText("已支付请等待比赛开始");
			// Paid orders keep the button visible but unclickable and grey, while status 2 hides
			// it entirely.
			pay.setClickable(false);
			pay.setBackgroundColor(Color.GRAY);
		} else if (payStatus.equals("2")) {
			paystatus.setText("已经参赛");
			pay.setVisibility(View.GONE);
			pstatus.setText("已成功报名参赛");
		}
		// 网络请求参数设置
		params = new RequestParams();
		params.put("mobile", MainActivity.mo);
		params.put("sessionid", MainActivity.sen);
		params.put("outTradeNo", outTradeNo);

		Log.e("outTradeNo", outTradeNo);
		String url = "http://203.0.113.10:9999/Running/app/mls/order/getOrder";
		// The failure callback is empty, so on a failed request every field keeps its layout text.
		HttpTool.postAsynchttp(this, params, "去支付", url, new Httpjsonlisntener() {
			public void onFailed(int status, String resposeString) {
			}

			public void Success(org.json.JSONObject response) {
				try {
					// 提取返回码和其他字段
					int code = response.getInt("code");
					String msg = response.getString("msg");
					Log.e("code", code + "");
					Log.e("msg", msg);
					sname = response.getString("name");
					sentryType = response.getString("entryType");
					String ssex = response.getString("sex");
					String scardType = response.getString("cardType");
					String scardId = response.getString("cardId");
					slocation = response.getString("location");
					ssize = response.getString("clothSize");
					String smobile = response.getString("mobileNum");
					entryType.setText(sentryType);
					name.setText(sname);
					sex.setText(ssex);
					mobile.setText(smobile);
					cardType.setText(scardType);
					cardId.setText(scardId);
					location.setText(slocation);
					size.setText(ssize);

					// Each code is shown raw first, then read back from the view and replaced by
					// its label; an unknown code stays on screen as the raw value.
					if (entryType.getText().toString().equals("0")) {
						entryType.setText("全程马拉松");
					} else if (entryType.getText().toString().equals("1")) {
						entryType.setText("半程马拉松");
					} else if (entryType.getText().toString().equals("2")) {
						entryType.setText("迷你马拉松");
					}
					if (sex.getText().toString().equals("0")) {
						sex.setText("女");
					} else if (sex.getText().toString().equals("1")) {
						sex.setText("男");
					}
					if (cardType.getText().toString().equals("0")) {
						cardType.setText("居民身份证");
					} else if (cardType.getText().toString().equals("1")) {
						cardType.setText("护照");
					} else if (cardType.getText().toString().equals("2")) {
						cardType.setText("港澳通行证");
					} else if (cardType.getText().toString().equals("3")) {
						cardType.setText("台胞证");
					}
					if (size.getText().toString().equals("0")) {
						size.setText("S/160");
					} else if (size.getText().toString().equals("1")) {
						size.setText("M/165");
					} else if (size.getText().toString().equals("2")) {
						size.setText("L/170");
					} else if (size.getText().toString().equals("3")) {
						size.setText("XL/175");
					} else if (size.getText().toString().equals("4")) {
						size.setText("2XL/180");
					} else if (size.getText().toString().equals("5")) {
						size.setText("3XL/185");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	private void initView() {
		back = (ImageView) findViewById(R.id.wait_pay_img1);
		entryType = (TextView) findViewById(R.id.registration_tv3);
		name = (TextView) findViewById(R.id.registration_tv5);
		sex = (TextView) findViewById(R.id.registration_tv7);
		mobile = (TextView) findViewById(R.id.registration_tv9);
		cardType = (TextView) findViewById(R.id.registration_tv11);
		cardId = (TextView) findViewById(R.id.registration_tv13);
		location = (TextView) findViewById(R.id.registration_tv15);
		size = (TextView) findViewById(R.id.registration_tv17);
		pay = (TextView) findViewById(R.id.pay_bt2);
		paystatus = (TextView) findViewById(R.id.wait_pay_tv2);
		pstatus = (TextView) findViewById(R.id.wait_pay_tv3);
		back.setOnClickListener(this);
		pay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 去支付，完成跳转
		case R.id.pay_bt2:
			Intent intent = new Intent(Wait_Pay_Activity.this, PayFreeActivity.class);
			intent.putExtra("matchName", event);
			intent.putExtra("username", sname);
			intent.putExtra("outTradeNo", outTradeNo);
			// The fee is routed by the raw code, so this depends on sentryType still holding "0",
			// "1" or "2" from the response.
			if (sentryType.equals("0")) {
				sentryType = "全程马拉松";
				full = money_pay;
			} else if (sentryType.equals("1")) {
				sentryType = "半程马拉松";
				half = money_pay;
			} else if (sentryType.equals("2")) {
				sentryType = "迷你马拉松";
				mini = money_pay;
			}
			intent.putExtra("userEntryType", sentryType);
			if (ssize.equals("0")) {
				ssize = "S/160";
			} else if (ssize.equals("1")) {
				ssize = "M/165";
			} else if (ssize.equals("2")) {
				ssize = "L/170";
			} else if (ssize.equals("3")) {
				ssize = "XL/175";
			} else if (ssize.equals("4")) {
				ssize = "2XL/180";
			} else if (ssize.equals("5")) {
				ssize = "3XL/185";
			}
			intent.putExtra("userClothSize", ssize);
			intent.putExtra(KEY_ID, full + "");
			intent.putExtra(KEY_ID1, half + "");
			intent.putExtra(KEY_ID2, mini + "");
			// Integer.parseInt throws NumberFormatException for a missing or non-integer extra
			// such as "120.5", and the catch then sends 0; the value goes out as an int extra.
			int totalPay = 0;
			try {
				totalPay = Integer.parseInt(getIntent().getStringExtra("totalPay"));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			intent.putExtra("totalPay", totalPay);
			startActivity(intent);
			// Finishing after starting payment means that pressing back on the payment screen does
			// not return here.
			finish();
			break;
		// 退回上一页
		case R.id.wait_pay_img1:
			finish();
			break;
		}
	}

	/**
	 * Fee parsed in onCreate and copied into exactly one of full, half or mini when pay is
	 * clicked.
	 */
	float money_pay;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}
}
