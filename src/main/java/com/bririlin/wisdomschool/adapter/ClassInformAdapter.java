/*
 * Renders a feed of class notices, one row per ClassesDataList entry. Each row shows the poster
 * name, the date, a relative time, the current user's avatar, a grid of up to six photos, a line
 * of readers and a comment list. Tapping a photo opens ShowImageActivity on the whole photo set.
 * Tapping the read icon or the space view sends message 207 or 208 to the shared Handler with the
 * notice id and the row position. The Handler is also given to every CommentAdapter, so comment
 * "more" taps reach the same receiver.
 */
package com.bririlin.wisdomschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririlin.api.auto.bean.ClassesDataList;
import com.bririlin.api.auto.bean.ReadListBean;
import com.bririlin.wisdomschool.AppParam;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.api.ApiHttpClient;
import com.bririlin.wisdomschool.ui.ShowImageActivity;
import com.bririlin.wisdomschool.ui.widget.ListViewForScrollView;
import com.bririlin.wisdomschool.ui.widget.NoneScrollGridView;
import com.bririlin.wisdomschool.util.DateUtils;
import com.bririlin.wisdomschool.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassInformAdapter extends BaseAdapter {

	Handler handler;
	/**
	 * Replaced on every getView call, so after a layout pass it holds the adapter of the last row
	 * that had comments.
	 */
	CommentAdapter commentAdapter;

	public ClassInformAdapter(Context context, List<ClassesDataList> list,
			Handler handler) {
		super();
		this.context = context;
		this.list = list;
		this.handler = handler;
	}

	private List<ClassesDataList> list;

	private Context context;

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@SuppressWarnings("deprecation")
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call, so every view, listener and size below is set up
		// again for that row.
		View view = LayoutInflater.from(context).inflate(
				R.layout.class_inform_item, null);
		TextView nameTV = view.findViewById(R.id.name_tv);
		TextView dateTv = view.findViewById(R.id.date_tv);
		TextView contentTv = view.findViewById(R.id.content_tv);
		TextView teadTv = view.findViewById(R.id.text_tead_tv);
		ImageView picIv = view.findViewById(R.id.pic_iv);
		final TextView timeTv = view.findViewById(R.id.time_tv);
		nameTV.setText(list.get(position).getUsername());
		contentTv.setText(list.get(position).getContent());
		dateTv.setText(DateUtils.timeNO(list.get(position).getTimes()));
		// When the relative-time text is exactly "7天前", the relative label is blanked and only the
		// formatted date remains.
		if (DateUtils.getStandardDate(list.get(position).getTimes()).equals("7天前")) {
			timeTv.setText("");
		} else {
			timeTv.setText(DateUtils.getStandardDate(list.get(position)
					.getTimes()));
		}
		
		// The avatar comes from AppParam for this context rather than from the row, so every row
		// shows the same picture, with avatar_1 as the placeholder.
		ApiHttpClient.loadImage(new AppParam().getHeadPic(context), picIv,
				R.drawable.avatar_1);
		// Photo fields a to f are checked in order and empty ones are skipped, so indexes in
		// ivList stay dense. The list is final so the click listener below can capture it.
		final List<ImageViewList> ivList = new ArrayList<ImageViewList>();
		if (!Utils.isEmpty(list.get(position).getPhotoa())) {
			ImageViewList a = new ImageViewList();
			a.setIv(list.get(position).getPhotoa());
			ivList.add(a);
		}
		if (!Utils.isEmpty(list.get(position).getPhotob())) {
			ImageViewList b = new ImageViewList();
			b.setIv(list.get(position).getPhotob());
			ivList.add(b);
		}
		if (!Utils.isEmpty(list.get(position).getPhotoc())) {
			ImageViewList c = new ImageViewList();
			c.setIv(list.get(position).getPhotoc());
			ivList.add(c);
		}
		if (!Utils.isEmpty(list.get(position).getPhotod())) {
			ImageViewList d = new ImageViewList();
			d.setIv(list.get(position).getPhotod());
			ivList.add(d);
		}
		if (!Utils.isEmpty(list.get(position).getPhotoe())) {
			ImageViewList e = new ImageViewList();
			e.setIv(list.get(position).getPhotoe());
			ivList.add(e);
		}
		if (!Utils.isEmpty(list.get(position).getPhotof())) {
			ImageViewList f = new ImageViewList();
			f.setIv(list.get(position).getPhotof());
			ivList.add(f);
		}
		ClassImageAdapter claIvAdapter = new ClassImageAdapter(context, ivList);
		NoneScrollGridView ivGridView = view
				.findViewById(R.id.GridView);
		// The grid width depends on the photo count. For one or two photos it is the screen width
		// in dp minus 40. Four photos get two thirds of that in two columns: on a 360 dp screen,
		// 320 / 3 = 106 dp, doubled in pixels. Any other count gets the full 320 dp in three
		// columns. ClassImageAdapter then sizes each cell from the same count.
		if (ivList.size() == 1) {
			ViewGroup.LayoutParams params = ivGridView
					.getLayoutParams();
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			// 获取屏幕宽度
			int width = wm.getDefaultDisplay().getWidth();
			int widthdip = Utils.px2dip(context, width);

			params.width = Utils.dip2px(context, (widthdip - 25 - 15));

			ivGridView.setNumColumns(1);
		} else if (ivList.size() == 2) {
			ViewGroup.LayoutParams params = ivGridView
					.getLayoutParams();
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			// 获取屏幕宽度
			int width = wm.getDefaultDisplay().getWidth();
			int widthdip = Utils.px2dip(context, width);

			params.width = Utils.dip2px(context, (widthdip - 25 - 15));

			ivGridView.setNumColumns(2);
		} else if (ivList.size() == 4) {
			ivGridView.setNumColumns(2);
			ViewGroup.LayoutParams params = ivGridView
					.getLayoutParams();
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			// 获取屏幕宽度
			int width = wm.getDefaultDisplay().getWidth();
			int widthdip = Utils.px2dip(context, width);
			widthdip -= 25;
			widthdip -= 15;
			widthdip = widthdip / 3;
			params.width = Utils.dip2px(context, widthdip) * 2;
		} else {
			ViewGroup.LayoutParams params = ivGridView
					.getLayoutParams();
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			// 获取屏幕宽度
			int width = wm.getDefaultDisplay().getWidth();
			int widthdip = Utils.px2dip(context, width);
			widthdip -= 25;
			widthdip -= 15;

			params.width = Utils.dip2px(context, widthdip);
			ivGridView.setNumColumns(3);
		}
		ivGridView.setAdapter(claIvAdapter);
		// Here position shadows the row position and means the tapped photo's index. It is sent as
		// "current", alongside the whole list as "imgs" and the tapped URL as "image".
		ivGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("imgs", (Serializable) ivList);
				bundle.putInt("current", position);
				Intent intent = new Intent(context,
						ShowImageActivity.class);
				intent.putExtra("image", ivList.get(position).getIv());
				intent.putExtras(bundle);
				context.startActivity(intent);

			}
		});
		final ImageView readIv = view.findViewById(R.id.read);

		// par_sum is compared as a string. Only a value other than "0" shows the reader line, and
		// state 1 switches the read icon to read_3.
		if (!list.get(position).getPar().getPar_sum().equals("0")) {
			if (list.get(position).getPar().getState() == 1) {
				readIv.setBackground(ContextCompat.getDrawable(context,
						R.drawable.read_3));
			}
			// The total in the text comes from par_sum, not from the name count. With twelve names
			// only the first ten are listed, followed by "等12人已读".
			String[] nameStr = list.get(position).getPar().getPar_list()
					.split(",");
			if (nameStr.length > 10) {
				String readName = nameStr[0] + "," + nameStr[1] + ","
						+ nameStr[2] + "," + nameStr[3] + "," + nameStr[4]
						+ "," + nameStr[5] + "," + nameStr[6] + "," + nameStr[7]
						+ "," + nameStr[8] + "," + nameStr[9];
				teadTv.setText(readName + " 等"
						+ list.get(position).getPar().getPar_sum() + "人已读");
			} else {
				teadTv.setText(list.get(position).getPar().getPar_list() + " 等"
						+ list.get(position).getPar().getPar_sum() + "人已读");
			}
		} else {
			view.findViewById(R.id.text_tead_ly).setVisibility(View.GONE);
		}
		// Rows without comments keep the comment list view from the layout with no adapter set.
		if (list.get(position).getRead().getRead_list() != null
				&& list.get(position).getRead().getRead_list().size() > 0) {// 说明发了评论
			// With more than ten comments and show-all off, only the first ten are passed on, with
			// needshow true. tempList holds the same bean objects, so the row position stored on
			// element 0 is what CommentAdapter reads through list.get(0).
			if (list.get(position).getRead().getRead_list().size() > 10 &&!list.get(position).isshowall()) {
				List<ReadListBean> tempList = new ArrayList<ReadListBean>();
				for (int i = 0;i<10;i++){
					tempList.add(list.get(position).getRead()
							.getRead_list().get(i));
					
				}
				list.get(position).getRead().setRead_list_temp(tempList);
				list.get(position).getRead().getRead_list().get(0)
						.setCurrentPosition(position);
				commentAdapter = new CommentAdapter(context, list
						.get(position).getRead().getRead_list_temp(), handler,
						true);
			} else {
				commentAdapter = new CommentAdapter(context, list
						.get(position).getRead().getRead_list(), handler, false);
			}

			ListViewForScrollView commentLv = view
					.findViewById(R.id.comment_lv);
			commentLv.setDivider(null);
			commentLv.setAdapter(commentAdapter);
		}

		// The notice id goes in arg1 and the row position in arg2, so the receiver can both call
		// the server and update list[position].
		view.findViewById(R.id.read).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 207;
				msg.arg1 = list.get(position).getId();
				msg.arg2 = position;
				handler.sendMessage(msg);
			}
		});

		// Same payload as the read tap, under code 208.
		view.findViewById(R.id.space).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 208;
				msg.arg1 = list.get(position).getId();
				msg.arg2 = position;
				handler.sendMessage(msg);
			}
		});

		return view;
	}

}
