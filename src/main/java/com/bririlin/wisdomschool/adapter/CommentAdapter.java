/*
 * Renders comment rows, each with a name and content, and adds a toggle link under the tenth or
 * the last entry. Both links post code 211 with the feed row position read from the first bean.
 */
package com.bririlin.wisdomschool.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririlin.api.auto.bean.ReadListBean;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.util.Utils;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
	/**
	 * True when the list given is a ten-item cut of a longer comment list.
	 */
	boolean needshow = false;
	Handler handler;

	public CommentAdapter(Context context, List<ReadListBean> list,
			Handler handler, boolean needshow) {
		super();
		this.context = context;
		this.list = list;
		this.handler = handler;
		this.needshow = needshow;
	}

	private List<ReadListBean> list;
	private Context context;
	public int readposition = 0;

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.comment_item, null);
		TextView nameTv = view.findViewById(R.id.name_tv);
		TextView colonTv = view.findViewById(R.id.dian);
		TextView commentTv = view.findViewById(R.id.comment_tv);
		TextView moreTv = view.findViewById(R.id.more_tv);
		commentTv.setText(Utils.ToDBC(list.get(position).getContent()));
		nameTv.setText(list.get(position).getName());
		// With needshow set, index 9 is the last visible comment and shows the link with its
		// layout text. Tapping it sends 211 with arg2 taken from list.get(0), which the parent
		// adapter set before building this one.
		if (position == 9&& needshow) {
			if (needshow) {
				moreTv.setVisibility(View.VISIBLE);
				moreTv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = 211;
						msg.arg2 = list.get(0)
								.getCurrentPosition();
						handler.sendMessage(msg);
					}
				});
			}
		} else if (position == list.size() - 1 && position > 9) {
			moreTv.setVisibility(View.VISIBLE);
			moreTv.setText("部分隐藏");
			moreTv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Message msg = new Message();
					msg.what = 211;
					 msg.arg2 = list.get(0)
					 .getCurrentPosition();
					handler.sendMessage(msg);
				}
			});
		} else
			moreTv.setVisibility(View.GONE);

		return view;
	}


}
