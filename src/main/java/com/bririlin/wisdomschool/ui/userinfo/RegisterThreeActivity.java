/*
 * Resets a forgotten password: the user enters a phone number, requests a code and types the new
 * password twice. onClick(View) handles the code request and the two show-password toggles by view
 * id; the get-code branch saves the number, sends the request and starts UIHelper.countdown. The
 * OK tap runs check, then requires both password boxes to match and to hold at least 6 characters,
 * then retrievePwdRequest signs phone, password and code and posts them to Urls.Update;
 * handlerretrievepwd closes the screen when the server returns "200". check refills phone,
 * password and code from the boxes, so the request uses the current text rather than the number
 * the code was sent to.
 */
package com.bririlin.wisdomschool.ui.userinfo;

import android.annotation.TargetApi;
import android.os.Build;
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.bririlin.api.auto.bean.GetCodeRequest;
import com.bririlin.api.auto.bean.GetCodeResponse;
import com.bririlin.api.auto.bean.RegisterResponse;
import com.bririlin.api.auto.bean.RetrievePwdRequest;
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

/**
 * View.setBackground, used by the eye toggles, exists only from API 16 (Jelly Bean), and the
 * annotation marks the class as built for that level.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class RegisterThreeActivity extends BaseActivity {

    @InjectView(R.id.phone_et)
    EditText phoneEt;
    @InjectView(R.id.code_et)
    EditText codeEt;
    @InjectView(R.id.getcode_tv)
    TextView getcodeTv;
    @InjectView(R.id.new_pwd_et)
    EditText newPwdEt;
    @InjectView(R.id.showpwd_ibt)
    ImageButton showpwdIbt;
    @InjectView(R.id.two_pwd_et)
    EditText twoPwdEt;
    @InjectView(R.id.showpwd_two_ibt)
    ImageButton showpwdTwoIbt;
    @InjectView(R.id.ok_bt)
    Button okBt;
    /**
     * Created in onCreate and handed to UIHelper.countdown together with the get-code label.
     */
    Handler handlercode;
    String phone;
    String password;
    String code;
    /**
     * Each password box has its own visibility flag, so the two eye buttons toggle independently.
     */
    boolean showpassword=false;
    boolean showpasswordtwo=false;
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_three);
        ButterKnife.inject(this);
        setTopTitle("找回密码");
        setBackButton();
        handlercode = new Handler();
    }

    @OnClick({R.id.getcode_tv,R.id.showpwd_ibt ,R.id.showpwd_two_ibt})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.getcode_tv :
                // Saved here for the code request; check later overwrites it with the box's
                // current text.
                phone = phoneEt.getText().toString();
                if (Utils.isEmpty(phone)){
                    showToast("请输入电话号码");
                }else {
                    getcodeRequest();

                }
                break;
            case R.id.showpwd_ibt :
                if (!showpassword){
                    showpassword=true;
                    newPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showpwdIbt.setBackground(getResources().getDrawable(R.drawable.open_eye_1));
                }else {
                    showpassword=false;
                    newPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showpwdIbt.setBackground(getResources().getDrawable(R.drawable.closed_eye_1));
                }
                // Moves the caret back to the end of the text after the transformation swap.
                CharSequence charSequence=newPwdEt.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.showpwd_two_ibt :
                if (!showpasswordtwo){
                    showpasswordtwo=true;
                    twoPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showpwdTwoIbt.setBackground(getResources().getDrawable(R.drawable.open_eye_1));
                }else {
                    showpasswordtwo=false;
                    twoPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showpwdTwoIbt.setBackground(getResources().getDrawable(R.drawable.closed_eye_1));
                }
                // Same caret step for the repeat box, using its own text.
                CharSequence charSequen=twoPwdEt.getText();
                if (charSequen instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequen;
                    Selection.setSelection(spanText, charSequen.length());
                }
                break;
        }
    }

    @OnClick(R.id.ok_bt)
    public void onClick() {
        // Checks run in order: check's empty-field rules, then matching passwords, then length.
        // E.g. "abc12" typed twice passes the match but has 5 characters, so 5 < 6 shows the
        // length toast and no request is sent.
        if (check()){
            if (!newPwdEt.getText().toString().equals(twoPwdEt.getText().toString())){
                showToast("密码不一致");
            }else if (newPwdEt.getText().length()<6){
                showToast("密码不得小于6位");
            }else {
                retrievePwdRequest();
            }
        }
    }
    private boolean check() {
        boolean flag = false;
        // These assignments happen before any rule is tested, so the fields change even when check
        // returns false.
        phone = phoneEt.getText().toString();
        password = newPwdEt.getText().toString();
        code = codeEt.getText().toString();
        // The first failing rule wins and shows its toast, in this order: empty phone, empty code,
        // empty new password, empty repeat.
        if (Utils.isEmpty(phone)){
            showToast("电话号码不能为空");
        }else if (Utils.isEmpty(codeEt.getText().toString())){
            showToast("请输入验证码");
        }else if (Utils.isEmpty(newPwdEt.getText().toString())){
            showToast("请输入新密码");
        }else if (Utils.isEmpty(twoPwdEt.getText().toString())){
            showToast("请再次输入新密码");
        }else {
            flag = true;
        }
        return flag;
    }

    //用Get请求从服务器获取验证码
    private void getcodeRequest() {
        try{
            GetCodeRequest rq = new GetCodeRequest();
            rq.setPhone(phone);
            QuarkApi.HttpRequestSchoolget(rq, handlergetcode);
            // The countdown starts as soon as the request is sent, and onFailure calls it again
            // with true.
            UIHelper.countdown(getcodeTv,handlercode,RegisterThreeActivity.this,false);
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
                // Only the string "200" counts as success. Other codes show the server's message,
                // and a null code throws into the catch and its generic error toast.
                if (response.getCode().equals("200")){
                    // The code goes to the phone by text message; the server checks it with the new password.
                }else {
                    showToast(response.getMessage());
                }
                Log.e("error", "返回结果：" + response.getCode());
            } catch (Exception e) {
                AppContext.showToast(getString(R.string.errormessage));
            }
            // Runs after both the parsed path and the caught path, hiding the wait indicator.
            showWait(false);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            AppContext.showToast(getString(R.string.errormessage));
            showWait(false);
            UIHelper.countdown(getcodeTv,handlercode,RegisterThreeActivity.this,true);
        }
    };

    //用Post请求，保存密码
    private void retrievePwdRequest() {
        try {
            Map<String,String> map=new HashMap<String,String>();
            map.put("phone",phone);
            map.put("password",password);
            map.put("code",code);
            // The signature uses Urls.signKey, covers the same phone, password and code values set
            // below, and is sent as app_sign.
            String SignString = QuarkApi.sign(map, Urls.signKey);
            //向服务器请求数据
            RetrievePwdRequest rq = new RetrievePwdRequest();
            rq.setPhone(phone);
            rq.setPassword(password);
            rq.setCode(code);
            rq.setApp_sign(SignString);
            // Posts to Urls.Update; the wait indicator appears now, and both callbacks below hide
            // it.
            QuarkApi.HttpRequestSchoolPost(Urls.Update, rq, handlerretrievepwd);
            showWait(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final AsyncHttpResponseHandler handlerretrievepwd = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String dataStr = ApiResponse.get(responseBody);
            try {
                // The reply is parsed with RegisterResponse, and only its code and message are
                // read here.
                RegisterResponse response = JSON.parseObject(dataStr, RegisterResponse.class);
                if (response.getCode().equals("200")){
                    showToast("找回密码成功");
                    // Success shows a fixed message and closes the screen, while other codes show
                    // the server's message and keep the screen open.
                    RegisterThreeActivity.this.finish();
                }else {
                    showToast(response.getMessage());
                }
                TLog.error("返回结果：" + dataStr);
            } catch (Exception e) {
                AppContext.showToast(getString(R.string.errormessage));
            }
            showWait(false);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A transport failure shows the generic error, and the form stays filled so the user
            // can retry.
            AppContext.showToast(getString(R.string.errormessage));
            showWait(false);
        }
    };
}
