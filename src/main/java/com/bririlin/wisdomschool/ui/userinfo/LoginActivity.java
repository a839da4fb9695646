/*
 * Signs the user in. onCreate clears the stored token, fills in the saved phone, and fills in the
 * saved password only when remember-password is on. onClick stores the checkbox state, opens
 * registration or password recovery, or calls login. login checks that both fields are filled,
 * then loginRequest signs the phone and password and posts them. On a 200 response, handlerlogin
 * saves the session and profile values, opens MainActivity and finishes; other codes show the
 * server's message.
 */
package com.bririlin.wisdomschool.ui.userinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.bririlin.api.auto.bean.LoginRequest;
import com.bririlin.api.auto.bean.LoginResponse;
import com.bririlin.wisdomschool.AppContext;
import com.bririlin.wisdomschool.AppParam;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.api.ApiResponse;
import com.bririlin.wisdomschool.api.Urls;
import com.bririlin.wisdomschool.api.remote.QuarkApi;
import com.bririlin.wisdomschool.base.BaseActivity;
import com.bririlin.wisdomschool.mainview.MainActivity;
import com.bririlin.wisdomschool.util.TLog;
import com.bririlin.wisdomschool.util.Utils;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ResourceAsColor")
public class LoginActivity extends BaseActivity {

	public static LoginActivity instance;

	@InjectView(R.id.register_tv)
	TextView registerTv;
	@InjectView(R.id.login_bt)
	Button loginBt;
	@InjectView(R.id.find_pwd)
	TextView findPwd;
	@InjectView(R.id.phone)
	EditText phoneEt;
	@InjectView(R.id.password)
	EditText passwordEt;
	@InjectView(R.id.box_pwd)
	ToggleButton boxPwd;

	/**
	 * Read from stored preferences in onCreate, then overwritten with the typed text by login
	 * before each request.
	 */
	String phone;
	String password;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.login_layout);
		ButterKnife.inject(this);
		
		// Clearing the token every time this screen is created drops any earlier session before a
		// new login.
		new AppParam().setSharedPreferences(LoginActivity.this, "token", "");
		
		phone = new AppParam().getTelephone(LoginActivity.this);
		password = new AppParam().getpassword(LoginActivity.this);

		if (!Utils.isEmpty(phone)) {
			phoneEt.setText(phone);
		}
		// The stored value is the string that the box_pwd click saves, "true" or "false". Only
		// "true" restores the password and checks the box; any other value leaves the field empty.
		if (new AppParam().isChecked(LoginActivity.this).equals("true")) {
			passwordEt.setText(password);
			boxPwd.setChecked(true);
		} else if (new AppParam().isChecked(LoginActivity.this).equals("false")) {
			passwordEt.setText("");
		} else {
			passwordEt.setText("");
		}
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {

	}

	@OnClick({ R.id.register_tv, R.id.login_bt, R.id.find_pwd, R.id.box_pwd })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.box_pwd:
			// Saved as the string "true" or "false", which is what onCreate compares against on
			// the next start.
			TLog.error(boxPwd.isChecked() + "");
			new AppParam().setSharedPreferences(LoginActivity.this,
					"isChecked", boxPwd.isChecked() + "");
			break;
		case R.id.register_tv:
			startActivityByClass(RegisterActivity.class);
			break;

		case R.id.login_bt:
			login();
			break;
		case R.id.find_pwd:
			startActivityByClass(RegisterThreeActivity.class);
			break;
		default:
			break;
		}
	}

	public void login() {
		phone = phoneEt.getText().toString();
		password = passwordEt.getText().toString();

		// The checks run in order, so an empty phone is reported before an empty password, and no
		// request is sent unless both fields have text.
		if (Utils.isEmpty(phone)) {
			showToast("请输入电话号/邮箱");
		} else if (Utils.isEmpty(password)) {
			showToast("请输入密码");
		} else {
			loginRequest();
		}
	}

	private void loginRequest() {
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("phone", phone);
			map.put("password", password);
			// The signature is built over phone and password and sent with them as app_sign.
			String SignString = QuarkApi.sign(map, "YOUR_API_SIGN_KEY");

			LoginRequest rq = new LoginRequest();
			rq.setPhone(phone);
			rq.setPassword(password);
			rq.setApp_sign(SignString);
			QuarkApi.HttpRequestSchoolPost(Urls.LOGIN, rq, handlerlogin);
			showWait(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private final AsyncHttpResponseHandler handlerlogin = new AsyncHttpResponseHandler() {

		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			String dataStr = ApiResponse.get(responseBody);
			try {
				LoginResponse response = JSON.parseObject(dataStr,
						LoginResponse.class);
				// Only code 200 counts as success. It stores token, member, phone, password (when
				// remembered), class and garden ids, head image URL and name for other screens to
				// read.
				if (response.getCode().equals("200")) {
					new AppParam().setSharedPreferences(LoginActivity.this,
							"token", response.getData().getToken());
					new AppParam().setSharedPreferences(LoginActivity.this,
							"member", response.getData().getMember());
					new AppParam().setSharedPreferences(LoginActivity.this,
							"telephone", phone);
					// kept only for 记住密码, which fills it in on the next start
					new AppParam().setSharedPreferences(LoginActivity.this,
							"password", boxPwd.isChecked() ? password : "");
					new AppParam().setSharedPreferences(LoginActivity.this,
							"classes_pid", response.getData().getClasses_pid());
					new AppParam().setSharedPreferences(LoginActivity.this,
							"garden_pid", response.getData().getGarden_pid());
					new AppParam().setSharedPreferences(LoginActivity.this,
							"headpic", response.getData().getHead_url());
					new AppParam().setSharedPreferences(LoginActivity.this,
							"username", response.getData().getName());
					Intent intent = new Intent(LoginActivity.this,
							MainActivity.class);
					startActivity(intent);
					// finish takes the login screen off the back stack, so pressing Back in
					// MainActivity does not return here.
					finish();
				} else {
					showToast(response.getMessage());
				}
				// the response carries the login token, so only its code is logged
				TLog.error("返回结果：" + response.getCode());
			} catch (Exception e) {
				// A parse failure or missing data shows the generic error string instead of the
				// server's message.
				AppContext.showToast(getString(R.string.errormessage));
			}
			showWait(false);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			AppContext.showToast(getString(R.string.errormessage));
			showWait(false);
		}
	};
}
