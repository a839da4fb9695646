/*
 * Builds album timeline rows from PhotoSelectList entries. Rows are recycled through a ViewHolder
 * for the text views, while the photo grid and the menu listener are bound again on every call.
 * Each row shows content, a time and a day produced by DateUtils, up to six photos in a sized
 * grid, and a dot that opens a small popup offering edit and delete. Edit starts CameraActivity in
 * edit mode directly. Delete posts message 200 to the owner's Handler with the photo id and row
 * position, leaving the removal and refresh to that Handler.
 */
package com.bririlin.wisdomschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bririlin.api.auto.bean.PhotoSelectList;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.ui.ShowImageActivity;
import com.bririlin.wisdomschool.ui.time.CameraActivity;
import com.bririlin.wisdomschool.ui.widget.NoneScrollGridView;
import com.bririlin.wisdomschool.util.DateUtils;
import com.bririlin.wisdomschool.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumAdapter extends BaseAdapter {
	private Context context;
	private List<PhotoSelectList> list;
	/**
	 * Target of the delete message, so the owner must supply it before a delete can be tapped.
	 */
	Handler handler;

	public PhotoAlbumAdapter(Context context, List<PhotoSelectList> list,Handler handler) {
		this.context = context;
		this.list = list;
		this.handler=handler;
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
		// Recycled rows carry their holder in the view tag, so the lookups for the cached text
		// views and topline run only when a row is first inflated.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.photo_album_item, null);
			holder.dotTv = convertView.findViewById(R.id.dot_tv);
		    holder.contentTv = convertView.findViewById(R.id.content_tv);
		    holder.timeTv = convertView.findViewById(R.id.time_tv);
		    holder.dayTv = convertView.findViewById(R.id.day_tv);
			holder.topline =convertView.findViewById(R.id.topline);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.contentTv.setText(list.get(position).getContent());
		holder.timeTv.setText(DateUtils.timeNoDay(list.get(position).getTimes()));
		holder.dayTv.setText(DateUtils.timeDay(list.get(position).getTimes()));
        // The top line is hidden on the first row only. Both branches set visibility because a
        // recycled view may still carry the other state.
        if(position==0){
        holder.topline.setVisibility(View.INVISIBLE);
        }else {
        	holder.topline.setVisibility(View.VISIBLE);
        }

		// Up to six non-empty photos, ordered d, e, f, a, b, c. Grid indexes and the current index
		// sent to the viewer follow this order.
		final List<ImageViewList> ivList = new ArrayList<>();
        //动态创建图片gridview
        if (!Utils.isEmpty(list.get(position).getPhotod())) {
            ImageViewList dIv = new ImageViewList();
            dIv.setIv(list.get(position).getPhotod());
            ivList.add(dIv);
        }
		
		if (!Utils.isEmpty(list.get(position).getPhotoe())) {
            ImageViewList eIv = new ImageViewList();
            eIv.setIv(list.get(position).getPhotoe());
            ivList.add(eIv);
        }
		
		if (!Utils.isEmpty(list.get(position).getPhotof())) {
            ImageViewList fIv = new ImageViewList();
            fIv.setIv(list.get(position).getPhotof());
            ivList.add(fIv);
        }
		if (!Utils.isEmpty(list.get(position).getPhotoa())) {
            ImageViewList aIv = new ImageViewList();
            aIv.setIv(list.get(position).getPhotoa());
            ivList.add(aIv);
        }
       
        if (!Utils.isEmpty(list.get(position).getPhotob())) {
            ImageViewList bIv = new ImageViewList();
            bIv.setIv(list.get(position).getPhotob());
            ivList.add(bIv);
        }
        
        if (!Utils.isEmpty(list.get(position).getPhotoc())) {
            ImageViewList cIv = new ImageViewList();
            cIv.setIv(list.get(position).getPhotoc());
            ivList.add(cIv);
        }
		
		ImageViewAdapter ivAdapter = new ImageViewAdapter(context, ivList);
		NoneScrollGridView ivGridView = convertView.findViewById(R.id.GridView);
        //设定gridview宽高
        if (ivList.size() == 1) {
            ViewGroup.LayoutParams params = ivGridView.getLayoutParams();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int widthdip = Utils.px2dip(context, width) - 25 - 15;
            int widthpx =  Utils.dip2px(context, widthdip);
            params.width = widthpx;
            ivGridView.setNumColumns(1);
        } else if (ivList.size() == 2) {
            ViewGroup.LayoutParams params = ivGridView.getLayoutParams();
            int width =  ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            int widthdip = Utils.px2dip(context, width) - 25 - 15;
            int widthpx = Utils.dip2px(context, widthdip);
            params.width = widthpx;
            ivGridView.setNumColumns(2);
        } else if (ivList.size() == 4) {
            ivGridView.setNumColumns(2);
            ViewGroup.LayoutParams params = ivGridView.getLayoutParams();
            int width =  ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            int widthdip = (Utils.px2dip(context, width) - 25 - 15) / 3;
            int widthpx = Utils.dip2px(context, widthdip);
            params.width = 2*widthpx ;
        } else {
            ViewGroup.LayoutParams params = ivGridView.getLayoutParams();
            int width =  ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            int widthdip = Utils.px2dip(context, width) - 25 - 15;
            int widthpx = Utils.dip2px(context, widthdip);
            params.width = widthpx;
            ivGridView.setNumColumns(3);
        }
		ivGridView.setAdapter(ivAdapter);
		
		//图片实现页面跳转
		ivGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("imgs", (Serializable) ivList);
                bundle.putInt("current", position);
                Intent intent = new Intent(context,ShowImageActivity.class);
                intent.putExtra("image",ivList.get(position).getIv());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

		// The listener is set on every bind, so a recycled row's dot captures the current position
		// rather than the one it was first inflated for.
		convertView.findViewById(R.id.dot_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				View popview = LayoutInflater.from(context).inflate(R.layout.edit_popupwindow,null);
				LinearLayout per = popview.findViewById(R.id.per);
				// The popup is 90 by 100 dp converted to px, and it is made focusable so it takes
				// input while open.
				final PopupWindow popupWindow = new PopupWindow(popview, Utils.dip2px(context,90),Utils.dip2px(context,100));
				popupWindow.setFocusable(true);
				popupWindow.setOutsideTouchable(false);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
					}
				});

				// Tapping the per area only closes the popup.
				per.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});
				TextView editTv = popview.findViewById(R.id.edit_tv);
				editTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						Bundle bundle = new Bundle();
						// The whole entry travels as photoSelectList, alongside content and
						// photo_id as a string, so CameraActivity opens in edit mode with the
						// existing data.
						bundle.putSerializable("photoSelectList", list.get(position));
						Intent intent = new Intent(context,CameraActivity.class);
						intent.putExtra("issueORedit", "edit");
						intent.putExtra("content",list.get(position).getContent());
						intent.putExtra("photo_id",""+list.get(position).getPhoto_id());
						intent.putExtras(bundle);
						context.startActivity(intent);
						popupWindow.dismiss();

					}
				});

				TextView deleteTv = popview.findViewById(R.id.remove_tv);
				deleteTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Delete only posts 200 with the photo id and row position. This adapter
						// removes nothing itself, so the Handler's owner must change the list and
						// refresh.
						Message msg = new Message();
						msg.what = 200;
						msg.arg1 = list.get(position).getPhoto_id();
						msg.arg2 = position;
						handler.sendMessage(msg);
						popupWindow.dismiss();
					}
				});
				// Places the popup at the dot's right edge, level with its top, using screen
				// coordinates.
				int[] location = new int[2];
				view.getLocationOnScreen(location);
				popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth(), location[1]);
				popupWindow.showAsDropDown(view);
			}
		});

		return convertView;
	}

	/**
	 * Stored as the row's tag so recycled rows skip the lookups. Only dotTv, contentTv, timeTv,
	 * dayTv and topline are filled in getView.
	 */
	static class ViewHolder {
		TextView dotTv;
		TextView contentTv;
		TextView timeTv;
		TextView dayTv;
		ImageView dIv;
		ImageView eIv;
		ImageView fIv;
		ImageView aIv;
		ImageView bIv;
		ImageView cIv;
		View topline;

	}

}
