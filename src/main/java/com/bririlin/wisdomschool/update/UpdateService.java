/*
 * Fills the downloadUrl and filename extras from "apk_name", then hands the intent to
 * DownloadService.
 */
package com.bririlin.wisdomschool.update;

import android.content.Intent;

/**
 * 下载新版本: 把"apk_name"的地址交给DownloadService下载并显示进度通知
 */
public class UpdateService extends DownloadService {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String url = intent.getStringExtra("apk_name");
		intent.putExtra("downloadUrl", url);
		// The file name is the text after the last slash, so a/b/app.apk gives app.apk.
		intent.putExtra("filename", url.substring(url.lastIndexOf("/") + 1));
		return super.onStartCommand(intent, flags, startId);
	}
}
