/*
 * Shows an event's introduction page in a WebView, plus an enroll button whose state follows the
 * host activity's "status" extra. On view creation it posts the user's credentials, the "event"
 * extra and module "ssjj" to the article endpoint. On code 1 it loads the returned url. If the
 * reply's Android version differs from the local "v"-prefixed version name and the version type is
 * 1, it offers an update dialog. The button opens either a common web view or the event-choice
 * screen, depending on FragmentMarathon.ISNA.
 */
package com.garvira.marathon.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.garvira.marathon.ChooseEventActivity;
import com.garvira.marathon.common.activity.CommonWebViewActivity;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.R;
import com.garvira.marathon.app.Constants;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.utils.SharePerferenceUtils;
import com.loopj.android.http.RequestParams;

import entity.UserEntry;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMatch extends Fragment implements OnClickListener{
	private UserEntry mUserEntry;
	Button mbtn;
	private String event = null;
	RequestParams params = null;
	WebView webview;
	String version;
	
	/**
	 * Computed when the instance is constructed. getLocalVersion uses MainApplication rather than
	 * the fragment, so no attached activity is needed. Example: versionName "2.1" gives "v2.1".
	 */
	public String  localV = "v" + getLocalVersion();
	/**
	 * Stays "" if the package lookup fails, which makes localV just "v".
	 */
	String localVersion = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUserEntry = SharePerferenceUtils.getUser(getActivity());
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 与fragment对应的layout
		View view = inflater.inflate(R.layout.fragment_match, container, false);
		
		mbtn = (Button) view.findViewById(R.id.fragment_match_enroll);
		mbtn.setOnClickListener(this);
		webview = (WebView) view.findViewById(R.id.fragment_match_webView);
		event = getActivity().getIntent().getStringExtra("event");
		String status = getActivity().getIntent().getStringExtra("status");
		
		// Statuses "0", "2", "3" and "4" each disable the button with gray and their own label;
		// any other value, such as "1", leaves it clickable.
		if (status.equals("0")) {
			mbtn.setClickable(false);
			mbtn.setText("报名未开始");
			mbtn.setBackgroundColor(Color.GRAY);
		}
		
		if (status.equals("2")) {
			mbtn.setClickable(false);
			mbtn.setText("即将开赛");
			mbtn.setBackgroundColor(Color.GRAY);
		}
		if (status.equals("3")) {
			mbtn.setClickable(false);
			mbtn.setText("赛事进行中");
			mbtn.setBackgroundColor(Color.GRAY);
		}
		if (status.equals("4")) {
			mbtn.setClickable(false);
			mbtn.setText("赛事已完成");
			mbtn.setBackgroundColor(Color.GRAY);
		}
		String module = "ssjj";
		params = new RequestParams();
		params.put("mobile",mUserEntry.getMobilePhone());
		params.put("sessionid", mUserEntry.getSessionId());
		params.put("event",event);
		params.put("module", module);
		
		
		String strMatch = Constants.URL.BASE_URL+"/app/mls/article";
		HttpTool.postAsynchttp(getActivity(), params, "获取赛事信息",strMatch ,new Httpjsonlisntener() {
			
			@Override
			public void onFailed(int status, String resposeString) {
				
			}
			
			@Override
			public void Success(JSONObject response) {
				// The reply can arrive after the fragment is detached, when getActivity() is null;
				// returning early avoids touching views or showing a toast then.
				if (getActivity() == null) {
					return;
				}
				try {
					int code = response.getInt("code");
					// Any code other than 1 is ignored without feedback.
					if (code==1) {
						
					String url = response.getString("url");
					String	articleId = response.getString("articleId");
					String strWeb = Constants.URL.READ_URL + url;
					int versionType = response.getInt("androidVersionType");
					version = response.getString("androidVersion");
					params.put("url", url);
					webview.loadUrl(strWeb);
					// Links are loaded in this same WebView instead of being handed to another
					// app; returning true marks the URL as handled.
					webview.setWebViewClient(new WebViewClient() {
						  @Override  
		                public boolean shouldOverrideUrlLoading(WebView view, String url) {  
		                     view.loadUrl(url);//加载需要显示的网页  
		                    return true;  
		                }  
					});
					// Plain inequality, so any difference counts. Example: local "v2.1" and server
					// "v2.2" with type 1 shows the dialog; any other type shows nothing.
					if(!localV.equals(version)){//获取的版本号和本地的版本号不一样，说明不是最新版本
						 if(versionType==1){
							// 提示更新
							 updateVersion();
						 }
					}
					}
				} catch (JSONException e) {
					Toast.makeText(getActivity(), "获取赛事信息失败", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
				
			}
		});
		
		return view;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.fragment_match_enroll:
			// ISNA "1" opens the web view with no extras; otherwise the event details are re-read
			// from the host intent at click time and forwarded.
			if (FragmentMarathon.ISNA.equals("1")) {
				Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
				startActivity(intent);
			}
			else {
				Intent intent = new Intent(getActivity(), ChooseEventActivity.class);
				Intent intentss = getActivity().getIntent();
				event = intentss.getStringExtra("event");
				String name = intentss.getStringExtra("name");
				String startDate = intentss.getStringExtra("startDate");
				String endDate = intentss.getStringExtra("endDate");
				String content = intentss.getStringExtra("content");
				intent.putExtra("event", event);
				intent.putExtra("name", name);
				intent.putExtra("content", content);
				intent.putExtra("startDate", startDate);
				intent.putExtra("endDate", endDate);
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Stores the package's versionName in localVersion and returns it; on lookup failure it
	 * returns the previous value of that field.
	 */
	public String getLocalVersion() {
		PackageInfo info;
		try {
			info = MainApplication.getInstance().getPackageManager()
					.getPackageInfo(MainApplication.getInstance().getPackageName(), 0);

			localVersion =  info.versionName; //版本号
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return localVersion;
	}

	private void updateVersion() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());  
		builder.setTitle("检查到新版本");  
		builder.setMessage("是否更新");  
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
		  
			public void onClick(DialogInterface dialog, int which) {  
			}  
		});  
		// The negative button only dismisses the dialog; the positive one opens the app's download
		// page through a VIEW intent.
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
		  
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setData(Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.garvira.marathon"));
				startActivity(intent);
			}  
		});  
		builder.create().show();  
	}
}
