/*
 * Reads and writes string settings in one private SharedPreferences file named wisdomschool. Each
 * getter reads one fixed key, such as telephone, token or agency_pid, and gets the empty string
 * when that key is absent; setSharedPreferences stores a value under any key.
 */
package com.bririlin.wisdomschool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存登录信息等设置
 */
public class AppParam {

	private static final String NAME = "wisdomschool";
	public static boolean onlywifidownload;

	private SharedPreferences sp(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	private String get(Context context, String key) {
		return sp(context).getString(key, "");
	}

	public void setSharedPreferences(Context context, String key, String value) {
		// commit() writes to disk before returning, so it blocks the calling thread until the save
		// finishes.
		sp(context).edit().putString(key, value).commit();
	}

	public String getTelephone(Context context) {
		return get(context, "telephone");
	}

	public String getpassword(Context context) {
		return get(context, "password");
	}

	/**
	 * Returns the stored text, not a boolean; an unset flag reads as the empty string.
	 */
	public String isChecked(Context context) {
		return get(context, "isChecked");
	}

	public String getToken(Context context) {
		return get(context, "token");
	}

	public String getMember(Context context) {
		return get(context, "member");
	}

	public String getClassPid(Context context) {
		return get(context, "classes_pid");
	}

	public String getGardenPid(Context context) {
		return get(context, "garden_pid");
	}

	public String getHeadPic(Context context) {
		return get(context, "headpic");
	}

	public String getUsername(Context context) {
		return get(context, "username");
	}

	public String getDate(Context context) {
		return get(context, "date");
	}

	public String getAgencyPid(Context context) {
		return get(context, "agency_pid");
	}
}
