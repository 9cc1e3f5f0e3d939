/*
 * Reads and writes app state in several private SharedPreferences files. These hold
 * Gson-serialized objects (OSS token, user profile, app config, category list), a plain enrollment
 * string, two search histories, and daily markers for sign-in and coin shaking. Saves go through
 * an Editor, some with synchronous commit and some with asynchronous apply, and the synchronized
 * writers serialize on the AppPrefs class. Each getter must use the same file name and key as its
 * setter, for example "user_info"/"user_profile" for the profile and
 * "activityRecord"/"sign_in_date" for the sign-in day.
 */
package com.garvira.marathon.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.core.oss.TokenModel;
import com.garvira.marathon.common.entities.KVEntry;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.garvira.marathon.mine.settings.entities.AppConfigEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 本地保存工具类
 */
public class AppPrefs {

    /**
     * Returns null when nothing has been saved, because the default is an empty string and Gson
     * yields null for empty input. The file is opened through the application's base context, so
     * no caller Context is needed.
     */
    public static TokenModel getOssToken() {
        SharedPreferences preferences = MainApplication.getInstance().getBaseContext().getSharedPreferences("app", Context.MODE_PRIVATE);
        String ossInfo = preferences.getString("ossInfo", "");
        return new Gson().fromJson(ossInfo, TokenModel.class);
    }

    /**
     * Like getOssToken, this returns null before the first saveUserProfile or after
     * clearUserProfile, so callers must handle a missing profile.
     */
    public static UserProfileEntity getUserProfile(Context context) {
        SharedPreferences userSp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String str = userSp.getString("user_profile", "");
        return new Gson().fromJson(str, UserProfileEntity.class);
    }

    public synchronized static void saveUserProfile(Context context, UserProfileEntity userProfile) {


        SharedPreferences userSp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSp.edit();
        editor.putString("user_profile", new Gson().toJson(userProfile));
        // apply() updates the in-memory values at once and writes to disk later, so getUserProfile
        // in this process sees the new profile immediately.
        editor.apply();
    }


