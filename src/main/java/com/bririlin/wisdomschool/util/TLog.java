/*
 * Logs at error level under the tag "error"; a null message prints as "null".
 */
package com.bririlin.wisdomschool.util;

import android.util.Log;

public class TLog {

    public static void error(String msg) {
        Log.e("error", String.valueOf(msg));
    }
}
