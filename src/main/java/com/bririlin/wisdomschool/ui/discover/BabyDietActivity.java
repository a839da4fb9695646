/*
 * Shows a school garden's weekly meal plan with seven weekday labels, a date label and three meal
 * labels. onCreate binds the views, reads the garden id and the stored date text, then starts the
 * request. handlerfood parses the reply into response and calls initWeek whether the request
 * succeeds or fails, which works out this week's dates and shows today. Taps on the weekday labels
 * go to onClick, which reads response and those dates. clearState runs before each highlight, so
 * only one label at a time keeps the week color.
 */
package com.bririlin.wisdomschool.ui.discover;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.bririlin.api.auto.bean.FoodRequest;
import com.bririlin.api.auto.bean.FoodResponse;
import com.bririlin.wisdomschool.AppContext;
import com.bririlin.wisdomschool.AppParam;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.api.ApiResponse;
import com.bririlin.wisdomschool.api.remote.QuarkApi;
import com.bririlin.wisdomschool.base.BaseActivity;
import com.bririlin.wisdomschool.util.TLog;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 宝贝饮食
 */

public class BabyDietActivity extends BaseActivity {

	@InjectView(R.id.mon_tv)
	TextView monTv;
	@InjectView(R.id.tues_tv)
	TextView tuesTv;
	@InjectView(R.id.wed_tv)
	TextView wedTv;
	@InjectView(R.id.thur_tv)
	TextView thurTv;
	@InjectView(R.id.fri_tv)
	TextView friTv;
	@InjectView(R.id.sat_tv)
	TextView satTv;
	@InjectView(R.id.sun_tv)
	TextView sunTv;
	@InjectView(R.id.date_tv)
	TextView dateTv;
	@InjectView(R.id.zao)
	TextView zao;
	@InjectView(R.id.wu)
	TextView wu;
	@InjectView(R.id.wan)
	TextView wan;

	/**
	 * Holds the Calendar day-of-week digit first, 1 for Sunday up to 7 for Saturday, and initWeek
	 * then replaces it with the weekday name.
	 */
	String way;// 星期
	/**
	 * Date parts without zero padding, shown in dateTv. initWeek sets them for today and onClick
	 * sets them for the tapped day.
	 */
	String day, month, year;
	/**
	 * yyyy-MM-dd dates of the current Monday-to-Sunday week. initWeek fills them and onClick
	 * splits them, so onClick needs initWeek to have run first.
	 */
	String monStr, tuesStr, wedStr, thurStr, friStr, satStr, sunStr;
	/**
	 * Calendar taken at the moment initWeek ran.
	 */
	Calendar c;
	/**
	 * Garden id read from AppParam in onCreate and set on the food request.
	 */
	String garden_pid;
	/**
	 * Last server reply with code 200. It stays null until one parses, and a failed or unreadable
	 * reply sets it back to null, since the day taps read it as the menu.
	 */
	FoodResponse response;

