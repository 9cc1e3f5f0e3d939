/*
 * A static FAQ screen. Every answer starts hidden. Tapping a question shows the answer paired with
 * it, and tapping a shown answer hides it again. The back icon closes the screen.
 */
package com.garvira.marathon;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class QuestionActivity extends Activity implements View.OnClickListener {

	/**
	 * Fields pair up as question and answer: mTextview1 with mTextview2, then mquestionN with
	 * manswerN for N from 2 to 8, each pair bound to consecutive question_tv ids with the answer
	 * on the even id.
	 */
	private TextView mTextview1, mTextview2, mquestion2, manswer2, mquestion3,
			manswer3, mquestion4, manswer4, mquestion5, manswer5, mquestion6,
			manswer6, mquestion7, manswer7, mquestion8, manswer8;
	private ImageView mback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_question);
		initView();
	}

	private void initView() {
		mTextview1 = (TextView) findViewById(R.id.question_tv1);
		mTextview2 = (TextView) findViewById(R.id.question_tv2);

		mquestion2 = (TextView) findViewById(R.id.question_tv3);
		manswer2 = (TextView) findViewById(R.id.question_tv4);

		mquestion3 = (TextView) findViewById(R.id.question_tv5);
		manswer3 = (TextView) findViewById(R.id.question_tv6);

		mquestion4 = (TextView) findViewById(R.id.question_tv7);
		manswer4 = (TextView) findViewById(R.id.question_tv8);

		mquestion5 = (TextView) findViewById(R.id.question_tv9);
		manswer5 = (TextView) findViewById(R.id.question_tv10);

		mquestion6 = (TextView) findViewById(R.id.question_tv11);
		manswer6 = (TextView) findViewById(R.id.question_tv12);

		mquestion7 = (TextView) findViewById(R.id.question_tv13);
		manswer7 = (TextView) findViewById(R.id.question_tv14);

		mquestion8 = (TextView) findViewById(R.id.question_tv15);
		manswer8 = (TextView) findViewById(R.id.question_tv16);

		mback = (ImageView) findViewById(R.id.normalQuestion_back);

		// 设置监听
		findViewById(R.id.question_tv1).setOnClickListener(this);
		findViewById(R.id.question_tv2).setOnClickListener(this);
		findViewById(R.id.question_tv3).setOnClickListener(this);
		findViewById(R.id.question_tv4).setOnClickListener(this);
		findViewById(R.id.question_tv5).setOnClickListener(this);
		findViewById(R.id.question_tv6).setOnClickListener(this);
		findViewById(R.id.question_tv7).setOnClickListener(this);
		findViewById(R.id.question_tv8).setOnClickListener(this);
		findViewById(R.id.question_tv9).setOnClickListener(this);
		findViewById(R.id.question_tv10).setOnClickListener(this);
		findViewById(R.id.question_tv11).setOnClickListener(this);
		findViewById(R.id.question_tv12).setOnClickListener(this);
		findViewById(R.id.question_tv13).setOnClickListener(this);
		findViewById(R.id.question_tv14).setOnClickListener(this);
		findViewById(R.id.question_tv15).setOnClickListener(this);
		findViewById(R.id.question_tv16).setOnClickListener(this);
		findViewById(R.id.normalQuestion_back).setOnClickListener(this);

		// 隐藏
		mTextview2.setVisibility(View.GONE);
		manswer2.setVisibility(View.GONE);
		manswer3.setVisibility(View.GONE);
		manswer4.setVisibility(View.GONE);
		manswer5.setVisibility(View.GONE);
		manswer6.setVisibility(View.GONE);
		manswer7.setVisibility(View.GONE);
		manswer8.setVisibility(View.GONE);

	}

	@Override
	public void onClick(View arg0) {
		// Odd question_tv ids set their paired answer VISIBLE and even ids set it GONE. Tapping a
		// question whose answer is already shown changes nothing, e.g. tapping question_tv5 twice
		// keeps manswer3 visible until question_tv6 is tapped.
		switch (arg0.getId()) {
		case R.id.normalQuestion_back:
			finish();
			break;
		case R.id.question_tv1:
			mTextview2.setVisibility(View.VISIBLE);
			break;
		case R.id.question_tv2:
			mTextview2.setVisibility(View.GONE);

			break;
		case R.id.question_tv3:
			manswer2.setVisibility(View.VISIBLE);
			break;
		case R.id.question_tv4:
			manswer2.setVisibility(View.GONE);
			break;
		case R.id.question_tv5:
			manswer3.setVisibility(View.VISIBLE);
			break;
		case R.id.question_tv6:
			manswer3.setVisibility(View.GONE);
			break;
		case R.id.question_tv7:
			manswer4.setVisibility(View.VISIBLE);
			break;
		case R.id.question_tv8:
			manswer4.setVisibility(View.GONE);
			break;
		case R.id.question_tv9:
			manswer5.setVisibility(View.VISIBLE);
			break;
		case R.id.question_tv10:
			manswer5.setVisibility(View.GONE);
			break;
		case R.id.question_tv11:
			manswer6.setVisibility(View.VISIBLE);
			break;
		case R.id.question_tv12:
			manswer6.setVisibility(View.GONE);
			break;
		case R.id.question_tv13:
			manswer7.setVisibility(View.VISIBLE);
			break;
		case R.id.question_tv14:
			manswer7.setVisibility(View.GONE);
			break;
		case R.id.question_tv15:
			manswer8.setVisibility(View.VISIBLE);
			break;
		case R.id.question_tv16:
			manswer8.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

}
