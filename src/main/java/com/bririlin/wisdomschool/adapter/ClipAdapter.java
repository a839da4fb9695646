/*
 * Renders a timeline of GrowList video entries. Row 0 acts as a header that keeps only its day and
 * content text and hides most sections. Every other row shows a video thumbnail, a like line,
 * comments, and download, share, like and comment buttons that post codes 300, 301, 303 and 304 to
 * the shared Handler. The Handler is also passed to each CommentAdapter for its "more" link.
 */
package com.bririlin.wisdomschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririlin.api.auto.bean.GrowList;
import com.bririlin.api.auto.bean.ReadListBean;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.api.ApiHttpClient;
import com.bririlin.wisdomschool.ui.baby.TextVideoActivity;
import com.bririlin.wisdomschool.ui.widget.ListViewForScrollView;
import com.bririlin.wisdomschool.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ClipAdapter extends BaseAdapter {

	Handler handler;
	/**
	 * Overwritten on each getView call, so it ends up holding the adapter of the last row that had
	 * comments.
	 */
	CommentAdapter commentAdapter;
	public ClipAdapter(Context context, List<GrowList> list, Handler handler) {
		super();
		this.context = context;
		this.list = list;
		this.handler = handler;
	}

	private List<GrowList> list;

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

	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.film_editing_item, null);
		TextView contentTv = view.findViewById(R.id.content_tv);
		TextView timeTv = view.findViewById(R.id.time_tv);
		TextView dayTv = view.findViewById(R.id.day_tv);
		TextView teadTv = view.findViewById(R.id.text_tead_tv);
		ImageView videoIv = view.findViewById(R.id.video_iv);
		View topline = view.findViewById(R.id.topline);

		ApiHttpClient.loadImage(list.get(position).getPhoto(), videoIv);
		// Attached on every row, including the header. It opens TextVideoActivity with the row's
		// getPavp value as "url".
		videoIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(context, TextVideoActivity.class);
				in.putExtra("url",list.get(position).getPavp());
				context.startActivity(in);
			}
		});
		if (position == 0) {
			dayTv.setText(DateUtils.timeNO(list.get(position).getTimes()));
			// INVISIBLE rather than GONE keeps the time text's space in the header's layout.
			timeTv.setVisibility(View.INVISIBLE);
			contentTv.setText(list.get(position).getContent());
			view.findViewById(R.id.dot_tv).setVisibility(View.GONE);
			view.findViewById(R.id.text_tead_ly).setVisibility(View.GONE);
			view.findViewById(R.id.two).setVisibility(View.GONE);
			view.findViewById(R.id.noData_ly).setVisibility(View.GONE);
			view.findViewById(R.id.baby).setVisibility(View.GONE);
			view.findViewById(R.id.left_ly).setVisibility(View.INVISIBLE);
		} else {
			topline.setVisibility(View.VISIBLE);
			contentTv.setText(list.get(position).getContent());
			timeTv.setText(DateUtils
					.timeNoDay(list.get(position).getTimes()));
			dayTv.setText(DateUtils.timeDay(list.get(position).getTimes()));

			// A non-"0" par_sum shows the like line, and state 1 swaps the zan icon to zan_2.
			if (!list.get(position).getPar().getPar_sum().equals("0")) {
				if (list.get(position).getPar().getState() == 1) {
					view.findViewById(R.id.zan).setBackground(ContextCompat.getDrawable(context,
									R.drawable.zan_2));
				}
				// A count of exactly "1" uses the "共1人已赞" wording. Larger counts use "等N人已赞" with
				// at most ten names, and N is taken from par_sum.
				if (list.get(position).getPar().getPar_sum().equals("1")) {
					teadTv.setText(list.get(position).getPar().getPar_list()
							+ " 共" + list.get(position).getPar().getPar_sum()
							+ "人已赞");
				}else{
					String[] nameStr = list.get(position).getPar()
							.getPar_list().split(",");
					if (nameStr.length > 10) {
						String readName = nameStr[0] + "," + nameStr[1] + ","
								+ nameStr[2] + "," + nameStr[3] + "," + nameStr[4]
								+ "," + nameStr[5] + "," + nameStr[6] + ","
								+ nameStr[7] + "," + nameStr[8] + "," + nameStr[9];
						teadTv.setText(readName + " 等"
								+ list.get(position).getPar().getPar_sum()
								+ "人已赞");
					} else {
						teadTv.setText(list.get(position).getPar()
								.getPar_list()
								+ " 等"
								+ list.get(position).getPar().getPar_sum()
								+ "人已赞");
					}
				}
			} else {
				view.findViewById(R.id.text_tead_ly).setVisibility(View.GONE);
			}
			if (list.get(position).getRead().getRead_list() != null
					&& list.get(position).getRead().getRead_list().size() > 0) {// 说明发了评论
				// More than ten comments with show-all off gives a ten-item copy, with the row
				// position stored on the first bean so CommentAdapter can report which row its
				// "more" link belongs to.
				if (list.get(position).getRead().getRead_list().size() > 10
						&&!list.get(position).isshowall()) {
					List<ReadListBean> tempList = new ArrayList<ReadListBean>();
					for (int i = 0; i < 10; i++) {
						tempList.add(list.get(position).getRead()
								.getRead_list().get(i));
					}
					list.get(position).getRead().setRead_list_temp(tempList);
					list.get(position).getRead().getRead_list().get(0)
							.setCurrentPosition(position);
					commentAdapter = new CommentAdapter(context, list
							.get(position).getRead().getRead_list_temp(),
							handler, true);
				}else{
					commentAdapter = new CommentAdapter(context, list
							.get(position).getRead().getRead_list(), handler, false);
				}

				ListViewForScrollView commentLv = view
						.findViewById(R.id.comment_lv);
				commentLv.setDivider(null);
				commentLv.setAdapter(commentAdapter);
			}

			view.findViewById(R.id.dot_tv).setVisibility(View.INVISIBLE);

			// Download and share carry only the row position in arg1.
			view.findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Message msg = new Message();
					msg.what = 300;
					msg.arg1 = position;
					handler.sendMessage(msg);
				}
			});

			view.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Message msg = new Message();
					msg.what = 301;
					msg.arg1 = position;
					handler.sendMessage(msg);
				}
			});

			ImageView zanIv = view.findViewById(R.id.zan);
			zanIv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Message msg = new Message();
					msg.what = 303;
					msg.arg1 = position;
					// The like message carries the position in arg1 and the video id in obj. The
					// comment message below puts the position in arg2 and leaves arg1 at 0.
					msg.obj=list.get(position).getVideo_id();
					handler.sendMessage(msg);
				}
			});

			view.findViewById(R.id.space).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Message msg = new Message();
					msg.what = 304;
					msg.obj=list.get(position).getVideo_id();
					msg.arg2 = position;
					handler.sendMessage(msg);
				}
			});
		}

		// This runs after both branches and decides the top line for every row. Row 1, the first
		// entry after the header, hides it, while all other rows including row 0 show it.
		if (position == 1) {
			topline.setVisibility(View.INVISIBLE);
		} else {
			topline.setVisibility(View.VISIBLE);
		}
		return view;
	}

	static class ViewHolder {
		TextView timeTv;
		TextView dayTv;
		TextView contentTv;
		TextView teadTv;
	}

}
