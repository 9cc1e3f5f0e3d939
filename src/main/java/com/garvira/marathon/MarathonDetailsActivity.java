/*
 * Shows event details in a web page. On creation it posts the user's mobile number and session id,
 * with a fixed module value, to a remote endpoint. When the JSON reply has code 1, it loads the
 * returned path, prefixed with the server host, into a WebView with JavaScript enabled. Links
 * tapped inside that page then open in the same WebView, and one text view closes the screen.
 */
package com.garvira.marathon;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MarathonDetailsActivity extends BaseAppActivity implements
		android.view.View.OnClickListener {
	RequestParams params = null;
	TextView maround, mreview, mreturn;
	Button mbtn;
	WebView webview, webview2, webview3;
	private String event;
	private String mobile;
	private String sessionid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_marathon_details);

		// init has to run after setContentView so that findViewById can find the WebView. It reads
		// mUserEntry, which is inherited rather than declared here, so that must already be set.
		init();
		mreview = (TextView) findViewById(R.id.review);
		maround = (TextView) findViewById(R.id.around);
		mreview.setOnClickListener(this);
		maround.setOnClickListener(this);
		mreturn = (TextView) findViewById(R.id.index2_ll1);
		// This view finishes the activity and returns to the previous screen.
		mreturn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void init() {
		webview = (WebView) findViewById(R.id.relative1);
		webview.getSettings().setJavaScriptEnabled(true);
		params = new RequestParams();
		params.put("mobile", mUserEntry.getMobilePhone());
		params.put("sessionid", mUserEntry.getSessionId());
		params.put("module", "ssjj");
		String strMatch = "http://app.runner-site.example/Running/app/mls/getJieshao";
		HttpTool.postAsynchttp(this, params, "获取赛事信息", strMatch,
				new Httpjsonlisntener() {

					@Override
					public void Success(JSONObject response) {
						try {
							int code = response.getInt("code");
							// Any code other than 1 leaves the WebView empty with no message. The
							// toast appears only when a key is missing and a JSONException is
							// thrown.
							if (code == 1) {
								response.getString("url");
								String url = response.getString("url");
								String articleId = response.getString("articleId");
								// The url from the reply is joined directly after the host, so it
								// is expected to be a path on that server.
								webview.loadUrl("http://app.runner-site.example" + url);
								webview.setWebViewClient(new WebViewClient() {
									@Override
									public boolean shouldOverrideUrlLoading(
											WebView view, String url) {
										view.loadUrl(url);
										return true;
									}
								});
							}
						} catch (JSONException e) {
							Toast.makeText(MarathonDetailsActivity.this,
									"获取赛事信息失败", 1).show();
							e.printStackTrace();
						}

					}

					@Override
					public void onFailed(int status, String resposeString) {
					}
				});

	}

	@Override
	public void onClick(View v) {
	}

}
