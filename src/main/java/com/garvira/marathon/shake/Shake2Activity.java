/*
 * Shows the shake result layout with a share image and a return text. Clicks on the share image go
 * to onClick, whose switch has only a default case. Return finishes this screen and removes every
 * tracked activity of this class from the shared stack.
 */
package com.garvira.marathon.shake;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.app.MyApplication;

public class Shake2Activity extends Activity implements View.OnClickListener {

	ImageView shake2_share;
	TextView mreturn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake2);
		
		shake2_share = (ImageView) findViewById(R.id.shake2_share);
		shake2_share.setOnClickListener(this);
		
		mreturn = (TextView) this.findViewById(R.id.shake2_return);
		mreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Shake2Activity.this.finish();
            	// clearActivity matches by class name, so any other stacked instance of this
            	// screen is finished and dropped too.
            	MyApplication.clearActivity(Shake2Activity.this);
            }
        });
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		default:
			break;
		}
	}
}