	/**
	 * Order matters here: injection must come before any label is touched, and garden_pid must be
	 * read before foodRequest uses it. dateTv shows the stored date text until initWeek writes
	 * today's date when the reply arrives.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_babydiet);
		ButterKnife.inject(this);
		setTopTitle("宝贝饮食");
		setBackButton();
		garden_pid = new AppParam().getGardenPid(this);
		dateTv.setText(new AppParam().getDate(this));
		foodRequest();
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {
	}

	/**
	 * Computes the seven yyyy-MM-dd strings of the current Monday-to-Sunday week, highlights today
	 * and shows today's meals. It runs from the success callback after the response loop, so its
	 * highlight replaces whichever day that loop left selected, and from the failure paths with
	 * response null. A weekday without an entry in the response shows 暂无 and no highlight.
	 */
	public void initWeek() {
		clearState();
		zao.setText("暂无");
		wu.setText("暂无");
		wan.setText("暂无");

		// Offsets are whole days in milliseconds from the same instant d. On a Wednesday (way
		// "4"), Monday is 2 × 86,400,000 = 172,800,000 ms back. The largest offset, six days, is
		// 518,400,000, small enough that the int product does not overflow before it is widened to
		// long.
		Date d = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		c = Calendar.getInstance();
		year = c.get(Calendar.YEAR) + "";
		month = (c.get(Calendar.MONTH) + 1) + "";
		day = c.get(Calendar.DATE) + "";
		// Calendar numbers the week from Sunday: 1 is Sunday, 2 is Monday, and so on up to 7 for
		// Saturday. The digit is kept as a string and matched against the branches below.
		way = String.valueOf(c.get(Calendar.DAY_OF_WEEK));

		// Sunday closes the Monday-first week, so Monday is six days back. This branch highlights
		// Sunday and keeps 暂无 without reading response.
		if ("1".equals(way)) {
			clearState();
			sunTv.setTextColor(getResources().getColor(R.color.week));
			zao.setText("暂无");
			wu.setText("暂无");
			wan.setText("暂无");

			way = "星期日";
			monStr = df.format(new Date(d.getTime() - 6 * 24 * 60 * 60 * 1000));
			tuesStr = df.format(new Date(d.getTime() - 5 * 24 * 60 * 60 * 1000));
			wedStr = df.format(new Date(d.getTime() - 4 * 24 * 60 * 60 * 1000));
			thurStr = df.format(new Date(d.getTime() - 3 * 24 * 60 * 60 * 1000));
			friStr = df.format(new Date(d.getTime() - 2 * 24 * 60 * 60 * 1000));
			satStr = df.format(new Date(d.getTime() - 1 * 24 * 60 * 60 * 1000));
			sunStr = df.format(new Date(d.getTime()));
		} else if ("2".equals(way)) {
			// On a Monday the response is scanned for 星期一. When several entries match, the last
			// one in list order wins; with no match, Monday stays white and shows 暂无. The Tuesday
			// to Friday branches below do the same for their own day name and offsets.
			if (response != null) {
				for (int i = 0; i < response.getData().size(); i++) {
					if (response.getData().get(i).getWeek().equals("星期一")) {
						clearState();
						monTv.setTextColor(ContextCompat.getColor(this,
								R.color.week));
						zao.setText(response.getData().get(i).getZao());
						wu.setText(response.getData().get(i).getWu());
						wan.setText(response.getData().get(i).getWan());
					}
				}
			}
			way = "星期一";
			monStr = df.format(new Date(d.getTime()));
			tuesStr = df.format(new Date(d.getTime() + 1 * 24 * 60 * 60 * 1000));
			wedStr = df.format(new Date(d.getTime() + 2 * 24 * 60 * 60 * 1000));
			thurStr = df
					.format(new Date(d.getTime() + 3 * 24 * 60 * 60 * 1000));

			friStr = df.format(new Date(d.getTime() + 4 * 24 * 60 * 60 * 1000));
			satStr = df.format(new Date(d.getTime() + 5 * 24 * 60 * 60 * 1000));
			sunStr = df.format(new Date(d.getTime() + 6 * 24 * 60 * 60 * 1000));
		} else if ("3".equals(way)) {

			if (response != null) {
				for (int i = 0; i < response.getData().size(); i++) {
					if (response.getData().get(i).getWeek().equals("星期二")) {
						clearState();
						tuesTv.setTextColor(ContextCompat.getColor(this,
								R.color.week));
						zao.setText(response.getData().get(i).getZao());
						wu.setText(response.getData().get(i).getWu());
						wan.setText(response.getData().get(i).getWan());
					}
				}
			}
			way = "星期二";
			monStr = df
					.format(new Date(d.getTime() - 1 * 24 * 60 * 60 * 1000));
			tuesStr = df.format(new Date(d.getTime()));
			wedStr = df.format(new Date(d.getTime() + 1 * 24 * 60 * 60 * 1000));
			thurStr = df
					.format(new Date(d.getTime() + 2 * 24 * 60 * 60 * 1000));
			friStr = df.format(new Date(d.getTime() + 3 * 24 * 60 * 60 * 1000));
			satStr = df.format(new Date(d.getTime() + 4 * 24 * 60 * 60 * 1000));
			sunStr = df.format(new Date(d.getTime() + 5 * 24 * 60 * 60 * 1000));
		} else if ("4".equals(way)) {

			if (response != null) {
				for (int i = 0; i < response.getData().size(); i++) {
					if (response.getData().get(i).getWeek().equals("星期三")) {
						clearState();
						wedTv.setTextColor(ContextCompat.getColor(this,
								R.color.week));
						zao.setText(response.getData().get(i).getZao());
						wu.setText(response.getData().get(i).getWu());
						wan.setText(response.getData().get(i).getWan());
					}
				}
			}
			way = "星期三";
			monStr = df
					.format(new Date(d.getTime() - 2 * 24 * 60 * 60 * 1000));
			tuesStr = df
					.format(new Date(d.getTime() - 1 * 24 * 60 * 60 * 1000));
			wedStr = df.format(new Date(d.getTime()));
			thurStr = df.format(new Date(d.getTime() + 1 * 24 * 60 * 60 * 1000));
			friStr = df.format(new Date(d.getTime() + 2 * 24 * 60 * 60 * 1000));
			satStr = df.format(new Date(d.getTime() + 3 * 24 * 60 * 60 * 1000));
			sunStr = df.format(new Date(d.getTime() + 4 * 24 * 60 * 60 * 1000));
		} else if ("5".equals(way)) {
			if (response != null) {
				for (int i = 0; i < response.getData().size(); i++) {
					if (response.getData().get(i).getWeek().equals("星期四")) {
						clearState();
						thurTv.setTextColor(ContextCompat.getColor(this,
								R.color.week));
						zao.setText(response.getData().get(i).getZao());
						wu.setText(response.getData().get(i).getWu());
						wan.setText(response.getData().get(i).getWan());
					}
				}
			}
			way = "星期四";
			monStr = df
					.format(new Date(d.getTime() - 3 * 24 * 60 * 60 * 1000));
			tuesStr = df
					.format(new Date(d.getTime() - 2 * 24 * 60 * 60 * 1000));
			wedStr = df
					.format(new Date(d.getTime() - 1 * 24 * 60 * 60 * 1000));
			thurStr = df.format(new Date(d.getTime()));
			friStr = df.format(new Date(d.getTime() + 1 * 24 * 60 * 60 * 1000));
			satStr = df.format(new Date(d.getTime() + 2 * 24 * 60 * 60 * 1000));
			sunStr = df.format(new Date(d.getTime() + 3 * 24 * 60 * 60 * 1000));
		} else if ("6".equals(way)) {
			if (response != null) {
				for (int i = 0; i < response.getData().size(); i++) {
					if (response.getData().get(i).getWeek().equals("星期五")) {
						clearState();
						friTv.setTextColor(ContextCompat.getColor(this,
								R.color.week));
						zao.setText(response.getData().get(i).getZao());
						wu.setText(response.getData().get(i).getWu());
						wan.setText(response.getData().get(i).getWan());
					}
				}
			}
			way = "星期五";
			monStr = df
					.format(new Date(d.getTime() - 4 * 24 * 60 * 60 * 1000));
			tuesStr = df
					.format(new Date(d.getTime() - 3 * 24 * 60 * 60 * 1000));
			wedStr = df
					.format(new Date(d.getTime() - 2 * 24 * 60 * 60 * 1000));
			thurStr = df
					.format(new Date(d.getTime() - 1 * 24 * 60 * 60 * 1000));
			friStr = df.format(new Date(d.getTime()));
			satStr = df.format(new Date(d.getTime() + 1 * 24 * 60 * 60 * 1000));
			sunStr = df.format(new Date(d.getTime() + 2 * 24 * 60 * 60 * 1000));
		} else if ("7".equals(way)) {
			clearState();
			satTv.setTextColor(getResources().getColor(R.color.week));
			zao.setText("暂无");
			wu.setText("暂无");
			wan.setText("暂无");
			way = "星期六";
			monStr = df
					.format(new Date(d.getTime() - 5 * 24 * 60 * 60 * 1000));
			tuesStr = df
					.format(new Date(d.getTime() - 4 * 24 * 60 * 60 * 1000));
			wedStr = df
					.format(new Date(d.getTime() - 3 * 24 * 60 * 60 * 1000));
			thurStr = df
					.format(new Date(d.getTime() - 2 * 24 * 60 * 60 * 1000));
			friStr = df
					.format(new Date(d.getTime() - 1 * 24 * 60 * 60 * 1000));
			satStr = df.format(new Date(d.getTime()));
			sunStr = df.format(new Date(d.getTime() + 1 * 24 * 60 * 60 * 1000));
		}
		// Calendar months start at zero, hence the +1 above, and none of the parts are
		// zero-padded. Month index 2, for example, is shown as 3.
		dateTv.setText(year + "年" + month + "月" + day + "日");
		// Passes the shown text to AppParam under the key date.
		new AppParam().setSharedPreferences(this, "date",
				dateTv.getText().toString());
	}

