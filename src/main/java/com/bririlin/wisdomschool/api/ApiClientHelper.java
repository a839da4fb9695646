/*
 * Builds a slash-separated user agent from a fixed prefix, the app version name and code, the
 * Android release, the device model and the app id.
 */
package com.bririlin.wisdomschool.api;

import android.os.Build;

import com.bririlin.wisdomschool.AppContext;

/**
 * 接口工具类
 */
public class ApiClientHelper {

	/**
	 * 获取UA标识
	 */
	public static String getUserAgent(AppContext appContext) {
		StringBuilder ua = new StringBuilder("OSChina.NET");
		// Name and code are joined by an underscore, so version 1.2 with code 5 gives /1.2_5.
		ua.append('/' + appContext.getPackageInfo().versionName + '_'
				+ appContext.getPackageInfo().versionCode);// App版本
		ua.append("/Android");// 手机系统平台
		ua.append("/" + Build.VERSION.RELEASE);// 手机系统版本
		ua.append("/" + Build.MODEL); // 手机型号
		ua.append("/" + appContext.getAppId());// 客户端唯一标识
		return ua.toString();
	}
}
