/*
 * Small helpers: a blank-string test, dp and pixel conversion, full-width to half-width text, and
 * version data read from AppContext's package info.
 */
package com.bririlin.wisdomschool.util;

import android.content.Context;

import com.bririlin.wisdomschool.AppContext;

public class Utils {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds the result: at density 2, 10.3dp becomes 20.6+0.5,
        // which gives 21.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Full-width letters, digits, punctuation and space to their half-width forms; other characters stay. */
    public static String ToDBC(String input) {
        if (input == null) {
            return "";
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                // Shifts U+FF01..U+FF5E down to U+0021..U+007E, so '！' becomes '!'.
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    public static String getVersion(Context context) {
        // Requires the application object to be AppContext; otherwise the cast throws.
        return ((AppContext) context.getApplicationContext()).getPackageInfo().versionName;
    }

    public static int getVersionCode(Context context) {
        return ((AppContext) context.getApplicationContext()).getPackageInfo().versionCode;
    }
}
