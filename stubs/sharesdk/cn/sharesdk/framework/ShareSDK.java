// Stand-in for ShareSDK's entry point (cn.sharesdk.framework): nothing to set up, since OnekeyShare hands the share
// to Android's share chooser.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context ctx) {
    }
}
