/*
 * Shows the logged-in user's profile. onCreate sets up the screen, sends the password row to
 * RegisterTwoActivity and calls initData, which posts the stored phone number to the info
 * endpoint. The reply reaches the handlerinfo field, which parses it as a LoginResponse and fills
 * the name, phone, class and avatar views, or else toasts the server's message. The wait indicator
 * that is turned on after posting is turned off on every reply, success or failure.
 */
package com.bririlin.wisdomschool.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bririlin.api.auto.bean.InfoBean;
import com.bririlin.api.auto.bean.LoginResponse;
import com.bririlin.wisdomschool.AppContext;
import com.bririlin.wisdomschool.AppParam;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.api.ApiHttpClient;
import com.bririlin.wisdomschool.api.ApiResponse;
import com.bririlin.wisdomschool.api.Urls;
import com.bririlin.wisdomschool.api.remote.QuarkApi;
import com.bririlin.wisdomschool.base.BaseActivity;
import com.bririlin.wisdomschool.ui.userinfo.RegisterTwoActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * 个人信息
 */
public class PersonInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_info);
		setTopTitle("个人信息");
		setBackButton();
		findViewById(R.id.alter_pwd_ly).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityByClass(RegisterTwoActivity.class);
			}
		});
		// initData runs after setContentView because the handler that answers it looks up this
		// layout's views.
		initData();
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
		try {
			Map<String, String> rq = new HashMap<String, String>();
			rq.put("phone", new AppParam().getTelephone(this));
			QuarkApi.HttpRequestSchoolPost(Urls.INFO, rq, handlerinfo);
			// The indicator is shown only once the request has been sent; if building the request
			// throws, the catch skips this line, so no wait indicator is left up.
			showWait(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This field is built when the activity is constructed, so it already exists when onCreate's
	 * initData passes it to the post.
	 */
	private final AsyncHttpResponseHandler handlerinfo = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			LoginResponse response = JSON.parseObject(ApiResponse.get(responseBody), LoginResponse.class);
			if (response.getCode().equals("200")) {
				InfoBean info = response.getData();
				((TextView) findViewById(R.id.name_tv)).setText(info.getName());
				((TextView) findViewById(R.id.phone_et)).setText("手机号: " + info.getPhone());
				((TextView) findViewById(R.id.class_number)).setText(info.getGarden_name() + " " + info.getClasses_name());
				ApiHttpClient.loadImage(info.getHead_url(), findViewById(R.id.pic_iv), R.drawable.avatar_1);
			} else {
				showToast(response.getMessage());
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
