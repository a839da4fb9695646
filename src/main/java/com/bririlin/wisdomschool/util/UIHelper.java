package com.bririlin.wisdomschool.util;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.utils.FileUtils;

import java.io.File;

public class UIHelper {

    /**
     * Counts 60 seconds down on the code button ("N秒后重发", disabled) through the given handler;
     * stop=true ends the count and gives the button back as "获取验证码".
     */
    public static void countdown(final TextView tv, final Handler handler, Context context, boolean stop) {
        handler.removeCallbacksAndMessages(null);
        if (stop) {
            tv.setEnabled(true);
            tv.setText("获取验证码");
            return;
        }
        tv.setEnabled(false);
        handler.post(new Runnable() {
            int left = 60;

            @Override
            public void run() {
                if (left > 0) {
                    tv.setText(left + "秒后重发");
                    left--;
                    handler.postDelayed(this, 1000);
                } else {
                    tv.setEnabled(true);
                    tv.setText("获取验证码");
                }
            }
        });
    }

    /** Empties the folders SettingActivity measures: files, cache, external cache and kjframe's cache. */
    public static void clearAppCache(Context context) {
        clearDir(context.getFilesDir());
        clearDir(context.getCacheDir());
        clearDir(context.getExternalCacheDir());
        clearDir(new File(FileUtils.getSDCardPath(), HttpConfig.CACHEPATH));
    }

    private static void clearDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            clearDir(f);
            f.delete();
        }
    }
}
