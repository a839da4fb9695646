package com.bririlin.wisdomschool.util;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    /** Total size in bytes of the files under dir; 0 when it is missing. */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getDirSize(f);
            }
        }
        return size;
    }

    /** "0KB" for 0, otherwise KB, MB or GB with two decimals, e.g. "1.50MB". */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0KB";
        }
        if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }
}
