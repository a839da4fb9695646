/*
 * Lets a user change the login password. The screen reads the old password and the new one twice,
 * validates them, then posts a signed request with the stored phone number and waits for the
 * reply. onCreate must inject the views and load the phone before any click. onClick runs the
 * checks, and the fields that check fills are what alterPwdRequest sends. The response handler
 * hides the wait indicator; on a 200 code it ends this screen and opens the login screen.
 */
package com.bririlin.wisdomschool.ui.userinfo;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.bririlin.api.auto.bean.AlterPwdRequest;
import com.bririlin.api.auto.bean.RegisterResponse;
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

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class RegisterTwoActivity extends BaseActivity {
    @InjectView(R.id.old_pwd)
    EditText oldPwd;
    @InjectView(R.id.new_pwd)
    EditText newPwd;
    @InjectView(R.id.new_pwd_two)
    EditText newPwdTwo;
    @InjectView(R.id.ok_bt)
    Button okBt;

    String phone;

    /**
     * Shared by every request from this screen; the wait indicator shown in alterPwdRequest is
     * hidden on every path through success and failure.
     */
    private final AsyncHttpResponseHandler handleralterpwd = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String dataStr = ApiResponse.get(responseBody);
            try {
                RegisterResponse rs = JSON.parseObject(dataStr,RegisterResponse.class);
                // The code is compared as a string, so only an exact "200" counts; any other value
                // shows the server's message and keeps the screen open.
                if (rs.getCode().equals("200")) {
                    showToast("修改成功");
                    finish();
                    Intent intent = new Intent(RegisterTwoActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else{
                    showToast(rs.getMessage());
                }
                TLog.error("返回结果："+dataStr);
            } catch (Exception e) {
                AppContext.showToast(getString(R.string.errormessage));
            }
            showWait(false);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            AppContext.showToast(getString(R.string.errormessage));
            showWait(false);
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_two);
        // Must follow setContentView, since the injector looks the views up in that layout.
        ButterKnife.inject(this);
        setTopTitle("修改密码");
        setBackButton();
        phone = new AppParam().getTelephone(this);
    }

    @Override
    public void initView() {
        
    }

    @OnClick(R.id.ok_bt)
    public void onClick() {
        // Checks run in order: all fields non-empty, then the two new entries equal, then a length
        // of at least 6. For example, "abc12" typed twice passes the first two checks and is
        // refused at the third.
        if (check()) {
            if (!newPwd.getText().toString().equals(newPwdTwo.getText().toString())) {
                showToast("密码不一致");
            } else {
                if (newPwd.getText().length()<6) {
                    showToast("密码不得小于6位");
                }else {
                    alterPwdRequest();
                }
            }
        }
    }

    @Override
    public void initData() {
        
    }


    String old_pass,new_pass,new_passTwo;

    /**
     * Copies the three entries into the fields that alterPwdRequest reads, so it must run before
     * that request is built. Returns true only when all three are non-empty, and shows a toast for
     * the first empty one.
     */
    private boolean check() {
        boolean ok = false;
        old_pass = oldPwd.getText().toString();
        new_pass = newPwd.getText().toString();
        new_passTwo = newPwdTwo.getText().toString();

        if (Utils.isEmpty(old_pass)) {
            showToast("请输入原始密码");
        } else if (Utils.isEmpty(new_pass)) {
            showToast("请输入新密码");
        } else if (Utils.isEmpty(new_passTwo)) {
            showToast("请输入重复密码");
        } else {
            ok = true;
        }
        return ok;
    }

    private void alterPwdRequest() {
        try {
            Map<String, String> strMap = new HashMap<String, String>();
            strMap.put("phone", phone);
            strMap.put("old_pass", old_pass);
            strMap.put("new_pass", new_pass);

            // The signature is computed over the same three values that are set on the request
            // below.
            String SignString = QuarkApi.sign(strMap, Urls.signKey);
            AlterPwdRequest rq = new AlterPwdRequest();
            rq.setPhone(phone);
            rq.setOld_pass(old_pass);
            rq.setNew_pass(new_pass);

            rq.setApp_sign(SignString);
            QuarkApi.HttpRequestSchoolPost(Urls.FIND, rq, handleralterpwd);
            showWait(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
