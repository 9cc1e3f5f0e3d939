/*
 * Shows the fragment_consult layout as a full activity, with no view lookups or listeners set up
 * in onCreate.
 */
package com.garvira.marathon;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Consult extends Activity implements View.OnClickListener{
	
	TextView mphone;
	ImageView mCooperate,mOnline,mQuestion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_consult);
		
		
	}

	@Override
	public void onClick(View v) {
	}
}
