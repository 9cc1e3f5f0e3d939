/*
 * Shows a past-edition page for one event inside a WebView. onCreate reads the stored user, and
 * onCreateView later uses that user's mobile and session id, so onCreate must run first.
 * onCreateView takes the event id from the host activity's intent and posts it with module "wjhg"
 * to the article endpoint. On a reply with code 1 it loads the returned relative url under the
 * site's Running base path.
 */
package com.garvira.marathon.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.garvira.marathon.R;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.utils.SharePerferenceUtils;
import com.loopj.android.http.RequestParams;

import entity.UserEntry;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentReview extends Fragment {
	private UserEntry mUserEntry;
	WebView webview;
	RequestParams params = null;
	private String event = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取用户
		mUserEntry = SharePerferenceUtils.getUser(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_review, container, false);
		webview = (WebView) view
				.findViewById(R.id.fragment_reveiw_webView);
		// 获取赛事id
		event = getActivity()
				.getIntent().getStringExtra("event");
		String module = "wjhg";
		params = new RequestParams();
		params.put("mobile", mUserEntry.getMobilePhone());
		params.put("sessionid", mUserEntry.getSessionId());
		params.put("event", event);
		params.put("module", module);
		String strMatch = "http://app.runner-site.example/Running/app/mls/article";
		HttpTool.postAsynchttp(getActivity(), params, "获取往届赛事信息", strMatch,
				new Httpjsonlisntener() {

					@Override
					public void Success(JSONObject response) {
						// The request is asynchronous, so the fragment may be detached when the
						// reply arrives; getActivity() is then null and nothing is touched.
						if (getActivity() == null) {
							return;
						}
						try {
							int code = response.getInt("code");
							// Any code other than 1 leaves the WebView empty with no message,
							// while a missing key throws and shows the no-info toast instead.
							if(code != 1){
								return;
							}
								String url = response.getString("url");
								String articleId = response
										.getString("articleId");
								String strWeb = "http://app.runner-site.example/Running" + url;
								params.put("url", url);
								webview.loadUrl(strWeb);
								// The override loads every tapped link inside this same WebView
								// and returns true, so links do not leave the fragment.
								webview.setWebViewClient(new WebViewClient() {
									public boolean shouldOverrideUrlLoading(
											WebView view, String url) {
										view.loadUrl(url);
										return true;
									}
								});
						} catch (JSONException e) {
							Toast.makeText(getActivity(), "暂无往届赛事信息",
									Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
					}

					// Network failures are not handled here, so the page stays blank.
					@Override
					public void onFailed(int status, String resposeString) {

					}
				});
		return view;

	}

}
