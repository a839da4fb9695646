package com.bririlin.wisdomschool.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririlin.api.auto.bean.ListYunBanner;

import java.util.ArrayList;

/**
 * The pictures of an album entry: picked ones show their bitmap, those of an edited entry load
 * from their image_01 url. The add tile sends what=0x00ca and a delete mark what=0x00cb, each with
 * the tile index in arg1.
 */
public class YunPicAdapter extends BaseAdapter {

	private Context context;
	private Handler handler;
	private ArrayList<ListYunBanner> list;

	public YunPicAdapter(Context context, Handler handler, int type, ArrayList<ListYunBanner> list) {
		this.context = context;
		this.handler = handler;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListYunBanner item = list.get(position);
		return PicAdapter.tile(context, handler, parent, position, item.isadd(), item.getBitmap(),
				item.getImage_01());
	}
}
