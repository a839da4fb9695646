// Stand-in for KJFrameForAndroid's HTTP callback (org.kymjs.kjframe.http): the hooks an upload reports to, in the
// forms the app's callbacks implement; each does nothing unless overridden.
package org.kymjs.kjframe.http;

import cz.msebera.android.httpclient.Header;

public abstract class HttpCallBack {

    public void onSuccess(String t) {
    }

    public void onFailure(int errorNo, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
