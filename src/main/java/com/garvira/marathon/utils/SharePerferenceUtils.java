/*
 * Keeps small pieces of app state in Android SharedPreferences. Each method opens a named
 * preference file and reads or writes a string, an int, or a value serialized to JSON with Gson.
 * Login data and the profile share the user_info file, both search histories share historySearch,
 * and the sign-in and shake records share activityRecord, so clearing a whole file can affect its
 * neighbours. Writers use commit, which writes to disk before returning, and readers fall back to
 * defaults when a key was never saved. The two daily checks rely on their writers and readers
 * using the same date pattern.
 */
package com.garvira.marathon.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollParameter;
import com.garvira.marathon.common.core.MainApplication;

import com.garvira.marathon.mine.settings.entities.AppConfigEntity;
import com.garvira.marathon.common.entities.KVEntry;
import entity.UserEntry;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * All members are static, and the synchronized ones share the class lock, so those run one at a
 * time across threads.
 */
public class SharePerferenceUtils
{

	/**
	 * 保存用户信息
	 * 
	 * @param mobile
	 * @param sessionId
	 */
	public synchronized static void saveUser(Context context, String mobile,
			String sessionId)
	{

		// The session key is spelled "sesstionId" here and in getUser and clearUserInfo; all three
		// must stay identical or saved sessions become unreadable.
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"user_info", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putString("mobile", mobile);
		editor.putString("sesstionId", sessionId);
		// commit writes synchronously, so a getUser call made right after this sees the new
		// values.
		editor.commit();
	}

	/**
	 * 获取保存的用户信息
	 * 
	 * @param context
	 * @return
	 */
	public static UserEntry getUser(Context context)
	{
		// The result is never null: keys that were never saved come back as empty strings.
		UserEntry userEntry = new UserEntry();
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		userEntry.setMobilePhone(sp.getString("mobile", ""));
		userEntry.setSessionId(sp.getString("sesstionId", ""));
		return userEntry;
	}

	/**
	 * 清除用户信息
	 * 
	 * @param context
	 */
	public static void clearUserInfo(Context context)
	{

		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		// Only the login keys are removed; the user_profile entry in the same file stays until
		// clearUserProfile is called.
		ed.remove("mobile");
		ed.remove("sesstionId");
		ed.commit();
	}

	/**
	 * 保存用户个人信息
	 * 
	 * @param context
	 * @param userProfileEntity
	 */
	public synchronized static void saveUserProfile(Context context,
			UserProfileEntity userProfileEntity)
	{

		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"user_info", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		// The whole profile is stored as one JSON string, and Gson maps it back by field name, so
		// renaming UserProfileEntity fields stops old saves from restoring those values.
		editor.putString("user_profile",
				new Gson().toJson(userProfileEntity));
		editor.commit();
	}

	/**
	 * 获取用户保存的信息对象
	 * 
	 * @param context
	 * @return
	 */
	public static UserProfileEntity getUserProfile(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		String result = sp.getString("user_profile", "");
		// When nothing was saved, the result is "", and Gson returns null for empty input, so
		// callers receive null rather than an empty profile.
		return new Gson().fromJson(result, UserProfileEntity.class);
	}

	/**
	 * 清除用户保存的个人资料
	 * 
	 * @param context
	 */
	public static void clearUserProfile(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.remove("user_profile");
		ed.commit();
	}

	/**
	 * 保存报名声明
	 * 
	 * @param context
	 * @param content
	 */
	public synchronized static void saveEnrollStatement(Context context,
			String content)
	{

		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"enrollStatement", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putString("enrollState", content);
		editor.commit();
	}

	/**
	 * 获取报名声明
	 * 
	 * @param context
	 * @return
	 */
	public static String getEnrollStatement(Context context)
	{

		SharedPreferences sp = context.getSharedPreferences("enrollStatement",
				Context.MODE_PRIVATE);
		// When no statement was saved, this returns a fixed failure text rather than null or an
		// empty string.
		return sp.getString("enrollState", "加载失败—_—");

	}

	/**
	 * 加入最新的搜索历史
	 * 
	 * @param context
	 * @param content
	 */
	public synchronized static void addPopularSearchHistory(Context context,
			String content)
	{
		// Null or empty content is ignored, leaving both the history and the count unchanged.
		if (!TextUtils.isEmpty(content))
		{
			SharedPreferences sharedPreferences = context
					.getSharedPreferences("historySearch", Context.MODE_PRIVATE);
			// The count is the number of entries added since the last clear, and it only decides
			// whether a separator is needed.
			int count = sharedPreferences.getInt("count", 0);

			StringBuilder stringBuilder = new StringBuilder(content);
			// The new entry goes first. Example: with "a" stored and count 1, adding "b" builds
			// "b" + "," + "a" = "b,a" and sets count to 2. With count 0, the stored text is
			// appended without a comma.
			stringBuilder.append((count == 0 ? "" : ",")
					+ sharedPreferences.getString("historyEventSearch", ""));

			Editor editor = sharedPreferences.edit();
			count = count + 1;
			// trim only strips whitespace at the two ends of the joined string, not around each
			// entry.
			editor.putString("historyEventSearch", stringBuilder.toString()
					.trim());
			editor.putInt("count", count);
			editor.commit();
		}
	}

