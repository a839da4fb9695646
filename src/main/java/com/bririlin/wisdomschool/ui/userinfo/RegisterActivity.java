/*
 * Registers a new account with a phone number, a password and a code sent to that phone. gc saves
 * the typed number in phone, sends the code request and starts UIHelper.countdown on the get-code
 * label; handlergetcode reports the server's reply and calls the countdown again with true when
 * the request fails. submit copies password and code into fields, check requires the number to
 * still equal the saved phone, and registerRequest signs and posts all three; handlerregist closes
 * the screen on code "200". A code must therefore be requested before submitting, and the phone,
 * password and code fields are the state these steps share.
 */
package com.bririlin.wisdomschool.ui.userinfo;

import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.bririlin.api.auto.bean.GetCodeRequest;
import com.bririlin.api.auto.bean.GetCodeResponse;
import com.bririlin.api.auto.bean.RegisterRequest;
import com.bririlin.api.auto.bean.RegisterResponse;
import com.bririlin.wisdomschool.AppContext;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.api.ApiResponse;
import com.bririlin.wisdomschool.api.Urls;
import com.bririlin.wisdomschool.api.remote.QuarkApi;
import com.bririlin.wisdomschool.base.BaseActivity;
import com.bririlin.wisdomschool.util.TLog;
import com.bririlin.wisdomschool.util.UIHelper;
import com.bririlin.wisdomschool.util.Utils;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    @InjectView(R.id.reg_term_tv)
    TextView regTermTv;
    @InjectView(R.id.phone_et)
    EditText phoneEt;
    @InjectView(R.id.clear_ibt)
    ImageButton clearIbt;
    @InjectView(R.id.pwd_et)
    EditText pwdEt;
    @InjectView(R.id.showpwd_ibt)
    ImageView showpwdIbt;
    @InjectView(R.id.code_et)
    EditText codeEt;
    @InjectView(R.id.getcode_tv)
    TextView getcodeTv;
    @InjectView(R.id.submit)
    Button submit;
    /**
     * True while the password is shown as plain text; each showpwd_ibt tap flips it and swaps the
     * eye icon to match.
     */
    boolean showpassword=false;
    /**
     * Created in onCreate and handed to UIHelper.countdown, so it exists before any get-code tap.
     */
    Handler handlercode;
    /**
     * Number used for the last code request, set only in gc; check compares the phone box against
     * it.
     */
    String phone;
    String password;
    String code;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_one);
        // Must follow setContentView, because the views are looked up in the inflated layout.
        ButterKnife.inject(this);
        setBackButton();
        setTopTitle("注册");
        handlercode = new Handler();
    }

    @OnClick(R.id.reg_term_tv)
    public void onClick() {
        startActivityByClass(RegTermsActivity.class);
    }


    @OnClick({R.id.clear_ibt,R.id.showpwd_ibt,R.id.getcode_tv})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.clear_ibt:
                phoneEt.setText("");
                break;
            case R.id.showpwd_ibt :
                if (!showpassword){
                    showpassword=true;
                    pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showpwdIbt.setBackground(getResources().getDrawable(R.drawable.open_eye_1));
                }else {
                    showpassword=false;
                    pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showpwdIbt.setBackground(getResources().getDrawable(R.drawable.closed_eye_1));
                }
                // After the transformation swap, the caret is put back at the end of the text,
                // e.g. after the 8th character of an 8-character password.
                CharSequence charSequence=pwdEt.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
        }
    }

    //获取验证码
    @OnClick(R.id.getcode_tv)
    public void gc(View view){
        phone = phoneEt.getText().toString();
        if (Utils.isEmpty(phone)){
            showToast("请输入电话号码");
        }else {
            getcodeRequest();
        }
    }
    //用Get请求从服务器获取验证码
    private void getcodeRequest() {
        try{
            GetCodeRequest rq = new GetCodeRequest();
            rq.setPhone(phone);
            // The request runs asynchronously and its reply lands in handlergetcode; the countdown
            // starts at once, not after the reply.
            QuarkApi.HttpRequestSchoolget(rq, handlergetcode);
            UIHelper.countdown(getcodeTv,handlercode,RegisterActivity.this,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private final AsyncHttpResponseHandler handlergetcode = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String dataStr = ApiResponse.get(responseBody);
            try {
                GetCodeResponse response = JSON.parseObject(dataStr, GetCodeResponse.class);
                // The server reports success as the string "200", and any other code shows its
                // message. A null code throws into the catch, which shows the generic error.
                if (response.getCode().equals("200")){
                    // The code goes to the phone by text message; the server checks it on submit.

                }else {
                    showToast(response.getMessage());
                }
                Log.e("error", "返回结果：" + response.getCode());
            } catch (Exception e) {
                AppContext.showToast(getString(R.string.errormessage));
            }
            // Runs after both the parsed path and the caught path, so the wait indicator is
            // cleared either way.
            showWait(false);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            AppContext.showToast(getString(R.string.errormessage));
            showWait(false);
            // On a failed request the countdown is called again with true, unlike the false passed
            // when the request was sent.
            UIHelper.countdown(getcodeTv,handlercode,RegisterActivity.this,true);
        }
    };

    //判断线填写的是否正确
    @OnClick(R.id.submit)
    public void submit(View view) {
        password = pwdEt.getText().toString();
        code = codeEt.getText().toString();
        // The length rule runs only after check passes. E.g. the password "12345" has 5
        // characters, fails 5 < 6 and gets a toast instead of a request.
        if (check()){
            if (pwdEt.getText().length()<6){
                showToast("密码不得小于6位");
            }else {
                registerRequest();
            }

        }
    }

    public boolean check() {
        // Rules run in order, and the first failure shows its toast and returns false: empty
        // phone, phone changed since the code request, empty password, empty code. If gc never
        // ran, phone is null, equals returns false, and the user is told to request a code again.
        boolean flag = false;
        String phonetemp = phoneEt.getText().toString();
        if (Utils.isEmpty(phonetemp)) {
            showToast("请输入电话号码");
        } else if (!phonetemp.equals(phone)) {
            showToast("电话号码改变，请重新获取");
        } else if (Utils.isEmpty(password)) {
            showToast("请输入密码");
        } else if (Utils.isEmpty(code)) {
            showToast("请输入验证码");
        }else {
            flag = true;
        }
        return  flag;
    }
    private void registerRequest() {
        try {
            // The same three values go into a map signed with Urls.signKey, and the result travels
            // as app_sign beside them in the request.
            Map<String,String> map=new HashMap<String,String>();
            map.put("phone",phone);
            map.put("password",password);
            map.put("code",code);
            String SignString = QuarkApi.sign(map, Urls.signKey);
            //向服务器请求数据
            RegisterRequest rq = new RegisterRequest();
            rq.setPhone(phone);
            rq.setPassword(password);
            rq.setCode(code);
            rq.setApp_sign(SignString);
            QuarkApi.HttpRequestSchoolPost(Urls.REGIST, rq, handlerregist);
            // The wait indicator shows once the post is sent, and both callbacks of handlerregist
            // hide it.
            showWait(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final AsyncHttpResponseHandler handlerregist = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String dataStr = ApiResponse.get(responseBody);
            try {
                RegisterResponse response = JSON.parseObject(dataStr, RegisterResponse.class);
                // The server message is shown whatever the code; only "200" closes the screen.
                showToast(response.getMessage());
                if (response.getCode().equals("200")){
                    RegisterActivity.this.finish();
                }
                TLog.error("返回结果：" + dataStr);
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
}