    public synchronized static void saveAppConfig(Context context, AppConfigEntity config) {
        SharedPreferences sharedPreference = context.getSharedPreferences("SettingConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString("appConfig", new Gson().toJson(config));
        // commit() writes synchronously on the calling thread and returns a success flag, which is
        // ignored here.
        editor.commit();
    }
    public synchronized static void saveEnrollState(Context context, String str) {
        SharedPreferences spEnroll = context.getSharedPreferences("enrollStatement", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spEnroll.edit();
        editor.putString("enrollState", str);
        editor.apply();
    }
    public synchronized static void saveCategoryList(Context context, List<KVEntry> categoryList) {
        // The list is stored as one JSON array string under "list_catogory" in the "NewsCache"
        // file, opened through the application context.
        SharedPreferences chachSp = MainApplication.getInstance().getApplicationContext().getSharedPreferences("NewsCache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = chachSp.edit();
        editor.putString("list_catogory", new Gson().toJson(categoryList));
        editor.commit();
    }

    public synchronized static void saveOssToken(TokenModel model) {
        SharedPreferences preferences = MainApplication.getInstance().getBaseContext().getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ossInfo", new Gson().toJson(model));
        editor.commit();
    }

    /**
     * Removing the key makes getUserProfile return null again; other keys in "user_info" are left
     * alone.
     */
    public static void clearUserProfile(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("user_profile");
        editor.apply();
    }
    
    /**
     * Prepends s to a comma-joined history string, newest first, and keeps a count so the first
     * entry gets no leading comma. Adding "A" then "B" gives "A" (count 1) and then "B,A" (count
     * 2). Duplicates are kept and empty input is ignored.
     */
    public synchronized static void addHistoryEvent(Context context, String s) {
        if(!TextUtils.isEmpty(s)) {
            SharedPreferences sp = context.getSharedPreferences("historySearch", Context.MODE_PRIVATE);
            int count = sp.getInt("count", 0);
            String his = s + (count==0?"":",") + sp.getString("historyEventSearch", "");
            SharedPreferences.Editor editor = sp.edit();
            // trim() removes whitespace only at the two ends of the whole joined string, not
            // around each entry.
            editor.putString("historyEventSearch", his.trim());
            editor.putInt("count", count + 1);
            editor.commit();
        }
    }
    
    public static String getEnrollState(Context context) {
        SharedPreferences spEnroll = context.getSharedPreferences("enrollStatement", Context.MODE_PRIVATE);
        // When nothing has been saved, a fixed fallback message is returned instead of an empty
        // string.
        return spEnroll.getString("enrollState", "加载失败—_—");
    }

    /**
     * Keeps a JSON array of strings under "newsHistory", newest first: with ["a"] stored, adding
     * "b" writes ["b","a"]. A new list is built with s first and the old entries appended, and
     * duplicates are kept.
     */
    public synchronized static void addNewsHistory(Context context, String s) {
        if(!TextUtils.isEmpty(s)) {
            SharedPreferences sp = context.getSharedPreferences("historySearch", Context.MODE_PRIVATE);
            String historyJson = sp.getString("newsHistory", "[]");
            Gson gson = new Gson();
            List<String> history = gson.fromJson(historyJson, new TypeToken<List<String>>() {}.getType());
            List<String> historyNew = new ArrayList<>();
            historyNew.add(s);
            historyNew.addAll(history);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("newsHistory", new Gson().toJson(historyNew));
            editor.commit();
        }
    }

    public static String getHistoryEvent(Context context) {
        SharedPreferences sp = context.getSharedPreferences("historySearch", Context.MODE_PRIVATE);
        return sp.getString("historyEventSearch", "");
    }

    /**
     * Editor.clear() takes effect before any put at commit. The two puts survive, while every
     * other key in "historySearch", including "newsHistory", is removed.
     */
    public synchronized static void clearHistoryEvent(Context context) {
        SharedPreferences sp = context.getSharedPreferences("historySearch", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("historyEventSearch", "");
        editor.putInt("count", 0);
        editor.clear();
        editor.commit();
    }

    /**
     * Defaults to "[]" so an absent history parses to an empty list.
     */
    public static List<String> getNewsHistory(Context context) {
        SharedPreferences sp = context.getSharedPreferences("historySearch", Context.MODE_PRIVATE);
        String historyJson = sp.getString("newsHistory", "[]");
        Gson gson = new Gson();
        return gson.fromJson(historyJson, new TypeToken<List<String>>() {}.getType());
    }

    public synchronized static void clearNewsHistory(Context context) {
        SharedPreferences sp = context.getSharedPreferences("historySearch", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Resets to "[]" rather than removing the key, so later reads still parse an empty list.
        editor.putString("newsHistory", "[]");
        editor.commit();
    }

    /**
     * Never returns null: an empty stored string keeps the fresh default entity, and a null result
     * from Gson is replaced by a new one.
     */
    public static AppConfigEntity getAppConfig(Context context) {
        SharedPreferences sharedPreference = context.getSharedPreferences("SettingConfig", Context.MODE_PRIVATE);
        AppConfigEntity config = new AppConfigEntity();
        String string = sharedPreference.getString("appConfig", "");
        if(!TextUtils.isEmpty(string)) {
            config = new Gson().fromJson(string, AppConfigEntity.class);
        }
        if(config == null) {
            config = new AppConfigEntity();
        }
        return config;
    }

    /**
     * Parses the stored sign-in time and returns true unless today falls in a later year or a
     * later day of the year. A record made on day 40 gives true when read on day 40 and false on
     * day 41; a missing or unparsable record gives false.
     */
    public static boolean isSignedInToday(Context context) {
        boolean sign = false;
        SharedPreferences sp = context.getSharedPreferences("activityRecord", Context.MODE_PRIVATE);
        String sSignDate = sp.getString("sign_in_date", "");
        if(!TextUtils.isEmpty(sSignDate)) {
            // The pattern must match the one recordSignIn writes, or parsing fails and the method
            // reports not signed in.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd hh:mm:ss");
            Calendar currentCalendar = Calendar.getInstance();
            try {
                Date date = sdf.parse(sSignDate);
                Calendar signDate = Calendar.getInstance();
                signDate.setTime(date);
                if(currentCalendar.get(Calendar.YEAR) > signDate.get(Calendar.YEAR)
                        || currentCalendar.get(Calendar.DAY_OF_YEAR) > signDate.get(Calendar.DAY_OF_YEAR)) {
                    sign = false;
                } else {
                    sign = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return sign;
    }

    public static void recordSignIn(Context context) {
        SharedPreferences sp = context.getSharedPreferences("activityRecord", Context.MODE_PRIVATE);
        Date currentDate = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd hh:mm:ss");
        SharedPreferences.Editor editor = sp.edit();
        // Stores the current time as text in the pattern isSignedInToday parses; commit writes it
        // before returning.
        editor.putString("sign_in_date", sdf.format(currentDate));
        editor.commit();

    }

    /**
     * Applies the same day check as isSignedInToday, but to the "shake_coin_date" key written by
     * recordShakeCoin.
     */
    public static boolean isShakeCoinToday(Context context) {
        boolean shake = false;
        SharedPreferences sp = context.getSharedPreferences("activityRecord", Context.MODE_PRIVATE);
        String sSignDate = sp.getString("shake_coin_date", "");
        if(!TextUtils.isEmpty(sSignDate)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd hh:mm:ss");
            Calendar currentCalendar = Calendar.getInstance();
            try {
                Date date = sdf.parse(sSignDate);
                Calendar signDate = Calendar.getInstance();
                signDate.setTime(date);
                if(currentCalendar.get(Calendar.YEAR) > signDate.get(Calendar.YEAR)
                        || currentCalendar.get(Calendar.DAY_OF_YEAR) > signDate.get(Calendar.DAY_OF_YEAR)) {
                    shake = false;
                } else {
                    shake = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return shake;
    }

    /**
     * Writes the current time under "shake_coin_date" in the pattern isShakeCoinToday parses.
     */
    public static void recordShakeCoin(Context context) {
        SharedPreferences sp = context.getSharedPreferences("activityRecord", Context.MODE_PRIVATE);
        Date currentDate = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd hh:mm:ss");
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("shake_coin_date", sdf.format(currentDate));
        editor.commit();
    }
}
