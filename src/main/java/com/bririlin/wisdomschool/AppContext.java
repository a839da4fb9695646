/*
 * Application subclass that stores itself in a static field in onCreate, so static helpers such as
 * showToast can reach a Context without being passed one; it also compares the device API level,
 * reads this package's PackageInfo and returns ANDROID_ID.
 */
package com.bririlin.wisdomschool;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

/**
 * 全局应用程序类
 */
public class AppContext extends Application {

	private static AppContext instance;
	public static boolean isException;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static AppContext instance() {
		return instance;
	}

	public static void showToast(String message) {
		Toast.makeText(instance, message, Toast.LENGTH_SHORT).show();
	}

	public static boolean isMethodsCompat(int versionCode) {
		// Example: on API 21, isMethodsCompat(19) is true and isMethodsCompat(23) is false.
		return Build.VERSION.SDK_INT >= versionCode;
	}

	public PackageInfo getPackageInfo() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package yields an empty PackageInfo rather than null, so fields such as
			// versionName stay at their defaults.
			return new PackageInfo();
		}
	}

	public String getAppId() {
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
