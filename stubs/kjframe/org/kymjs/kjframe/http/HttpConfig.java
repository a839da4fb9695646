// Stand-in for KJFrameForAndroid's HTTP settings (org.kymjs.kjframe.http): the cache folder under external storage.
package org.kymjs.kjframe.http;

public class HttpConfig {

    public static String CACHEPATH = "kjframe/cache";
}
