/*
 * Shows a page whose address comes from the server. onCreate reads the stored phone number and
 * calls weRequest, which sends a request with that phone and sort "1" and shows the wait
 * indicator. The handler parses the reply as a WeResponse; on code "200" it loads the url of the
 * first data entry into the web view, and on other codes it shows the server's message. Both the
 * success and failure callbacks close the wait indicator.
 */
package com.bririlin.wisdomschool.ui.me;

import android.os.Bundle;
import android.view.WindowManager;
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

public class AboutUsActivity extends BaseActivity {
    @InjectView(R.id.webview)
    WebView webview;
    String url;
    String phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_about_us);
        ButterKnife.inject(this);
        setTopTitle("关于我们");
        setBackButton();
        phone = new AppParam().getTelephone(AboutUsActivity.this);
        weRequest();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * The handler is built once per activity instance. Its callbacks touch the web view and the
     * wait indicator, so they rely on the views bound in onCreate.
     */
    private final AsyncHttpResponseHandler handlerwe = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String dataStr = ApiResponse.get(responseBody);
            try {
                // A parse failure, a null code or an empty data list throws into the catch, which
                // logs it and shows the error message. The wait indicator is still closed below.
                WeResponse response = JSON.parseObject(dataStr,
                        WeResponse.class);
                if(response.getCode().equals("200")){
                    // Only the first entry of the data list is used; any later entries are
                    // ignored.
                    url = response.getData().get(0).getUrl();

                    webview.getSettings().setJavaScriptEnabled(true);
                    webview.loadUrl(url);
                    WebSettings webSettings = webview.getSettings();
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

                    webview.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            //使用当前webview处理跳转
                            view.loadUrl(url);

                            // Returning true after loading the link in the same view keeps
                            // followed links inside this WebView.
                            return true;
                        }
                    });

                }else {
                    showToast(response.getMessage());
                }
                    // The raw response is logged for both the 200 and the non-200 codes.
                    TLog.error("返回结果：" + dataStr);
            } catch (Exception e) {
                TLog.error("json解析出错");
                AppContext.showToast(getString(R.string.errormessage));
            }
            showWait(false);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A transport or HTTP error shows only the generic error string, and the body is not
            // parsed.
            AppContext.showToast(getString(R.string.errormessage));
            showWait(false);
        }
    };
    private void weRequest(){
        try {
            Map<String, String> signParams = new HashMap<>();
            // 获取签名
            QuarkApi.sign(signParams, Urls.signKey);
            WeRequest rq = new WeRequest();
            rq.setPhone(phone);
            rq.setSort("1");
            QuarkApi.HttpRequestSchoolget(rq,handlerwe);
            // showWait comes after the send, so if building or sending the request throws, it is
            // skipped and the exception is only printed.
            showWait(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
