/*
 * Builds one image cell per ImageViewList entry, loading the URL and sizing the cell from the
 * screen width and the total count. It uses the same approach as ClassImageAdapter, with narrower
 * margins and a separate four-image case.
 */
package com.bririlin.wisdomschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.api.ApiHttpClient;
import com.bririlin.wisdomschool.util.Utils;

import java.util.List;

public class ImageViewAdapter extends BaseAdapter {

	private List<ImageViewList> list;
	private Context context;

	public ImageViewAdapter(Context context, List<ImageViewList> list) {
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.imageview_item, null);
		ImageView iv = view.findViewById(R.id.iv);

		ApiHttpClient.loadImage(list.get(position).getIv(), iv);
		ViewGroup.LayoutParams params = iv.getLayoutParams();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// 获取屏幕宽度
		int width = wm.getDefaultDisplay().getWidth();
		int usabledip = Utils.px2dip(context, width);
		// 减去边距和间隔后按三列计算单张图宽度
		usabledip -= 25;
		usabledip -= 15;
		// Screen dp minus 40 dp of margins and 15 dp of gaps, split in three: on 360 dp, (320 -
		// 15) / 3 = 101 dp by integer division.
		int widthdip = (usabledip - 5 - 5 - 5) / 3;
		int widthPX = Utils.dip2px(context, widthdip);
		// One image is doubled and two are scaled by one and a half. Four images get the base size
		// in both dimensions.
		if (list.size() == 1) {
			params.height = widthPX * 2;
			params.width = widthPX * 2;
		} else if (list.size() == 2) {
			params.height = widthPX * 3 / 2;
			params.width = widthPX * 3 / 2;
		} else if (list.size() == 4) {
			params.height = widthPX;
			params.width = widthPX;
		} else {
			// Other counts set only the height; the width stays as the layout and the grid column
			// define it.
			params.height = widthPX;
		}

		iv.setLayoutParams(params);
		return view;
	}

}
