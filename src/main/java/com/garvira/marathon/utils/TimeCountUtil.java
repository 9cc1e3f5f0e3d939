package com.garvira.marathon.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

/**
 * Countdown on a resend button: it stays unclickable while ticking and is enabled again on finish.
 */
public class TimeCountUtil extends CountDownTimer
{

	private Button mBtn;
	private Activity mActivity;

	/**
	 * 
	 * @param millisInFuture
	 *            The number of millis in the future from the call to
	 *            {@link #start()} until the countdown is done and
	 *            {@link #onFinish()} is called.
	 * @param countDownInterval
	 *            The interval along the way to receive
	 *            {@link #onTick(long)} callbacks.
	 */
	public TimeCountUtil(Activity activity, long millisInFuture,
			long countDownInterval, Button btn)
	{
		super(millisInFuture, countDownInterval);
		this.mActivity = activity;
		this.mBtn = btn;
	}

	@SuppressLint("NewApi")
	@Override
	public void onTick(long millisUntilFinished)
	{

		mBtn.setClickable(false);
		// Whole seconds left, rounded down; 59500 ms shows 59.
		mBtn.setText(millisUntilFinished / 1000 + "秒后可重新发送");
		mBtn.setBackgroundColor(Color.GRAY);
		SpannableString span = new SpannableString(mBtn.getText().toString());
		// Colours the first two characters red, meant for the seconds figure; at ten seconds or
		// more that is the whole number, below ten it also takes the first letter of the text.
		span.setSpan(new ForegroundColorSpan(Color.RED), 0, 2,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		mBtn.setText(span);
	}

	@SuppressLint("NewApi")
	@Override
	public void onFinish()
	{
		mBtn.setText("重新获取验证码");
		mBtn.setClickable(true);
		// The background stays gray after finishing; only the text and clickability change.
		mBtn.setBackgroundColor(Color.GRAY);

	}
}
