/*
 * Stores and reads user strings (id, time, image, name, city) in the private shared-preferences
 * file user_system, and keeps a login flag in a separate file, login_sp. Each setter opens the
 * file, writes one key and commits. Each getter reads that key back and returns an empty string if
 * it was never written. SysConstants.UID parses the id stored here with Long.valueOf, so an id
 * that is not a number would make that call throw.
 */
package com.evrador.android.antmarket.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ShearPrefenceUtils {
	// sp服务名
	public static final String USERSYSTEM = "user_system";

	public static final String USERID = "user_id";
	public final static String TIME = "TIME";
	public final static String USER_IMAGE = "user_image";
	public final static String USER_NAME = "USER_NAME";
	public final static String USER_CITY = "user_city";

	/*
	 * 保存用户ID的方法
	 */
	public static void SetUserID(String userId, Context context) {
		// Every user method opens this same file, so a value written by one setter is seen by the
		// matching getter anywhere in the app.
		SharedPreferences sp = context.getSharedPreferences(USERSYSTEM, Activity.MODE_PRIVATE);
		android.content.SharedPreferences.Editor localEditor = sp.edit();
		localEditor.putString(USERID, userId);
		// commit writes synchronously and returns a success flag, which is ignored here.
		localEditor.commit();
	}

	public static String GetUserID(Context context) {
		SharedPreferences sp = context.getSharedPreferences(USERSYSTEM, Activity.MODE_PRIVATE);
		return sp.getString(USERID, "");
	}

	public static void SetUserTime(String sTIME, Context context) {
		SharedPreferences sp = context.getSharedPreferences(USERSYSTEM, Activity.MODE_PRIVATE);
		android.content.SharedPreferences.Editor localEditor = sp.edit();
		localEditor.putString(TIME, sTIME);
		localEditor.commit();
	}

	public static String GetUserTime(Context context) {
		SharedPreferences sp = context.getSharedPreferences(USERSYSTEM, Activity.MODE_PRIVATE);
		return sp.getString(TIME, "");
	}

	public static void SetUserImage(String image, Context context) {
		SharedPreferences sp = context.getSharedPreferences(USERSYSTEM, Activity.MODE_PRIVATE);
		android.content.SharedPreferences.Editor localEditor = sp.edit();
		localEditor.putString(USER_IMAGE, image);
		localEditor.commit();
	}

	public static String GetUserImage(Context context) {
		SharedPreferences sp = context.getSharedPreferences(USERSYSTEM, Activity.MODE_PRIVATE);
		return sp.getString(USER_IMAGE, "");
	}

	public static void SetUserName(String name, Context context) {
		SharedPreferences sp = context.getSharedPreferences(USERSYSTEM, Activity.MODE_PRIVATE);
		android.content.SharedPreferences.Editor localEditor = sp.edit();
		localEditor.putString(USER_NAME, name);
		localEditor.commit();
	}

	public static String GetUserName(Context context) {
		SharedPreferences sp = context.getSharedPreferences(USERSYSTEM, Activity.MODE_PRIVATE);
		return sp.getString(USER_NAME, "");
	}

	public static void SetCity(String name, Context context) {
		SharedPreferences sp = context.getSharedPreferences(USERSYSTEM, Activity.MODE_PRIVATE);
		android.content.SharedPreferences.Editor localEditor = sp.edit();
		localEditor.putString(USER_CITY, name);
		localEditor.commit();
	}

	/**
	 * This reads the user_city key that SetCity writes, so it returns the stored city string.
	 */
	public static String GetCityID(Context context) {
		SharedPreferences sp = context.getSharedPreferences(USERSYSTEM, Activity.MODE_PRIVATE);
		return sp.getString(USER_CITY, "");
	}

	/**
	 * Login state is kept in its own file, apart from the user_system values above.
	 */
	public static final String LOGION_SP = "login_sp";
	public static final String LOGION_STATE_ACTION = "login_state";
	public final static String LOGION_ON_VALUE = "login_on";
	public final static String LOGION_OFF_VALUE = "login_off";

	/* 保存登录状态 */
	public static void saveLogionSate(Context c, String logionState) {
		SharedPreferences logionSp = c.getSharedPreferences(LOGION_SP, Activity.MODE_PRIVATE);
		// 获得Editor 实例
		SharedPreferences.Editor editor = logionSp.edit();
		editor.putString(LOGION_STATE_ACTION, logionState);
		editor.commit();
	}

	/* 验证登录状态 */
	public static boolean getLogionSate(Context c) {
		SharedPreferences logionSp = c.getSharedPreferences(LOGION_SP, Activity.MODE_PRIVATE);
		// A missing key defaults to login_off, so a fresh install reads as logged out. Any stored
		// value other than exactly login_on, for example LOGIN_ON, also counts as logged out.
		String state = logionSp.getString(LOGION_STATE_ACTION, LOGION_OFF_VALUE);
		if (state.equals(LOGION_ON_VALUE)) {
			return true;
		}
		else
			return false;
	}

}
