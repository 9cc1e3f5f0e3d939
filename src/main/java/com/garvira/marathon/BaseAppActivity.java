/*
 * Base activity that reads the stored user when created and gives subclasses a progress overlay
 * they can show and hide.
 */
package com.garvira.marathon;

import android.app.Activity;
import android.os.Bundle;

import com.garvira.marathon.utils.SharePerferenceUtils;
import com.garvira.marathon.view.ProgressHUD;

import entity.UserEntry;

public class BaseAppActivity extends Activity {
	protected UserEntry mUserEntry;
	private ProgressHUD mProgressHud;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mUserEntry = SharePerferenceUtils.getUser(this);

	}

	/**
	 * The overlay is created on first use and kept; hideProgress only dismisses it, so later calls
	 * show the same instance.
	 */
	protected void showProgress() {
		if (mProgressHud == null) {
			mProgressHud = ProgressHUD.show(BaseAppActivity.this, "", false,
					true, null);
		}
		mProgressHud.show();
	}

	protected void hideProgress() {
		if (mProgressHud != null) {
			mProgressHud.dismiss();
		}
	}
}
