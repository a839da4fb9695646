// Stand-in for KJFrameForAndroid's HTTP callback (org.kymjs.kjframe.http): the hooks an upload reports to;
// each does nothing unless overridden.
package org.kymjs.kjframe.http;

public abstract class HttpCallBack {

    public void onSuccess(String t) {
    }

    public void onFailure(int errorNo, String strMsg) {
    }

    public void onFinish() {
    }
}
