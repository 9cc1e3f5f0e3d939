/*
 * Base activity that, when created, reads the stored user profile through AppPrefs into a
 * protected field, so subclasses can use userProfile after calling super.onCreate.
 */
package com.garvira.marathon.common.activity;

import android.app.Activity;
import android.os.Bundle;

import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;

public class BaseAppActivity extends Activity {

    protected UserProfileEntity userProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userProfile = AppPrefs.getUserProfile(this);
    }
}
