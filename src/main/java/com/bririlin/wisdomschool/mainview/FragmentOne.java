/*
 * Shows a paged, pull-to-refresh list of video entries fetched from the server, and opens a player
 * for a tapped entry. onCreateView sets up the list, reads phone and member from stored params,
 * then requests page 1. onRefresh and onLoad set pn and type before calling videoRequest. The
 * async reply fills datas and posts a message whose what is type and whose arg1 is the number of
 * new rows; handler then ends the list's refresh or load state. The reply reads type only when it
 * arrives, so a later refresh or load changes how a pending reply is applied.
 */
package com.bririlin.wisdomschool.mainview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.bririlin.api.auto.bean.VideoList;
import com.bririlin.api.auto.bean.VideoRequest;
import com.bririlin.api.auto.bean.VideoResponse;
import com.bririlin.wisdomschool.AppContext;
import com.bririlin.wisdomschool.AppParam;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.adapter.VideoAdapter;
import com.bririlin.wisdomschool.api.ApiResponse;
import com.bririlin.wisdomschool.api.Urls;
import com.bririlin.wisdomschool.api.remote.QuarkApi;
import com.bririlin.wisdomschool.base.BaseFragment;
import com.bririlin.wisdomschool.ui.baby.VideoOneActivity;
import com.bririlin.wisdomschool.ui.widget.AutoListView;
import com.bririlin.wisdomschool.util.TLog;
import com.bririlin.wisdomschool.util.Utils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*宝贝*/
@SuppressLint("ResourceAsColor")
public class FragmentOne extends BaseFragment implements AutoListView.OnRefreshListener,AutoListView.OnLoadListener {

	@InjectView(R.id.left)
	LinearLayout left;
	@InjectView(R.id.title)
	TextView title;
	@InjectView(R.id.ALsview)
	AutoListView ALsview;
	
	
	View oneView;
	VideoAdapter adapter;
	ArrayList<VideoList> datas;
	String phone;
	String member;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		oneView = inflater.inflate(R.layout.fragment_one, container, false);
		ButterKnife.inject(this, oneView);

		left.setVisibility(View.INVISIBLE);
		title.setText("宝贝");

		myinitlist();
		
		phone = new AppParam().getTelephone(getActivity());
		member= new AppParam().getMember(getActivity());
		videoRequest();
		return oneView;
	}

	// 初始化列表
	public void myinitlist() {
		datas = new ArrayList<VideoList>();
		adapter = new VideoAdapter(getActivity(), datas);
		ALsview.setAdapter(adapter);
		ALsview.setOnRefreshListener(this);
		ALsview.setOnLoadListener(this);
		ALsview.setAdapter(adapter);
		ALsview.setFocusable(false);
		ALsview.setOnItemClickListener(listListener);

		// Posts a refresh-complete message with arg1 0, since datas is still empty, so the list
		// leaves its refreshing state before any data arrives.
		Message msg = handler.obtainMessage();
		msg.what = 1;
		msg.arg1 = datas.size();
		handler.sendMessage(msg);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}
	
	AdapterView.OnItemClickListener listListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) { //监听跳转

			// 列表带有头部视图，位置需减一
			int index=position-1;
			// Skips positions that have no data row; for example, position 0 gives index -1.
			if (index >= 0 && index < datas.size()) {
				Intent i = new Intent(getApplication(),VideoOneActivity.class);
				// An entry with an empty url only shows a toast and opens nothing.
				if(!Utils.isEmpty(datas.get(index).getUrl())){
	                i.putExtra("url", datas.get(index).getUrl());
					i.putExtra("classes_name", datas.get(index).getClasses_name());
					i.putExtra("garden_name", datas.get(index).getGarden_name());
					getActivity().startActivity(i);
				}else{
					showToast("设备离线,无法播放");
				}
			}
		}
	};

	@Override
	public void onLoad() {
		// Type 2 makes the reply append rows. pn is advanced before the request so it asks for the
		// next page, and onFailure steps pn back.
		type = 2;
        pn++;
		videoRequest();
	}


	@Override
	public void onRefresh() {
		// Restarts at page 1. Type 1 makes a successful reply clear datas before adding the new
		// rows.
		pn = 1;
		type = 1;
		videoRequest();
	}


	public Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// A reply that arrives after onDestroyView finds the views reset.
			if (ALsview == null) return;

			int rs = msg.arg1;
			switch (msg.what) {
			case 1: // 刷新

				ALsview.onRefreshComplete();
				adapter.notifyDataSetChanged();// 通知listview，适配器的内容改变了

				break;

			case 2: // 加载

				ALsview.onLoadComplete();
				adapter.notifyDataSetChanged();// 通知listview，适配器的内容改变了
				break;
			}
			ALsview.setResultSize(rs);
		};
	};

	/**
	 * pn is the page number sent with each request, starting at 1. type selects how the reply is
	 * applied: 1 replaces the rows and 2 appends them.
	 */
	public int pn = 1;
	public int type = 1;

	private void videoRequest() {

		try {
			Map<String, String> map = new HashMap<>();
			map.put("phone", phone);
			map.put("member", member);

			// The signature covers only phone and member; the request also carries the page.
			String SignString = QuarkApi.sign(map, Urls.signKey);

			VideoRequest rq = new VideoRequest();
			rq.setPhone(phone);
			rq.setMember(member);
			rq.setPage(pn);
			rq.setApp_sign(SignString);

			QuarkApi.HttpRequestSchoolPost(Urls.VIDEO, rq, handlervideo);
			showWait(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private final AsyncHttpResponseHandler handlervideo = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String dataStr = ApiResponse.get(responseBody);

			try {
				VideoResponse response = JSON.parseObject(dataStr,
						VideoResponse.class);
				// Any code other than "200" counts as no rows: the list state is ended with arg1 0
				// and datas is left unchanged.
				if (response.getCode().equals("200")) {
					if (type == 1) {
						datas.clear();
					}
					Message msg = handler.obtainMessage();
					msg.what = type;
					// A null or empty device list still ends the refresh or load with arg1 0. On a
					// refresh datas has already been cleared, so the list shows empty.
					if(response.getData().getDevice_list()!=null&&response.getData().getDevice_list().size()>0){
						datas.addAll(response.getData().getDevice_list());
						msg.arg1 = response.getData().getDevice_list().size();
					}else{
						msg.arg1 = 0;
					}
					handler.sendMessage(msg);
				} else {
					Message msg = handler.obtainMessage();
					msg.what = type;
					msg.arg1 = 0;
					handler.sendMessage(msg);
				}
				TLog.error("返回结果：" + dataStr);
			} catch (Exception e) {
				TLog.error("json解析出错");
				Message msg = handler.obtainMessage();
				msg.what = type;
				msg.arg1 = 0;
				handler.sendMessage(msg);
			}
			showWait(false);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			AppContext.showToast(getString( R.string.errormessage));
			// Undoes the increment from onLoad so the next load asks for the same page again; for
			// example, pn 3 after a failed load goes back to 2.
			if (type == 2) pn--;
			Message msg = handler.obtainMessage();
			msg.what = type;
			msg.arg1 = 0;
			handler.sendMessage(msg);
			showWait(false);
		}
	};
	
}
