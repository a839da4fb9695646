/*
 * Pages through the photos for the stored phone number in a pull-to-refresh XListView and lets
 * entries be deleted. onCreateView binds the list, builds the adapter over the shared datas list,
 * requests page pn and registers a receiver for "photoreceiver" broadcasts. Refresh and load-more
 * set type and pn before photoSelectRequest. handlersel uses type to decide whether to clear
 * datas, then posts a message to handler whose what is that type, and handler stops the matching
 * list animation and redraws. Message 200 on the same handler starts a delete through handlerdel.
 */
package com.bririlin.wisdomschool.ui.time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.bririlin.api.auto.bean.PhotoDeleteRequest;
import com.bririlin.api.auto.bean.PhotoDeleteResponse;
import com.bririlin.api.auto.bean.PhotoSelectList;
import com.bririlin.api.auto.bean.PhotoSelectRequest;
import com.bririlin.api.auto.bean.PhotoSelectResponse;
import com.bririlin.wisdomschool.AppContext;
import com.bririlin.wisdomschool.AppParam;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.adapter.PhotoAlbumAdapter;
import com.bririlin.wisdomschool.api.ApiResponse;
import com.bririlin.wisdomschool.api.remote.QuarkApi;
import com.bririlin.wisdomschool.base.BaseFragment;
import com.bririlin.wisdomschool.util.TLog;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import me.maxwin.view.XListView;

public class PhotoAlbumFragment extends BaseFragment implements XListView.IXListViewListener {

	View paView;

	@InjectView(R.id.ALsview)
	XListView ALsview;

	ArrayList<PhotoSelectList> datas;
	PhotoAlbumAdapter adapter;

	/**
	 * Zero-based page index sent with each select request. onRefresh resets it to 0 and onLoadMore
	 * advances it; a failed load-more steps it back.
	 */
	public int pn = 0;
	/**
	 * 1 means refresh, which replaces datas, and 2 means load more, which appends. It is also used
	 * as the what of the message sent to handler, so the handler knows which list animation to
	 * stop.
	 */
	public int type = 1;

	String phone;
	String garden_pid;

	FoneReceiver fonereceiver;

	/**
	 * Set from message 200 (arg1 and arg2) before photoDeleteRequest and handlerdel read them;
	 * deletePosition indexes datas when the delete succeeds.
	 */
	int Photo_id;
	int deletePosition;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		paView = inflater.inflate(R.layout.fragment_photoalbum, container,
				false);

		ButterKnife.inject(this, paView);

		phone = new AppParam().getTelephone(getActivity());
		garden_pid = new AppParam().getGardenPid(getActivity());

