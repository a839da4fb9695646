/*
 * Classifies the current connection with the ConnectivityManager of the application context, so
 * callers need no Context.
 */
package com.bririlin.wisdomschool.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bririlin.wisdomschool.AppContext;

public class TDevice {

    /** 0 without a network, 1 on WiFi, 2 on any other network. */
    public static int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.instance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Having no active network and having one that is still connecting both count as 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
