/*
 * Loads the past-event page for the event held in FragmentMarathon.Event. onCreate posts the
 * user's mobile and session id with the module key "wjhg" to the article endpoint. When the
 * response code is 1, the returned relative url is loaded into the WebView. A failed request or
 * any other code leaves the WebView empty.
 */
package com.garvira.marathon;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.garvira.marathon.fragment.FragmentMarathon;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class PreviousReviewActivity extends BaseAppActivity {
	RequestParams params = null ;
	WebView webview = null;
	private String mobile;
	private String sessionid;
	private String event;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_previous_review);
		
		params = new RequestParams();
		
		params.put("mobile", mUserEntry.getMobilePhone());
		params.put("sessionid", mUserEntry.getSessionId());
		params.put("event", FragmentMarathon.Event);
		params.put("module", "wjhg");
		String articleUrl = "http://app.garvira.com/Running/app/mls/article";
		HttpTool.postAsynchttp(this, params, "获取往届赛事信息", articleUrl, new Httpjsonlisntener() {
			
			@Override
			public void onFailed(int status, String resposeString) {
				
			}
			
			@Override
			public void Success(JSONObject response) {
				
				try {
					int code = response.getInt("code");
					if (code == 1) {
						String url = response.getString("url");
						response.getString("articleId");
						// The server returns only a path, which is appended to the fixed host.
						final String strWeb = "http://app.garvira.com" + url;
						webview = (WebView) PreviousReviewActivity.this.findViewById(R.id.marathon_webView);
						webview.loadUrl(strWeb);
						// Returning true after loading the link in the same view keeps followed
						// links inside this WebView rather than passing them to another app.
						webview.setWebViewClient(new WebViewClient(){
							@Override
							public boolean shouldOverrideUrlLoading(WebView view, String url) {
								view.loadUrl(url);
								return true;
							}
						});
					}

				} catch (JSONException e) {
					// The toast appears only when "code", "url" or "articleId" is missing or of
					// the wrong type.
					Toast.makeText(PreviousReviewActivity.this, "获取往届赛事信息失败", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
		});
	}

}
