/*
 * Help screen that asks the server for a help page address and shows that page in a WebView.
 * onCreate binds the view, reads the phone number and sends a WeRequest with sort "2". handlerwe
 * parses the WeResponse and, on code "200", loads the url of the first data entry with JavaScript
 * enabled. Taps on links inside the page are kept in the same WebView.
 */
package com.bririlin.wisdomschool.ui.me;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.bririlin.api.auto.bean.WeRequest;
import com.bririlin.api.auto.bean.WeResponse;
import com.bririlin.wisdomschool.AppContext;
import com.bririlin.wisdomschool.AppParam;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.api.ApiResponse;
import com.bririlin.wisdomschool.api.Urls;
import com.bririlin.wisdomschool.api.remote.QuarkApi;
import com.bririlin.wisdomschool.base.BaseActivity;
import com.bririlin.wisdomschool.util.TLog;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.Map;

public class UseHelpActivity extends BaseActivity {

    String url, phone;

    @InjectView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usehelp);
        ButterKnife.inject(this);
        setTopTitle("使用帮助");
        setBackButton();
        AppParam ap = new AppParam();
        phone = ap.getTelephone(UseHelpActivity.this);
        weRequest();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * The request is queued before showWait(true), and handlerwe hides the indicator on every
     * reply; if building the request throws, the error is only printed and no indicator appears.
     */
    private void weRequest() {
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            QuarkApi.sign(map, Urls.signKey);
            WeRequest rq = new WeRequest();
            rq.setPhone(phone);
            rq.setSort("2");
            QuarkApi.HttpRequestSchoolget(rq, handlerwe);
            showWait(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A code other than "200" shows the server's message as a toast. An empty data list or a null
     * field throws inside the try and ends in the generic error toast, and showWait(false) still
     * runs afterwards.
     */
    private final AsyncHttpResponseHandler handlerwe = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {
            String dataStr = ApiResponse.get(responseBody);
            try {
                WeResponse response = JSON.parseObject(dataStr, WeResponse.class);
                if (response.getCode().equals("200")) {
                    url = response.getData().get(0).getUrl();
                    webview.getSettings().setJavaScriptEnabled(true);
                    webview.loadUrl(url);
                    WebSettings webSettings = webview.getSettings();
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                    // Returning true marks the navigation as handled here, and the explicit
                    // loadUrl is what actually performs it.
                    webview.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // 点击网页里面的链接还是在当前的webview里跳转
                            view.loadUrl(url);
                            return true;
                        }
                    });
                } else {
                    showToast(response.getMessage());
                }
                TLog.error("返回结果："+dataStr);
            } catch (Exception e) {
                TLog.error("json解析出错");
                AppContext.showToast(getString(R.string.errormessage));
            }

            showWait(false);
        }

        // A failed request shows the generic error and hides the indicator, leaving the page
        // unloaded.
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                              Throwable error) {
            AppContext.showToast(getString(R.string.errormessage));
            showWait(false);
        }
    };
}
