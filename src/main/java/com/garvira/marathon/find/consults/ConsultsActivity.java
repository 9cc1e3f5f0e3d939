/*
 * Shows a consult menu whose three labels go back, open CooperateActivity, or open
 * QuestionListActivity. One click handler on the activity dispatches by view id, and the opened
 * screens stack on top of this one.
 */
package com.garvira.marathon.find.consults;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.marathon.R;

/**
 * 咨询: opens the common questions and the cooperation form.
 */
public class ConsultsActivity extends Activity implements View.OnClickListener {

	TextView mBack, mCooperate, mQuestion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_consults);

		mBack = (TextView) findViewById(R.id.back_consult);
		mCooperate = (TextView) findViewById(R.id.consult_cooperate);
		mQuestion = (TextView) findViewById(R.id.consult_question);
		mBack.setOnClickListener(this);
		mCooperate.setOnClickListener(this);
		mQuestion.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each id listed here needs its view registered with this listener in onCreate, or its
		// case never runs.
		switch (v.getId()) {
			case R.id.back_consult:
				finish();
				break;
			case R.id.consult_cooperate:
				startActivity(new Intent(this, CooperateActivity.class));
				break;
			case R.id.consult_question:
				startActivity(new Intent(this, QuestionListActivity.class));
				break;
		}
	}
}
