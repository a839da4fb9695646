/*
 * Binds a list of ClassList items to checkbox rows, showing each item's name and ticking the box
 * when ischeck() is true. Rows are recycled through convertView, and the count, items and ids come
 * straight from the list by position.
 */
package com.bririlin.wisdomschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.bririlin.api.auto.bean.ClassList;
import com.bririlin.wisdomschool.R;

import java.util.ArrayList;

/**
 * The classes a notice can go to, each ticked when chosen. The activity toggles the choice on
 * item click.
 */
public class ClassesAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ClassList> list;

	public ClassesAdapter(Context context, ArrayList<ClassList> list) {
		this.context = context;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.classes_item, parent, false);
		}
		CheckBox cb = convertView.findViewById(R.id.class_cb);
		cb.setText(list.get(position).getName());
		// Set on every bind, not only when the row is inflated, so a recycled row does not keep
		// the previous item's tick.
		cb.setChecked(list.get(position).ischeck());
		return convertView;
	}
}