	@OnClick({ R.id.mon_tv, R.id.tues_tv, R.id.wed_tv, R.id.thur_tv,
			R.id.fri_tv, R.id.sat_tv, R.id.sun_tv })
	public void onClick(View view) {
		// A weekday without an entry in the response shows 暂无 and no highlight.
		clearState();
		zao.setText("暂无");
		wu.setText("暂无");
		wan.setText("暂无");
		// Each Monday-to-Friday case scans response for its own day name, where the last matching
		// entry wins, and then shows that day's date.
		switch (view.getId()) {
		case R.id.mon_tv:
			if (response != null) {
				for (int i = 0; i < response.getData().size(); i++) {
					if (response.getData().get(i).getWeek().equals("星期一")) {
						clearState();
						monTv.setTextColor(ContextCompat.getColor(this,
								R.color.week));
						zao.setText(response.getData().get(i).getZao());
						wu.setText(response.getData().get(i).getWu());
						wan.setText(response.getData().get(i).getWan());
					}
				}
			}

			// Splits yyyy-MM-dd into three parts and drops one leading zero from month and day, so
			// the label matches initWeek's unpadded form: 03 becomes 3 and 10 stays 10. Every
			// weekday case repeats these steps with its own date string.
			String[] mons = monStr.split("-");
			year = mons[0];
			month = mons[1];
			if (month.substring(0, 1).equals("0")) {
				month = month.substring(1);
			} else {
				month = mons[1];
			}
			day = mons[2];
			if (day.substring(0, 1).equals("0")) {
				day = day.substring(1);
			} else {
				day = mons[2];
			}
			dateTv.setText(year + "年" + month + "月" + day + "日");
			break;
		case R.id.tues_tv:
			if (response != null) {
				for (int i = 0; i < response.getData().size(); i++) {
					if (response.getData().get(i).getWeek().equals("星期二")) {
						clearState();
						tuesTv.setTextColor(ContextCompat.getColor(this,
								R.color.week));
						zao.setText(response.getData().get(i).getZao());
						wu.setText(response.getData().get(i).getWu());
						wan.setText(response.getData().get(i).getWan());
					}
				}
			}

			String[] tues = tuesStr.split("-");
			year = tues[0];
			month = tues[1];
			if (month.substring(0, 1).equals("0")) {
				month = month.substring(1);
			} else {
				month = tues[1];
			}
			day = tues[2];
			if (day.substring(0, 1).equals("0")) {
				day = day.substring(1);
			} else {
				day = tues[2];
			}
			dateTv.setText(year + "年" + month + "月" + day + "日");
			break;
		case R.id.wed_tv:
			if (response != null) {
				for (int i = 0; i < response.getData().size(); i++) {
					if (response.getData().get(i).getWeek().equals("星期三")) {
						clearState();
						wedTv.setTextColor(ContextCompat.getColor(this,
								R.color.week));
						zao.setText(response.getData().get(i).getZao());
						wu.setText(response.getData().get(i).getWu());
						wan.setText(response.getData().get(i).getWan());
					}
				}
			}

			String[] weds = wedStr.split("-");
			year = weds[0];
			month = weds[1];
			if (month.substring(0, 1).equals("0")) {
				month = month.substring(1);
			} else {
				month = weds[1];
			}
			day = weds[2];
			if (day.substring(0, 1).equals("0")) {
				day = day.substring(1);
			} else {
				day = weds[2];
			}
			dateTv.setText(year + "年" + month + "月" + day + "日");
			break;
		case R.id.thur_tv:
			if (response != null) {
				for (int i = 0; i < response.getData().size(); i++) {
					if (response.getData().get(i).getWeek().equals("星期四")) {
						clearState();
						thurTv.setTextColor(ContextCompat.getColor(this,
								R.color.week));
						zao.setText(response.getData().get(i).getZao());
						wu.setText(response.getData().get(i).getWu());
						wan.setText(response.getData().get(i).getWan());
					}
				}
			}
			String[] thurs = thurStr.split("-");
			year = thurs[0];
			month = thurs[1];
			if (month.substring(0, 1).equals("0")) {
				month = month.substring(1);
			} else {
				month = thurs[1];
			}
			day = thurs[2];
			if (day.substring(0, 1).equals("0")) {
				day = day.substring(1);
			} else {
				day = thurs[2];
			}
			dateTv.setText(year + "年" + month + "月" + day + "日");
			break;
		case R.id.fri_tv:
			if (response != null) {
				for (int i = 0; i < response.getData().size(); i++) {
					if (response.getData().get(i).getWeek().equals("星期五")) {
						clearState();
						friTv.setTextColor(ContextCompat.getColor(this,
								R.color.week));
						zao.setText(response.getData().get(i).getZao());
						wu.setText(response.getData().get(i).getWu());
						wan.setText(response.getData().get(i).getWan());
					}
				}
			}
			String[] fris = friStr.split("-");
			year = fris[0];
			month = fris[1];
			if (month.substring(0, 1).equals("0")) {
				month = month.substring(1);
			} else {
				month = fris[1];
			}
			day = fris[2];
			if (day.substring(0, 1).equals("0")) {
				day = day.substring(1);
			} else {
				day = fris[2];
			}
			dateTv.setText(year + "年" + month + "月" + day + "日");
			break;
		// Saturday and Sunday taps never read response. They always highlight their own label and
		// show 暂无, just as initWeek and the reply loop treat weekend days.
		case R.id.sat_tv:
			clearState();
			String[] sats = satStr.split("-");
			year = sats[0];
			month = sats[1];
			if (month.substring(0, 1).equals("0")) {
				month = month.substring(1);
			} else {
				month = sats[1];
			}
			day = sats[2];
			if (day.substring(0, 1).equals("0")) {
				day = day.substring(1);
			} else {
				day = sats[2];
			}
			dateTv.setText(year + "年" + month + "月" + day + "日");
			satTv.setTextColor(ContextCompat.getColor(this, R.color.week));
			zao.setText("暂无");
			wu.setText("暂无");
			wan.setText("暂无");
			break;
		case R.id.sun_tv:
			clearState();
			String[] suns = sunStr.split("-");
			year = suns[0];
			month = suns[1];
			if (month.substring(0, 1).equals("0")) {
				month = month.substring(1);
			} else {
				month = suns[1];
			}
			day = suns[2];
			if (day.substring(0, 1).equals("0")) {
				day = day.substring(1);
			} else {
				day = suns[2];
			}
			dateTv.setText(year + "年" + month + "月" + day + "日");
			sunTv.setTextColor(ContextCompat.getColor(this, R.color.week));
			zao.setText("暂无");
			wu.setText("暂无");
			wan.setText("暂无");
			break;
		}

	}

