/*
 * Builds one row per VideoList entry showing the class name and an open window taken from customa
 * and customb, and marks the row online, closed or offline. Whether a URL is present decides
 * between the window check and the offline look. The window check compares the current time of day
 * with both bounds, all parsed through one HH:mm format. A new row is inflated on every call.
 */
package com.bririlin.wisdomschool.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririlin.api.auto.bean.VideoList;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.util.TLog;
import com.bririlin.wisdomschool.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VideoAdapter extends BaseAdapter {

	private Context context;
	private List<VideoList> list;

	public VideoAdapter(Context context, List<VideoList> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.video_item,
				null);
		ImageView stateIv = convertView.findViewById(R.id.iv);
		TextView stateTv = convertView.findViewById(R.id.on_off);
		final TextView classTv = convertView
				.findViewById(R.id.class_number);
		TextView timeTv = convertView.findViewById(R.id.time_tv);
		final ImageView videoIv = convertView
				.findViewById(R.id.video_iv);
		ImageView playStateIv = convertView
				.findViewById(R.id.play_state);

		// Now is formatted to HH:mm and parsed back, so all three calendars hold only hours and
		// minutes on the same base date, and compareTo compares time of day alone.
		Date now = new Date();
		SimpleDateFormat df = new SimpleDateFormat("HH:mm");
		String nowStr = df.format(new Date(now.getTime()));
		String startStr = list.get(position).getCustoma();
		String endStr = list.get(position).getCustomb();

		Calendar nowCal = Calendar.getInstance();
		Calendar startCal = Calendar.getInstance();
		Calendar endCal = Calendar.getInstance();
		// If a bound fails to parse, the end takes now's value, so the row does not show as open.
		try {
			nowCal.setTime(df.parse(nowStr));
			startCal.setTime(df.parse(startStr));
			endCal.setTime(df.parse(endStr));
		} catch (ParseException e) {
			System.err.println("格式不正确");
			endCal.setTime(nowCal.getTime());
		}

		// A positive sresult means now is after start, and a negative eresult means now is before
		// end. With 08:00–17:00, 12:30 is open, while exactly 08:00 gives sresult 0 and counts as
		// closed.
		int sresult = nowCal.compareTo(startCal);
		int eresult = nowCal.compareTo(endCal);

		// Only logs whether the entry has a URL; it does not affect the row.
		if (!Utils.isEmpty(list.get(position).getUrl())) {
			TLog.error("url有了"+position);
		} else {
			TLog.error("url没了"+position);
		}

		// A URL inside the window shows 在线 with the player_2 icon. A URL outside it shows 不开放 with
		// the merge_bg cover and hides the play icon.
		if (!Utils.isEmpty(list.get(position).getUrl())) {

			// 当前时间在开放时间段内
			if (sresult > 0 && eresult < 0) {
				stateIv.setImageDrawable(ContextCompat.getDrawable(context,
						R.drawable.online));
				stateTv.setText("在线");
				playStateIv.setBackground(ContextCompat.getDrawable(context, R.drawable.player_2));
			} else {
				stateIv.setImageDrawable(ContextCompat.getDrawable(context,
						R.drawable.close));
				stateTv.setText("不开放");
				videoIv.setBackground(ContextCompat.getDrawable(context, R.drawable.merge_bg));
				playStateIv.setVisibility(View.GONE);
			}

		} else {

			// No URL means offline (离线) with player_3, whatever the time.
			stateIv.setImageDrawable(ContextCompat.getDrawable(context,
					R.drawable.close));
			stateTv.setText("离线");
			playStateIv.setBackground(ContextCompat.getDrawable(context, R.drawable.player_3));
		}

		classTv.setText(list.get(position).getGarden_name()+ list.get(position).getClasses_name());
		// Shows the raw customa and customb strings, so an unparsable bound still appears as
		// stored.
		timeTv.setText("开放时间:" + list.get(position).getCustoma() + "-"+ list.get(position).getCustomb());

		return convertView;
	}

	static class ViewHolder {
		ImageView one;
		TextView two;
		TextView three;
		TextView thour;
	}

}