	/**
	 * 获取赛事搜索历史
	 * 
	 * @param context
	 * @return
	 */
	public static String getPopularSearchHistory(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"historySearch", Context.MODE_PRIVATE);
		// Returns the raw comma-joined string, newest entry first; splitting it into entries is
		// left to the caller.
		return sharedPreferences.getString("historyEventSearch", "");
	}

	/**
	 * 清除赛事搜索历史
	 * 
	 * @param context
	 */
	public synchronized static void clearPopularSearchHistory(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"historySearch", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putString("historyEventSearch", "");
		editor.putInt("count", 0);
		// On commit, Android applies clear() before the puts regardless of call order, so the two
		// puts survive. Because both histories share this file, the clear also removes
		// newsHistory, which then reads back as its "[]" default.
		editor.clear();
		editor.commit();
	}

	/**
	 * 记录新闻的搜索历史
	 * 
	 * @param context
	 * @param content
	 */
	public synchronized static void addNewsSearchHistory(Context context,
			String content)
	{
		if (!TextUtils.isEmpty(content))
		{
			SharedPreferences sharedPreferences = context
					.getSharedPreferences("historySearch", Context.MODE_PRIVATE);
			// The "[]" default gives Gson a valid empty array on first use, so the list is never
			// null here.
			String history = sharedPreferences.getString("newsHistory", "[]");
			List<String> list = new Gson().fromJson(history,
					new TypeToken<List<String>>()
					{
					}.getType());
			List<String> result = new ArrayList<String>();
			// The newest search goes first. Duplicates are kept and the list length is not
			// limited.
			result.add(content);
			result.addAll(list);

			Editor editor = sharedPreferences.edit();
			editor.putString("newsHistory", new Gson().toJson(result));
			editor.commit();
		}
	}

	/**
	 * 获取新闻搜索的历史
	 * 
	 * @param context
	 * @return
	 */
	public static List<String> getNewsSearchHistory(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"historySearch", Context.MODE_PRIVATE);
		// Returns an empty list when nothing was saved or after either clear method has run.
		String json = sharedPreferences.getString("newsHistory", "[]");
		List<String> list = new Gson().fromJson(json,
				new TypeToken<List<String>>()
				{
				}.getType());
		return list;
	}

	/**
	 * 清除新闻搜索历史
	 * 
	 * @param context
	 */
	public synchronized static void clearNewsSearchHistory(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"historySearch", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		// Writes "[]" instead of removing the key, and leaves the popular search history
		// untouched.
		editor.putString("newsHistory", "[]");
		editor.commit();
	}

	/**
	 * 保存用户设置的信息
	 * 
	 * @param context
	 * @param entity
	 */
	public synchronized static void saveSettingConfig(Context context,
			AppConfigEntity entity)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"SettingConfig", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putString("appConfig", new Gson().toJson(entity));
		editor.commit();
	}

	/**
	 * 获取保存的用户设置
	 * 
	 * @param context
	 * @return
	 */
	public static AppConfigEntity getSettingConfig(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"SettingConfig", Context.MODE_PRIVATE);
		// A default-constructed entity is returned when nothing was saved, so callers never get
		// null.
		AppConfigEntity entity = new AppConfigEntity();
		String result = sharedPreferences.getString("appConfig", "");
		if (!TextUtils.isEmpty(result))
		{
			entity = new Gson().fromJson(result, AppConfigEntity.class);
		}

		return entity;
	}

	/**
	 * 保存新闻类别
	 * 
	 * @param context
	 * @param content
	 */
	public synchronized static void saveNewsCategory(Context context,
			List<KVEntry> content)
	{
		// The context parameter is ignored and the application context is used instead; preference
		// files are per app, so getNewsCategory still reads this same file through the context it
		// is passed.
		SharedPreferences sharedPreferences = MainApplication.getInstance()
				.getApplicationContext()
				.getSharedPreferences("NewsCache", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putString("list_catogory", new Gson().toJson(content));
		editor.commit();
	}

	/**
	 * 获取保存的新闻类别
	 * 
	 * @param context
	 * @return
	 */
	public static List<KVEntry> getNewsCategory(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"NewsCache", Context.MODE_PRIVATE);
		// An empty list is returned when no categories were saved.
		List<KVEntry> list = new ArrayList<>();
		String result = sharedPreferences.getString("list_catogory", "");
		if (!TextUtils.isEmpty(result))
		{
			list = new Gson().fromJson(result,
					new TypeToken<List<KVEntry>>()
					{
					}.getType());
		}
		return list;
	}

	/**
	 * 是否已经签到
	 * 
	 * @param context
	 * @return
	 */
	public static boolean hasSignInDay(Context context)
	{
		boolean result = false;
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"activityRecord", Context.MODE_PRIVATE);
		// Written by signInDay; an empty value means there has been no sign-in yet.
		String signIn_date = sharedPreferences.getString("sign_in_date",
				"");
		if (TextUtils.isEmpty(signIn_date))
		{
			return false;
		}
		// The pattern must match the one signInDay uses to format the value; otherwise parse
		// throws and the method returns false.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd hh:mm:ss");
		Calendar today = Calendar.getInstance();
		Date lastSigninDate;
		try
		{
			lastSigninDate = sdf.parse(signIn_date);
			Calendar lastSigninCalendar = Calendar.getInstance();
			lastSigninCalendar.setTime(lastSigninDate);
			// Example: stored day-of-year 60 and today's day 60 in the same year gives true.
			// Today's day 61 gives false, and any later year gives false because the year
			// comparison wins.
			if (today.get(Calendar.YEAR) > lastSigninCalendar
					.get(Calendar.YEAR)
					|| today.get(Calendar.DAY_OF_YEAR) > lastSigninCalendar
							.get(Calendar.DAY_OF_YEAR))
			{
				result = false;
			}
			else
			{
				result = true;
			}
		}
		catch (ParseException e)
		{
			// A parse failure leaves result at false, so an unreadable record counts as not signed
			// in.
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * 记录今天签到的时间
	 * 
	 * @param context
	 */
	public static void signInDay(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"activityRecord", Context.MODE_PRIVATE);
		Calendar now = Calendar.getInstance();
		Date date = now.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd hh:mm:ss");
		// The current time is stored as text in the same pattern that hasSignInDay parses.
		String time = sdf.format(date);
		Editor editor = sharedPreferences.edit();
		editor.putString("sign_in_date", time);
		editor.commit();
	}

	/**
	 * 是否已经摇奖励
	 * 
	 * @param context
	 * @return
	 */
	public static boolean hasShakeCoin(Context context)
	{
		boolean result = false;
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"activityRecord", Context.MODE_PRIVATE);
		String shake_coin_date = sharedPreferences
				.getString("shake_coin_date", "");
		if (TextUtils.isEmpty(shake_coin_date))
		{
			return false;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd hh:mm:ss");
		Calendar today = Calendar.getInstance();
		Date lastSigninDate;
		try
		{
			lastSigninDate = sdf.parse(shake_coin_date);
			Calendar lastSigninCalendar = Calendar.getInstance();
			lastSigninCalendar.setTime(lastSigninDate);
			// Same rule as hasSignInDay, applied to shake_coin_date as written by shakeCoinDay:
			// true only when the stored day is not earlier than today within the current year.
			if (today.get(Calendar.YEAR) > lastSigninCalendar
					.get(Calendar.YEAR)
					|| today.get(Calendar.DAY_OF_YEAR) > lastSigninCalendar
							.get(Calendar.DAY_OF_YEAR))
			{
				result = false;
			}
			else
			{
				result = true;
			}
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * 记录摇奖励的时间
	 * 
	 * @param context
	 */
	public static void shakeCoinDay(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"activityRecord", Context.MODE_PRIVATE);
		Calendar now = Calendar.getInstance();
		Date date = now.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd hh:mm:ss");
		String time = sdf.format(date);
		Editor editor = sharedPreferences.edit();
		// Uses a key separate from sign_in_date, so the two daily records are tracked
		// independently in the shared file.
		editor.putString("shake_coin_date", time);
		editor.commit();
	}

	/**
	 * 缓存报名信息
	 * 
	 * @param context
	 * @param listItems
	 */
	public synchronized static void saveCacheEnrollInfo(Context context,
			List<EnrollParameter> listItems)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"enrollInfo", Context.MODE_PRIVATE);
		// The whole list replaces any earlier cache; entries are not merged.
		String value = new Gson().toJson(listItems);
		Editor editor = sharedPreferences.edit();
		editor.putString("enrollInfo", value);
		editor.commit();
	}

	/**
	 * 获取缓存的报名信息
	 * 
	 * @param context
	 */
	public static List<EnrollParameter> getCacheEnrollInfo(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"enrollInfo", Context.MODE_PRIVATE);
		String result = sharedPreferences.getString("enrollInfo", "");
		// When nothing was cached, result is "", and Gson returns null, so callers must handle a
		// null list.
		List<EnrollParameter> enrollParameters = new Gson().fromJson(result,
				new TypeToken<List<EnrollParameter>>()
				{
				}.getType());
		return enrollParameters;

	}
}
