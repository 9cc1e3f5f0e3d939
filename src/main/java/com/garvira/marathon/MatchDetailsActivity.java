/*
 * Shows the match details layout and closes the screen when the details_back image is tapped.
 * onCreate inflates the layout, stores that image in back, and then registers this activity as its
 * click listener.
 */
package com.garvira.marathon;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class MatchDetailsActivity extends Activity implements View.OnClickListener {
	ImageView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match_details);
		initView();
		setListenser();

	}

	private void setListenser() {
		findViewById(R.id.details_back).setOnClickListener(this);

	}

	private void initView() {
		back = (ImageView) findViewById(R.id.details_back);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.details_back:
			this.finish();
			onDestroy();
			break;
		default:
			break;
		}
	}

}