		// The list and adapter must exist before the first request, since handlersel adds to datas
		// and notifies the adapter.
		myinitlist();
		photoSelectRequest();
		registerFoneReceiver();
		return paView;
	}

	public void myinitlist() {
		datas = new ArrayList<PhotoSelectList>();

		ALsview.setFooterDividersEnabled(false);
		ALsview.setPullLoadEnable(true);
		ALsview.setPullRefreshEnable(true);

		ALsview.setXListViewListener(this);
		ALsview.setOnItemClickListener(listListener);

		adapter = new PhotoAlbumAdapter(getActivity(), datas, handler);
		ALsview.setAdapter(adapter);

		// Posts an empty refresh result at once (arg1 0 is less than 10), so the list starts with
		// refresh stopped and no-more-data set until the first response arrives.
		Message msg = handler.obtainMessage();
		msg.what = 1;
		msg.arg1 = datas.size();
		handler.sendMessage(msg);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Sets ALsview to null, which handleMessage checks, so responses that arrive after the
		// view is gone leave the list alone.
		ButterKnife.reset(this);
		// onCreateView registers it again
		getActivity().unregisterReceiver(fonereceiver);
		// Nulling the field keeps onDestroy from unregistering the same receiver a second time.
		fonereceiver = null;
	}

	AdapterView.OnItemClickListener listListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		}
	};

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Network responses can still post messages after onDestroyView has reset the bound
			// view; returning early avoids touching a null list.
			if (ALsview == null) return;
			super.handleMessage(msg);
			int pdatasize = msg.arg1;
			int pageSize = 10;

			// A page shorter than 10 items marks the end. For example, a load-more that returns 7
			// photos gives arg1 7, so isnomore(true) is set, while a full 10 leaves loading on.
			// Only messages 1 and 2 carry a count in arg1.
			if (msg.what == 1 || msg.what == 2) {
				if (pdatasize < pageSize) {
					ALsview.isnomore(true);
				} else {
					ALsview.isnomore(false);
				}
			}
			switch (msg.what) {
			case 1:
				ALsview.stopRefresh();
				adapter.notifyDataSetChanged();
				break;

			case 2:
				ALsview.stopLoadMore();
				adapter.notifyDataSetChanged();
				break;
			// Delete request: arg1 is the photo id and arg2 its position in datas.
			case 200:
				Photo_id = msg.arg1;
				deletePosition = msg.arg2;
				photoDeleteRequest();
				break;
			}
		}
	};

	@Override
	public void onRefresh() {
		type = 1;
		pn = 0;
		photoSelectRequest();
	}

	@Override
	public void onLoadMore() {
		type = 2;
		// Advances before the request. If the request fails, onFailure steps back so the next
		// load-more asks for the same page.
		pn += 1;
		photoSelectRequest();
	}

	private void photoSelectRequest() {
		try {
			PhotoSelectRequest rq = new PhotoSelectRequest();
			rq.setPhone(phone);
			rq.setPage(pn);
			QuarkApi.HttpRequestSchoolget(rq, handlersel);
			showWait(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private final AsyncHttpResponseHandler handlersel = new AsyncHttpResponseHandler() {

		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			String dataStr = ApiResponse.get(responseBody);
			try {
				PhotoSelectResponse response = JSON.parseObject(dataStr,
						PhotoSelectResponse.class);
				// On code 200, a refresh empties datas first, then any returned entries are
				// appended and their count goes in arg1. Any other code, or a parse error, sends
				// the same type with arg1 0, so the list still stops its animation.
				if (response.getCode().equals("200")) {
					if (type == 1) {
						datas.clear();
					}
					Message msg = handler.obtainMessage();
					msg.what = type;
					if (response.getData().getList() != null
							&& response.getData().getList().size() > 0) {
						datas.addAll(response.getData().getList());
						msg.arg1 = response.getData().getList().size();
					} else {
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
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			AppContext.showToast(getString(R.string.errormessage));
			// Undoes the advance made by onLoadMore, so a retry asks for the page that failed.
			if (type == 2) pn--;
			Message msg = handler.obtainMessage();
			msg.what = type;
			msg.arg1 = 0;
			handler.sendMessage(msg);
			showWait(false);
		}
	};

	private void photoDeleteRequest() {
		try {
			PhotoDeleteRequest rq = new PhotoDeleteRequest();
			rq.setPhone(phone);
			rq.setPhoto_id(Photo_id);
			QuarkApi.HttpRequestSchoolget(rq, handlerdel);
			showWait(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private final AsyncHttpResponseHandler handlerdel = new AsyncHttpResponseHandler() {

		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			String dataStr = ApiResponse.get(responseBody);
			try {
				PhotoDeleteResponse response = JSON.parseObject(dataStr,
						PhotoDeleteResponse.class);
				if (response.getCode().equals("200")) {
					showToast("删除成功");
					// Removes the entry at the position the delete message gave. datas is the
					// adapter's list, so notifying the adapter redraws the list without that
					// photo.
					datas.remove(datas.get(deletePosition));
					adapter.notifyDataSetChanged();
				} else {
					showToast(response.getMessage());
				}
				TLog.error("返回结果：" + dataStr);
			} catch (Exception e) {
				TLog.error("json解析出错");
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

	public void registerFoneReceiver() {
		fonereceiver = new FoneReceiver();
		IntentFilter filter = new IntentFilter();
		// Only intents with this action reach FoneReceiver.
		filter.addAction("photoreceiver");
		getActivity().registerReceiver(fonereceiver, filter);
	}

	// 广播接收者
	public class FoneReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// An intent whose operation extra is "refresh" reloads from page 0 through onRefresh.
			if (intent.getStringExtra("operation").equals("refresh")) {
				onRefresh();
			}
		}
	}

	@Override
	public void onDestroy() {
		try {
			// The field is null when onDestroyView has already unregistered the receiver; the
			// catch discards any error thrown while unregistering.
			if (fonereceiver != null) {
				getActivity().unregisterReceiver(fonereceiver);
			}
		} catch (Exception e) {
		}
		super.onDestroy();
	}
}
