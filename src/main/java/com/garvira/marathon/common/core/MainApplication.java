package com.garvira.marathon.common.core;

import android.content.Context;
import android.content.Intent;

import com.cyravia.base.app.AppManager;
import com.cyravia.base.app.BaseApplication;
import com.garvira.marathon.MainActivity;
import com.garvira.marathon.common.activity.entities.DaoMaster;
import com.garvira.marathon.common.activity.entities.DaoSession;
import com.garvira.marathon.common.core.oss.OssTokenManager;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

/**
 * 应用入口：初始化推送、分享、本地通知数据库和 OSS 上传，缓存当前登录用户
 */
public class MainApplication extends BaseApplication {
    private static MainApplication instance;
    private UserProfileEntity mUserProfile;
    private DaoSession mDaoSession;
    private OssTokenManager mOssTokenManager;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK and database setup below, so getInstance() is already non-null while
        // they run.
        instance = this;
        JPushInterface.init(this);
        ShareSDK.initSDK(this);
        // The greenDAO DevOpenHelper drops and recreates all tables of "notify-db" when the schema
        // version rises, losing stored notifications.
        mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "notify-db").getWritableDb()).newSession();
        // OssTokenManager reads getInstance() in its constructor, so it comes after instance is set.
        mOssTokenManager = new OssTokenManager();
    }

    /**
     * Never null: with nobody logged in a profile whose mobile and session id are empty strings.
     */
    public UserProfileEntity getUserProfile() {
        if (mUserProfile == null) {
            // Loaded lazily; when nothing is stored the cache stays null, so a later login is
            // picked up on the next call.
            mUserProfile = AppPrefs.getUserProfile(this);
        }
        return mUserProfile == null ? new UserProfileEntity("", "") : mUserProfile;
    }

    /**
     * {sessionid, mobile} of the logged-in user.
     */
    public String[] getSessionAndMobile() {
        UserProfileEntity profile = getUserProfile();
        return new String[]{profile.getSessionid(), profile.getMobile()};
    }

    /**
     * Drops only the cached profile, so the next getUserProfile() reads the stored one again.
     */
    public void clearUserProfile() {
        mUserProfile = null;
    }

    public void logout(Context context) {
        // Stored profile cleared before the cache, so a following getUserProfile() cannot reload
        // the old user.
        AppPrefs.clearUserProfile(this);
        clearUserProfile();
        JPushInterface.setAlias(this, "", null);
        // All screens on the stack are finished before the login screen starts.
        AppManager.getInstance().finishAllActivity();
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets a non-Activity context start it; with CLEAR_TASK the login screen becomes
        // the only one in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public OssTokenManager getOssTokenManager() {
        return mOssTokenManager;
    }
}
