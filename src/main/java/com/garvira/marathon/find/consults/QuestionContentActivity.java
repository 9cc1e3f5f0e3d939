/*
 * Shows one question's web page. It reads the title and address from the launching Intent, puts
 * the title in the header, makes the return text close the screen, and loads the address into a
 * WebView with JavaScript turned on.
 */
package com.garvira.marathon.find.consults;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.loopj.android.http.RequestParams;

public class QuestionContentActivity extends Activity  implements View.OnClickListener{


	TextView titleView;
	TextView returnButton;
	WebView webView;
	RequestParams requestParams = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to run before setContentView, because Android rejects window feature requests
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_questioncontent);
		Intent intent = getIntent();
		
		// getStringExtra gives null when the list screen did not put that key, so the title and
		// the loaded address can both be null.
		String name = intent.getStringExtra("name");
		String outUrl = intent.getStringExtra("outUrl");
	
		titleView = (TextView) findViewById(R.id.questionlistcontent_title);
		titleView.setText(name);
		returnButton = (TextView)findViewById(R.id.questionlistcontent_return);
		returnButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		webView = (WebView)findViewById(R.id.questioncontent_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(outUrl);
	}

	@Override
	public void onClick(View v) {

	}
}
