/*
 * Builds grid tiles for pictures plus an add slot; this adapter's items come from the static list
 * IssueInformActivity.pics, and its static tile builder also serves YunPicAdapter. Tiles only
 * report taps to the handler given in the constructor, so the owning screen does the adding and
 * removing and then refreshes the grid.
 */
package com.bririlin.wisdomschool.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.api.ApiHttpClient;
import com.bririlin.wisdomschool.ui.me.IssueInformActivity;
import com.bririlin.wisdomschool.util.Utils;

/**
 * The pictures of a new notice, from IssueInformActivity.pics. The add tile sends what=202 and a
 * picture's delete mark what=203, each with the tile index in arg1.
 */
public class PicAdapter extends BaseAdapter {

	private Context context;
	private Handler handler;

	public PicAdapter(Context context, Handler handler, int type) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		// Reads the static list on every call, so the grid shows whatever the list holds at the
		// next redraw.
		return IssueInformActivity.pics.size();
	}

	@Override
	public Object getItem(int position) {
		return IssueInformActivity.pics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new tile is inflated on every call and convertView is not reused, so no earlier tile's
		// listeners or visibility carry over.
		return tile(context, handler, parent, position, IssueInformActivity.pics.get(position).isadd(),
				IssueInformActivity.pics.get(position).getBitmap(), null);
	}

	/** One grid tile: the add tile, or a picture (a bitmap, else the url) with its delete mark. */
	static View tile(Context context, final Handler handler, ViewGroup parent, final int position,
			boolean add, Bitmap bitmap, String url) {
		View view = LayoutInflater.from(context).inflate(R.layout.pic_item, parent, false);
		ImageView iv = view.findViewById(R.id.pic_iv);
		View addTv = view.findViewById(R.id.add_tv);
		View deleteTv = view.findViewById(R.id.delete_tv);
		if (add) {
			iv.setVisibility(View.GONE);
			deleteTv.setVisibility(View.GONE);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is captured when the tile is built, so it matches the list index
					// only until the list changes and the grid is redrawn.
					handler.obtainMessage(202, position, 0).sendToTarget();
				}
			});
		} else {
			addTv.setVisibility(View.GONE);
			// A non-null bitmap wins over the url; with neither, the image view stays empty.
			if (bitmap != null) {
				iv.setImageBitmap(bitmap);
			} else if (!Utils.isEmpty(url)) {
				ApiHttpClient.loadImage(url, iv);
			}
			deleteTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					handler.obtainMessage(203, position, 0).sendToTarget();
				}
			});
		}
		return view;
	}
}
