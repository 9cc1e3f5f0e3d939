/*
 * Holds app-wide constant keys and two helpers that share one preferences file, named by
 * SAVE_LOGIN_LOGININFO, under the key KEY_PHONE_NUM. Whatever cachePhoneNum writes there is what
 * getCachedPhoneNum later reads back.
 */
package com.garvira.marathon.app;

import android.content.Context;
import android.content.SharedPreferences;

public class AppConfig
{
    public static final Boolean DEBUG = true;//是否打开调试模式

    public static final String KEY_PHONE_NUM = "phone";

    public static final String Activity_ID_FragmentMain = "A201507011000000021";

    public static String Activity_ID_FragmentWeedendWebView = "A201508121500000027";
    public static String Activity_ID_FragmentWeedendWebView_CHANGE = "A201508121500000027";
	public static String SAVE_ADDRESS_ADDRESS1="address1";
	public static String SAVE_ADDRESS_ADDRESS2="address1";
    public static String SAVE_INFO_MYINFO="myInfo";
    public static String SAVE_LOGIN_LOGININFO="loginInfo";
    public static String SAVE_SETINFO_LOGININFO_NAME="infoName";
    public static String SAVE_SETINFO_LOGININFO_SEX="infoSex";
    public static String SAVE_SETINFO_LOGININFO_BIRTHDAY="infoBirthday";
    public static String SAVE_MAIN_MAINCONTENT="mainContent";
    public static String SAVE_WEEDEND_WEEDENTCONTENT="weedendContent";
    public static String SAVE_TOPIC_MYTVLABLE="myTvLable";
    public static String SAVE_DETAILS_BITMAP="bitmap";
    public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";

	/**
     * 获取本地保存的手机号码
     *
     * @param mContext
     * @return String
     */
    public static String getCachedPhoneNum(Context mContext){

    	// Mode 0 is Context.MODE_PRIVATE, the same file and mode that cachePhoneNum writes with.
    	SharedPreferences loginInfoSp = mContext.getSharedPreferences(SAVE_LOGIN_LOGININFO, 0);
        // Returns null until a number has been cached, so callers must handle null.
        String phoneNum = loginInfoSp.getString(KEY_PHONE_NUM, null);
        return phoneNum;
    }

    /**
     * SharedPreferences 保存手机号码到本地缓存
     *
     * @param mContext
     * @param phoneNum
     * @return void
     */
    public static void cachePhoneNum(Context mContext, String phoneNum) {

		SharedPreferences.Editor loginInfoSp = mContext.getSharedPreferences(SAVE_LOGIN_LOGININFO, 0).edit();
		// On Android, passing a null phoneNum to putString removes the stored key.
		loginInfoSp.putString(KEY_PHONE_NUM, phoneNum);
		// commit() writes synchronously on the calling thread and returns a boolean, which is not
		// checked here.
		loginInfoSp.commit();
    }

    /**
     * These are the file name of the local cache database and the name of its table.
     */
    public static final String DB_DATABASE_NAME = "cache.db";
    public static final String DB_TABLE_NAME = "t_cache";

}
