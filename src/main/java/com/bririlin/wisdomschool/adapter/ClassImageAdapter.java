/*
 * Builds one image cell per ImageViewList entry for a grid. Each cell is a freshly inflated view
 * whose URL is loaded into it and whose size comes from the screen width and the image count of
 * the whole list.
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

public class ClassImageAdapter extends BaseAdapter {

	private List<ImageViewList> list;
	private Context context;

	public ClassImageAdapter(Context context, List<ImageViewList> list) {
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
		usabledip -= 45;
		usabledip -= 15;
		usabledip -= 10;
		// A third of the width left after fixed dp margins and gaps, with the remainder dropped:
		// on a 360 dp screen, (360 - 45 - 15 - 10 - 15) / 3 = 91 dp.
		int widthdip = (usabledip - 5 - 5 - 5) / 3;
		int widthPX = Utils.dip2px(context, widthdip);
		// One image is drawn at twice the base size, and two or four at one and a half times it;
		// widthPX * 3 / 2 truncates in pixels.
		if (list.size() == 1) {
			params.height = widthPX * 2;
			params.width = widthPX * 2;
		} else if (list.size() == 2 || list.size() == 4) {
			params.height = widthPX * 3 / 2;
			params.width = widthPX * 3 / 2;
		} else {
			// For other counts only the height is set, so the width comes from the layout and the
			// grid column.
			params.height = widthPX;
		}

		iv.setLayoutParams(params);
		return view;
	}

}
