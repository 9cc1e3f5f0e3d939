/*
 * Shows a titled web page from the launching Intent's "name" and "outUrl" extras, with JavaScript
 * turned on. The url is appended to a fixed host. A "return" text view closes the screen.
 */
package com.garvira.marathon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

public class QuestionContentActivity extends Activity implements View.OnClickListener {


	RequestParams params = null ;
	TextView mreturn;
	TextView mtitle;
	WebView webview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_questioncontent);
		
		Intent intent = getIntent();
		String name = intent.getStringExtra("name");
		String outUrl = intent.getStringExtra("outUrl");
		mtitle = (TextView) findViewById(R.id.questionlistcontent_title);
		// With no "name" extra, getStringExtra returns null and the title is left empty.
		mtitle.setText(name);
		
		mreturn = (TextView) findViewById(R.id.questionlistcontent_return);
		// The return view uses its own anonymous listener, so it does not go through the
		// activity's onClick.
		mreturn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				QuestionContentActivity.this.finish();
			}
		});
		webview = (WebView) findViewById(R.id.questioncontent_webview);  
		WebSettings webSettings = webview.getSettings();   
		webSettings.setJavaScriptEnabled(true); 
		// outUrl must be a path starting after the host; if the extra is absent, Java string
		// concatenation appends the text "null" to the host.
		final String strWeb = "http://app.garvira.com"+outUrl;
		webview.loadUrl(strWeb);  
		
	}

	@Override
	public void onClick(View arg0) {


	}

	
}
