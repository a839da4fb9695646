/*
 * Collects feedback text and posts it to the server. onCreate shows the right-hand submit icon and
 * reads the stored phone and token. onClick checks that the text is non-empty, and opinionRequest
 * signs phone, content and token with the shared key and posts them. The handler closes the screen
 * on code "200" and otherwise shows the server's message, keeping the text for another try; either
 * way it closes the wait indicator.
 */
package com.bririlin.wisdomschool.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.bririlin.api.auto.bean.OpinionRequest;
import com.bririlin.api.auto.bean.OpinionResponse;
import com.bririlin.wisdomschool.AppContext;
import com.bririlin.wisdomschool.AppParam;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.api.ApiResponse;
import com.bririlin.wisdomschool.api.Urls;
import com.bririlin.wisdomschool.api.remote.QuarkApi;
import com.bririlin.wisdomschool.base.BaseActivity;
import com.bririlin.wisdomschool.util.TLog;
import com.bririlin.wisdomschool.util.Utils;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {

    @InjectView(R.id.right)
    LinearLayout right;
    @InjectView(R.id.rightrig)
    ImageView rightrig;
    @InjectView(R.id.context_et)
    EditText contextEt;
    String phone;
    String token;
    String content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.inject(this);
        setTopTitle("意见反馈");
        // Making the right-hand area visible and giving it the submit icon turns it into the
        // submit button that onClick handles.
        right.setVisibility(View.VISIBLE);
        rightrig.setImageDrawable(getResources().getDrawable(R.drawable.submit_1));
        setBackButton();
        phone = new AppParam().getTelephone(FeedbackActivity.this);
        token = new AppParam().getToken(FeedbackActivity.this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.right)
    public void onClick() {
        // The text is stored in the content field at tap time, so opinionRequest sends exactly
        // what was checked here.
        content = contextEt.getText().toString();
        if (Utils.isEmpty(content)){
            showToast("请填写您的意见");
        }else {
            opinionRequest();
        }
    }

    private void opinionRequest(){
        try {
            // The wait indicator goes up before any work, and the response handler takes it down.
            showWait(true);
            // The signed map holds the same phone, content and token that are later set on the
            // request, and the resulting signature goes out as app_sign alongside them.
            Map<String, String> signParams = new HashMap<>();
            signParams.put("phone",phone);
            signParams.put("content",content);
            signParams.put("token",token);
            // 获取签名
            String SignString = QuarkApi.sign(signParams, Urls.signKey);
            OpinionRequest rq = new OpinionRequest();
            rq.setPhone(phone);
            rq.setContent(content);
            rq.setToken(token);
            rq.setApp_sign(SignString);
            QuarkApi.HttpRequestSchoolPost(Urls.OPINION,rq,handleropinion);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final AsyncHttpResponseHandler handleropinion = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String dataStr = ApiResponse.get(responseBody);
            try {
                OpinionResponse response = JSON.parseObject(dataStr,
                        OpinionResponse.class);
                // On code "200" the screen closes after the success toast. Any other code shows
                // the server's message and keeps the screen open.
                if(response.getCode().equals("200")){
                    showToast("提交成功");
                    finish();
                }else {
                    showToast(response.getMessage());
                }
                TLog.error("返回结果：" + dataStr);
            } catch (Exception e) {
                TLog.error("json解析出错");
                AppContext.showToast(getString(R.string.errormessage));
            }
            showWait(false);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Transport or HTTP errors show the generic error and close the wait indicator,
            // leaving the typed text in place.
            AppContext.showToast(getString(R.string.errormessage));
            showWait(false);
        }
    };
}
