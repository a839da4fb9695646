// Stand-in for KJFrameForAndroid's file helpers (org.kymjs.kjframe.utils): external storage path and state.
package org.kymjs.kjframe.utils;

import android.os.Environment;

public final class FileUtils {

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static boolean checkSDcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
