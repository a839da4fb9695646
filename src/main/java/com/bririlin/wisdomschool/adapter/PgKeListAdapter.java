/*
 * Binds each ChildList entry to a newly inflated pgke_item row showing an avatar, name and title,
 * up to three photos in a sized grid, a like summary and a comment list. Taps go two ways. Photo
 * and title taps start ShowImageActivity or PgKeDetailsActivity directly. Like and space taps post
 * a Message to the owner's Handler, with the child id in arg1 and the row position in arg2. The
 * list is held by reference, so the owner changes the data and refreshes the adapter, while
 * getView writes a trimmed comment list and a position back into the entries.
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

import com.bririlin.api.auto.bean.ChildList;
import com.bririlin.api.auto.bean.ReadListBean;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.api.ApiHttpClient;
import com.bririlin.wisdomschool.ui.ShowImageActivity;
import com.bririlin.wisdomschool.ui.discover.PgKeDetailsActivity;
import com.bririlin.wisdomschool.ui.widget.CircularImage;
import com.bririlin.wisdomschool.ui.widget.ListViewForScrollView;
import com.bririlin.wisdomschool.ui.widget.NoneScrollGridView;
import com.bririlin.wisdomschool.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PgKeListAdapter extends BaseAdapter {

    private Context context;
    private List<ChildList> list;
    /**
     * Receives the like (205 or 215) and space (206) messages posted from row clicks, so it must
     * be non-null before any such tap.
     */
    Handler handler;
    /**
     * Reassigned on every getView that has comments, so it refers only to the comment adapter of
     * the row bound most recently.
     */
    CommentAdapter commentAdapter;

    public PgKeListAdapter(Context context, List<ChildList> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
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
        // A new row is inflated on every call and convertView is not reused, so no view state from
        // an earlier row carries into this one.
        convertView = LayoutInflater.from(context).inflate(R.layout.pgke_item,null);
        CircularImage picIv = convertView.findViewById(R.id.pic_iv);
        TextView nameTv =convertView.findViewById(R.id.title_tv);
        TextView titleTv =convertView.findViewById(R.id.msg_tv);
        TextView teadTv = convertView.findViewById(R.id.text_tead_tv);

        ApiHttpClient.loadImage(list.get(position).getHead_url(), picIv, R.drawable.avatar_1);
        nameTv.setText(list.get(position).getName());
        titleTv.setText(list.get(position).getTitle());

        // Collects only the non-empty photo fields in a, b, c order, giving zero to three entries
        // whose grid indexes follow that order.
        final List<ImageViewList> ivList = new ArrayList<>();
        //动态创建图片gridview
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

        ClassImageAdapter claIvAdapter = new ClassImageAdapter(context, ivList);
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
        ivGridView.setAdapter(claIvAdapter);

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

        // msg_tv is the same view that shows the title above, so tapping the title opens the
        // detail page with the entry's url, radio, content, times, title and name.
        final TextView textTv =convertView.findViewById(R.id.msg_tv);
        textTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(context,PgKeDetailsActivity.class);
                it.putExtra("url",list.get(position).getUrl());
                it.putExtra("radio",list.get(position).getRadio());
                it.putExtra("content",list.get(position).getContent());
                it.putExtra("times", list.get(position).getTimes());
                it.putExtra("title",list.get(position).getTitle());
                it.putExtra("name",list.get(position).getName());
                context.startActivity(it);

            }
        });

            // A like count equal to the string "0" hides the whole like area. Any other value
            // shows it, and a state of 1 swaps the zan image to zan_2.
            if (!list.get(position).getPar().getPar_sum().equals("0")) {
                if(list.get(position).getPar().getState()==1){
                    convertView.findViewById(R.id.zan).setBackground(ContextCompat.getDrawable(context, R.drawable.zan_2));
                }
                if(list.get(position).getPar().getPar_sum().equals("1")){
                    teadTv.setText(list.get(position).getPar().getPar_list()+" "+"等"+list.get(position).getPar().getPar_sum()+"人已赞");
                }else {
                    // With more than one like, names are split on commas and at most the first ten
                    // are shown. For example, 12 names show names 1 to 10 followed by 等12人已赞,
                    // keeping the full par_sum count.
                    String[] nameStr=list.get(position).getPar().getPar_list().split(",");
                    if(nameStr.length>10){
                        String readName=nameStr[0]+","+nameStr[1]+","+nameStr[2]+","+nameStr[3]+","+nameStr[4]+","+nameStr[5]+","+nameStr[6]+","+nameStr[7]+","+nameStr[8]+","+nameStr[9];
                        teadTv.setText(readName+" "+"等"+list.get(position).getPar().getPar_sum()+"人已赞");
                    }else {
                        teadTv.setText(list.get(position).getPar().getPar_list()+" "+"等"+list.get(position).getPar().getPar_sum()+"人已赞");
                    }
                }
        } else {
          convertView.findViewById(R.id.text_tead_ly).setVisibility(View.GONE);
        }

        // Comments bind only when read_list is non-null and non-empty. Otherwise comment_lv gets
        // no adapter, and the freshly inflated row has nothing stale in it.
        if(list.get(position).getRead().getRead_list() != null){
            if (list.get(position).getRead().getRead_list().size() > 0) {
            // With more than ten comments and isshowall unset, the first ten are copied into
            // read_list_temp on the shared entry, the row position is stored on the first comment,
            // and CommentAdapter gets true. Otherwise the full list goes with false, so 15
            // collapsed comments show 10.
            if (list.get(position).getRead().getRead_list().size() > 10&&!list.get(position).isshowall()) {
                List<ReadListBean> tempList = new ArrayList<ReadListBean>();
                for (int i = 0; i < 10; i++) {
                    tempList.add(list.get(position).getRead().getRead_list().get(i));
                }
                list.get(position).getRead().setRead_list_temp(tempList);
                list.get(position).getRead().getRead_list().get(0).setCurrentPosition(position);
                commentAdapter = new CommentAdapter(context, list.get(position).getRead().getRead_list_temp(), handler, true);
            } else {
                commentAdapter = new CommentAdapter(context, list.get(position).getRead().getRead_list(), handler, false);
            }
            ListViewForScrollView commentLv = convertView.findViewById(R.id.comment_lv);
            // Clears the divider so comment rows sit directly against each other.
            commentLv.setDivider(null);
            commentLv.setAdapter(commentAdapter);
        }
        }

        ImageView zanIv=convertView.findViewById(R.id.zan);
        zanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // State 0 posts 205 and state 1 posts 215, both carrying the child id and
                // position. Any other state sends nothing.
                if(list.get(position).getPar().getState()==0) {
                    Message msg = new Message();
                    msg.what = 205;
                    msg.arg1 = list.get(position).getChild_id();
                    msg.arg2 = position;
                    handler.sendMessage(msg);
                }else if(list.get(position).getPar().getState()==1){
                    Message msg = new Message();
                    msg.what = 215;
                    msg.arg1 = list.get(position).getChild_id();
                    msg.arg2 = position;
                    handler.sendMessage(msg);

                }
            }
        });



        // The space view always posts 206, whatever the like state, with the same child id and
        // position payload.
        convertView.findViewById(R.id.space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg =new Message();
                msg.what =206;
                msg.arg1 = list.get(position).getChild_id();
                msg.arg2 = position;
                handler.sendMessage(msg);

            }
        });

        return convertView;
    }


}