	/**
	 * Paints all seven weekday labels white. Every path that highlights a day calls this first, so
	 * only the label highlighted last keeps the week color.
	 */
	private void clearState() {
		monTv.setTextColor(ContextCompat.getColor(this, R.color.white));
		tuesTv.setTextColor(ContextCompat.getColor(this, R.color.white));
		wedTv.setTextColor(ContextCompat.getColor(this, R.color.white));
		thurTv.setTextColor(ContextCompat.getColor(this, R.color.white));
		friTv.setTextColor(ContextCompat.getColor(this, R.color.white));
		satTv.setTextColor(ContextCompat.getColor(this, R.color.white));
		sunTv.setTextColor(ContextCompat.getColor(this, R.color.white));

	}

	/**
	 * Fetches the meal plan for the garden read in onCreate. The result arrives in handlerfood.
	 */
	public void foodRequest() {
		// If building or sending the request throws, the exception is only printed: the wait
		// indicator is not shown, handlerfood never runs, and the week date strings stay unset.
		try {
			FoodRequest rq = new FoodRequest();
			rq.setGarden_pid(garden_pid);
			QuarkApi.HttpRequestSchoolget(rq, handlerfood);
			// The wait indicator goes up only after the call is issued, and it comes down in
			// handlerfood's onSuccess or onFailure.
			showWait(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Callback for foodRequest. Code "200", compared as a string, means success. Any other code
	 * shows the server message; it, an unreadable reply and a failed request still compute the
	 * week date strings through initWeek, with response null.
	 */
	private final AsyncHttpResponseHandler handlerfood = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {

			// dataStr is the text handed to fastjson below and logged after the code check.
			String dataStr = ApiResponse.getlist(responseBody);
			try {
				// response is assigned before the code is checked, so the field holds the parsed
				// reply even for a code other than 200 until that branch clears it.
				response = JSON.parseObject(dataStr, FoodResponse.class);
				if (response.getCode().equals("200")) {
					// Each entry re-highlights its own day and overwrites the three meal labels,
					// so after the loop the screen shows the last entry in list order. Saturday
					// and Sunday entries highlight their day but show 暂无 instead of their meals.
					for (int i = 0; i < response.getData().size(); i++) {
						if (response.getData().get(i).getWeek().equals("星期一")) {
							clearState();
							monTv.setTextColor(ContextCompat.getColor(
									BabyDietActivity.this, R.color.week));
							zao.setText(response.getData().get(i).getZao());
							wu.setText(response.getData().get(i).getWu());
							wan.setText(response.getData().get(i).getWan());
						} else if (response.getData().get(i).getWeek()
								.equals("星期二")) {
							clearState();
							tuesTv.setTextColor(ContextCompat.getColor(
									BabyDietActivity.this, R.color.week));
							zao.setText(response.getData().get(i).getZao());
							wu.setText(response.getData().get(i).getWu());
							wan.setText(response.getData().get(i).getWan());
						} else if (response.getData().get(i).getWeek()
								.equals("星期三")) {
							clearState();
							wedTv.setTextColor(ContextCompat.getColor(
									BabyDietActivity.this, R.color.week));
							zao.setText(response.getData().get(i).getZao());
							wu.setText(response.getData().get(i).getWu());
							wan.setText(response.getData().get(i).getWan());
						} else if (response.getData().get(i).getWeek()
								.equals("星期四")) {
							clearState();
							thurTv.setTextColor(ContextCompat.getColor(
									BabyDietActivity.this, R.color.week));
							zao.setText(response.getData().get(i).getZao());
							wu.setText(response.getData().get(i).getWu());
							wan.setText(response.getData().get(i).getWan());
						} else if (response.getData().get(i).getWeek()
								.equals("星期五")) {
							clearState();
							friTv.setTextColor(ContextCompat.getColor(
									BabyDietActivity.this, R.color.week));
							zao.setText(response.getData().get(i).getZao());
							wu.setText(response.getData().get(i).getWu());
							wan.setText(response.getData().get(i).getWan());
						} else if (response.getData().get(i).getWeek()
								.equals("星期六")) {
							clearState();
							satTv.setTextColor(ContextCompat.getColor(
									BabyDietActivity.this, R.color.week));
							zao.setText("暂无");
							wu.setText("暂无");
							wan.setText("暂无");
						} else if (response.getData().get(i).getWeek()
								.equals("星期日")) {
							clearState();
							sunTv.setTextColor(ContextCompat.getColor(
									BabyDietActivity.this, R.color.week));
							zao.setText("暂无");
							wu.setText("暂无");
							wan.setText("暂无");
						}
					}

					// Besides setting the highlight, initWeek fills the seven date strings that
					// onClick splits, so taps work only after this point.
					initWeek();
				} else {
					showToast(response.getMessage());
					response = null;
					initWeek();
				}
				// Logged for both the 200 and the other-code branch, and skipped when an exception
				// jumps to the catch.
				TLog.error("返回结果：" + dataStr);
			} catch (Exception e) {
				// Any exception in the try ends up here, including a reply whose code or data is
				// missing, so the activity falls back to the week with no menu.
				TLog.error("json解析出错");
				response = null;
				initWeek();
			}

			// Reached after either branch or the catch, since the catch does not rethrow.
			showWait(false);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// Shows a generic error string, then still builds the week so the day taps have dates,
			// and hides the wait indicator.
			AppContext.showToast(getString(R.string.errormessage));
			initWeek();
			showWait(false);
		}
	};
}
