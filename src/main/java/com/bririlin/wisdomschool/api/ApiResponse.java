/*
 * Decodes response bodies as UTF-8 and reacts to server status codes. The first get reads code and
 * message from the first top-level key's object. On 405 it shows the message and opens login.
 * Otherwise it builds targetClass by reflection from the raw text. The other get and getlist
 * return cleaned text. Exceptions are logged, not rethrown.
 */
package com.bririlin.wisdomschool.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.bririlin.wisdomschool.AppContext;
import com.bririlin.wisdomschool.mainview.MainActivity;
import com.bririlin.wisdomschool.ui.userinfo.LoginActivity;
import com.bririlin.wisdomschool.util.TLog;

import java.lang.reflect.Constructor;
import java.util.Iterator;

import org.json.JSONObject;

public class ApiResponse {
	public static Object get(byte[] responseBody, Context context, Class targetClass) {
		String s = "";
		JSONObject obj;
		String code = "";
		String message = "";
		Object result = null;
		try {
			s = new String(responseBody, "UTF-8");
			Log.e("error", s);
			obj = new JSONObject(s);
			// 获取JSON对象的key列表
			Iterator<?> it = obj.keys();
			// 只读取第一个key对应的对象
			if (it.hasNext()) {
				String key = it.next().toString();
				JSONObject info = obj.getJSONObject(key);
				code = info.getString("code");
				message = info.getString("message");
			}
			// On 405 it sets the shared exception flag and returns null without building the
			// target.
			if (code.equals("405")) {
				AppContext.isException = true;
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
				Intent intent = new Intent();
				intent.setClass(context, LoginActivity.class);
				context.startActivity(intent);
			} else {
				// targetClass must declare a constructor taking the whole response string.
				// setAccessible lets a private one be used.
				Constructor<?> ctor = targetClass.getDeclaredConstructor(String.class);
				ctor.setAccessible(true);
				result = ctor.newInstance(s);
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("error", targetClass.getName() + "JSON解析出错");
		}
		return result;

	}

	public static String get(byte[] responseBody) {
		String s = "";
		try {
			s = new String(responseBody, "UTF-8");
			TLog.error("返回" + s);
			// Every quoted null in the text is replaced, so {"data":"null"} becomes {"data":{}}.
			if (s.contains("\"null\"")) {
				s = s.replace("\"null\"", "{}");
				TLog.error("返回替换后" + s);
			}
			// This is a raw text match, so it only hits with no space after the colon. It needs
			// MainActivity.instance set, and the text is still returned after the redirect.
			if (s.contains("\"code\":300")) {
				Toast.makeText(MainActivity.instance, "账号异常请重新登录",
						Toast.LENGTH_LONG).show();
				Intent it = new Intent();
				it.setClass(MainActivity.instance, LoginActivity.class);
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				MainActivity.instance.startActivity(it);
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("error", "JSON解析出错");
		}
		return s;
	}
	
	public static String getlist(byte[] responseBody) {
		String s = "";
		try {
			s = new String(responseBody, "UTF-8");
			TLog.error("返回" + s);
			if (s.contains("\"null\"")) {
				// Like get(byte[]), but uses an empty array and has no code check: {"list":"null"}
				// becomes {"list":[]}.
				s = s.replace("\"null\"", "[]");
				TLog.error("返回替换后" + s);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("error", "JSON解析出错");
		}
		return s;
	}

}
