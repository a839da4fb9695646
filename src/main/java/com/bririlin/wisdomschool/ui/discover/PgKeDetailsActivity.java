/*
 * Shows one item in full, taking its fields from the launching intent. A radio value of "1" fills
 * the title, name, date and content text views, and "2" shows the web view and loads the given url
 * inside it. Any other radio value leaves the screen as laid out.
 */
package com.bririlin.wisdomschool.ui.discover;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.base.BaseActivity;
import com.bririlin.wisdomschool.util.DateUtils;
import com.bririlin.wisdomschool.util.Utils;

public class PgKeDetailsActivity extends BaseActivity {

    @InjectView(R.id.webview)
    WebView webview;
    @InjectView(R.id.content_tv)
    TextView contentTv;
    @InjectView(R.id.date_tv)
    TextView dateTv;
    @InjectView(R.id.name_tv)
    TextView nameTv;
    @InjectView(R.id.title_tv)
    TextView titleTv;

    String radio;
    String content;
    String url;
    String times;
    String name;
    String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pgkedetails);
        ButterKnife.inject(this);
        setTopTitle("全文");
        setBackButton();
        // Each value is read from the intent under its key and cast to String, so the caller must
        // put Strings under these keys.
        radio = (String)getValue4Intent("radio");
        content = (String)getValue4Intent("content");
        url = (String)getValue4Intent("url");
        times = (String)getValue4Intent("times");
        name = (String)getValue4Intent("name");
        title = (String)getValue4Intent("title");
        if (radio.equals("1")){
            titleTv.setText(title);
            nameTv.setText(name);
            dateTv.setText(DateUtils.timeNoSecond(times));
            contentTv.setText(content);
        }else if (radio.equals("2")){
            webview.setVisibility(View.VISIBLE);
            // JavaScript is enabled and the page is loaded only for a non-empty url. An empty url
            // gets a failure toast instead.
            if (!Utils.isEmpty(url)) {
                webview.getSettings().setJavaScriptEnabled(true);
                webview.loadUrl(url);
                webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

                webview.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        //使用当前webview处理跳转
                        view.loadUrl(url);

                        // Returning true after loading the link in this same view keeps navigation
                        // inside the WebView instead of handing the link elsewhere.
                        return true;
                    }
                });

            } else {
                showToast("网页加载失败");
            }

        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
