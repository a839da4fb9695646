/*
 * Shows a paged list of posts requested with sort "3" and lets the user like, unlike, comment on
 * and expand them. onCreateView binds the views, builds the list and adapter, and requests the
 * first page. XListView pull-to-refresh and load-more set type and pn before calling childRequest
 * again. Adapter row actions and list results go through the one Handler, which stores child_id
 * and position for the next request. Each request's AsyncHttpResponseHandler updates datas in
 * place at the stored position and refreshes the adapter. A layout listener on the activity root,
 * registered from onResume to onPause, hides the comment bar when the keyboard closes.
 */
package com.bririlin.wisdomschool.ui.discover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.bririlin.api.auto.bean.ChildList;
import com.bririlin.api.auto.bean.ChildRequest;
import com.bririlin.api.auto.bean.ChildResponse;
import com.bririlin.api.auto.bean.ChildXRequest;
import com.bririlin.api.auto.bean.ChildXResponse;
import com.bririlin.api.auto.bean.ChildmXRequest;
import com.bririlin.api.auto.bean.ChildmXResponse;
import com.bririlin.api.auto.bean.ChildpWRequest;
import com.bririlin.api.auto.bean.ChildpWResponse;
import com.bririlin.api.auto.bean.ReadListBean;
import com.bririlin.wisdomschool.AppContext;
import com.bririlin.wisdomschool.AppParam;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.adapter.PgKeListAdapter;
import com.bririlin.wisdomschool.api.ApiResponse;
import com.bririlin.wisdomschool.api.Urls;
import com.bririlin.wisdomschool.api.remote.QuarkApi;
import com.bririlin.wisdomschool.base.BaseFragment;
import com.bririlin.wisdomschool.util.TLog;
import com.bririlin.wisdomschool.util.Utils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.maxwin.view.XListView;

public class HealthFragment extends BaseFragment implements XListView.IXListViewListener, View.OnLayoutChangeListener {

    @InjectView(R.id.ALsview)
    XListView ALsview;
    @InjectView(R.id.comment_et)
    EditText commentEt;
    @InjectView(R.id.send_bt)
    Button sendBt;
    @InjectView(R.id.comment_rely)
    RelativeLayout commentRely;
    /**
     * Root view inflated in onCreateView and returned to the fragment manager.
     */
    View threeView;
    /**
     * keyHeight is a third of screenHeight. It is the least change in the root view's bottom that
     * onLayoutChange counts as the keyboard opening or closing. For example, a 1920 px screen
     * gives 640.
     */
    private int screenHeight = 0;
    private int keyHeight = 0;
    /**
     * Shared with the adapter. The list callbacks clear or append to it, the like, unlike and
     * comment callbacks edit one element, and each change is followed by notifyDataSetChanged.
     */
    List<ChildList> datas;
    PgKeListAdapter adapter;
    /**
     * Post id of the last row action, kept as the decimal text of msg.arg1 (arg1 37 gives "37").
     * The like, unlike and comment requests send it.
     */
    String child_id;
    String phone;    //电话号码
    String garden_pid;
    String name; //用户名
    int position;   //当前操作项的位置
    /**
     * Comment text read in onClick and sent and signed by childmXRequest.
     */
    String content;
    /**
     * Opens the tapped post in PgKeDetailsActivity. The list has a header row, so adapter
     * positions are shifted by one, and taps on the header or past the end of datas are ignored.
     */
    AdapterView.OnItemClickListener listListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //列表带有头部，故位置减一
            int index = position - 1;
            if (index >= 0 && index < datas.size()) {
                Intent intent = new Intent(getActivity(),
                        PgKeDetailsActivity.class);
                intent.putExtra("url", datas.get(index).getUrl());
                intent.putExtra("radio", datas.get(index).getRadio());
                intent.putExtra("content", datas.get(index).getContent());
                intent.putExtra("times", datas.get(index).getTimes());
                intent.putExtra("title", datas.get(index).getTitle());
                intent.putExtra("name", datas.get(index).getName());
                startActivity(intent);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        threeView = inflater.inflate(R.layout.fragment_layout_three, container, false);
        // Injection must come before myinitlist, which configures ALsview.
        ButterKnife.inject(this, threeView);
        myinitlist();
        phone = new AppParam().getTelephone(getActivity());
        garden_pid = new AppParam().getGardenPid(getActivity());
        name = new AppParam().getUsername(getActivity());
        // Looked up in the activity's layout, not in threeView, so the keyboard check follows the
        // whole window. onResume registers on it, so the activity must contain root_layout.
        activityRootView = getActivity().findViewById(R.id.root_layout);
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        // The first request uses the initial pn 0 and type 1, so its reply clears datas and ends
        // as a refresh.
        childRequest();


        return threeView;
    }

    /**
     * 初始化listview
     */
    public void myinitlist() {
        datas = new ArrayList<ChildList>();
        ALsview.setFooterDividersEnabled(false);//取消最下方线条
        ALsview.setPullLoadEnable(true);
        ALsview.setPullRefreshEnable(true);
        // 设置监听器
        ALsview.setXListViewListener(this);

        ALsview.setOnItemClickListener(listListener);
        // The adapter receives the handler. Messages 205, 206, 211 and 215 read the post id from
        // arg1 and the row index from arg2.
        adapter = new PgKeListAdapter(getActivity(), datas, handler);
        ALsview.setAdapter(adapter);
        ALsview.setDivider(null);
        // datas is still empty here, so arg1 is 0. Since 0 < 10, the list starts with load-more
        // marked as having no more, and any refresh indicator is stopped before the first reply.
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.arg1 = datas.size();
        handler.sendMessage(msg);

    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dropped once onDestroyView has reset the injected views.
            if (ALsview == null) return;
            // Runs for list results (1 and 2) before the switch. A page of fewer than 10 rows is
            // taken as the last one.
            if (msg.what == 1 || msg.what == 2) {
                int pdatasize = msg.arg1;
                if (pdatasize < 10) {
                    ALsview.isnomore(true);
                } else {
                    ALsview.isnomore(false);
                }
            }
            // 1 and 2 end a refresh or a load-more, 205 and 215 start the like and unlike
            // requests, 206 opens the comment bar, and 211 flips a row's full-text flag.
            switch (msg.what) {
                case 1:
                    ALsview.stopRefresh();
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    ALsview.stopLoadMore();
                    adapter.notifyDataSetChanged();
                    break;
                case 205:
                    child_id = msg.arg1 + "";
                    position = msg.arg2;
                    childXRequest();
                    break;
                case 206:
                    child_id = msg.arg1 + "";
                    position = msg.arg2;
                    // The bar is shown and the field focused before showSoftInput, because the
                    // input method only attaches to a focused view.
                    commentRely.setVisibility(View.VISIBLE);
                    commentEt.setFocusable(true);
                    commentEt.setFocusableInTouchMode(true);
                    commentEt.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) commentEt.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(commentEt, 0);
                    break;
                case 215:
                    child_id = msg.arg1 + "";
                    position = msg.arg2;
                    childpWRequest();
                    break;
                case 211://展开操作
                    position = msg.arg2;
                    if (datas.get(position).isshowall()) {
                        datas.get(position).setIsshowall(false);
                    } else {
                        datas.get(position).setIsshowall(true);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * pn is the page sent by childRequest. type 1 means refresh (the reply replaces datas) and 2
     * means load-more (the reply appends). type is also the what of the result message, so the
     * matching indicator stops.
     */
    public int pn = 0;
    public int type = 1;

    @OnClick(R.id.send_bt)
    public void onClick() {
        // Stored in a field because childmXRequest reads it from there. Text that Utils.isEmpty
        // rejects gets a toast instead of a request.
        content = commentEt.getText().toString();
        if (!Utils.isEmpty(content)) {
            childmXRequest();
        } else {
            showToast("请填写评论");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, and removed in onPause before the super call.
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    public void onPause() {
        activityRootView.removeOnLayoutChangeListener(this);
        super.onPause();
    }

    /**
     * ********************************************************
     * 网络请求区
     * *********************************************************
     */
/*
    列表
     */
    private void childRequest() {
        try {
            ChildRequest rq = new ChildRequest();
            // The phone number is read again from AppParam here, unlike the other requests, which
            // use the phone field set in onCreateView.
            rq.setPhone(new AppParam().getTelephone(getActivity()));
            rq.setSort("3");
            rq.setPage(pn);
            TLog.error("3+健康卫生");
            rq.setGarden_pid(garden_pid);
            QuarkApi.HttpRequestSchoolget(rq, handlerchild);
            // The wait indicator is shown after the request is queued. Every success and failure
            // path of the callback hides it again.
            showWait(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    点赞
     */
    private void childXRequest() {
        try {
            ChildXRequest rq = new ChildXRequest();
            rq.setPhone(phone);
            // child_id was set by handler case 205 just before this call.
            rq.setChild_id(child_id);
            rq.setName(name);
            QuarkApi.HttpRequestSchoolget(rq, handlerx);
            showWait(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    取消点赞
     */
    private void childpWRequest() {
        try {
            ChildpWRequest rq = new ChildpWRequest();
            rq.setPhone(phone);
            rq.setChild_id(child_id);
            // child_id and position come from handler case 215.
            QuarkApi.HttpRequestSchoolget(rq, handlerchildpw);
            showWait(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    评论
     */
    private void childmXRequest() {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("phone", phone);
            map.put("child_id", child_id);
            map.put("name", name);
            map.put("content", content);
            // The signature covers the same four fields the request carries. app_sign is set on
            // the request afterwards and is not part of the signed map. Unlike the other three
            // requests, this one is a POST to Urls.Fchildm_X.
            String SignString = QuarkApi.sign(map, Urls.signKey);

            ChildmXRequest rq = new ChildmXRequest();
            rq.setPhone(phone);
            rq.setChild_id(child_id);
            rq.setName(name);
            rq.setContent(content);
            rq.setApp_sign(SignString);
            QuarkApi.HttpRequestSchoolPost(Urls.Fchildm_X, rq, handlerchildmX);
            showWait(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ********************************************************
     * 网络请求回调区
     * *********************************************************
     */
//列表
    private final AsyncHttpResponseHandler handlerchild = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String dataStr = ApiResponse.get(responseBody);
            try {
                ChildResponse response = JSON.parseObject(dataStr, ChildResponse.class);
                if (response.getCode().equals("200")) {
                    // type is read when the reply arrives, so a refresh reply empties datas before
                    // the new rows go in.
                    if (type == 1) {
                        datas.clear();
                    }
                    Message msg = handler.obtainMessage();
                    msg.what = type;
                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                        datas.addAll(response.getData().getList());
                        // arg1 is the size of the page received. For example, 10 rows keeps
                        // load-more enabled, while 7 marks the list as having no more.
                        msg.arg1 = response.getData().getList().size();
                    } else {
                        msg.arg1 = 0;
                    }
                    handler.sendMessage(msg);
                } else {
                    // A non-200 code only stops the indicator, with arg1 = 0, and leaves datas as
                    // it is.
                    Message msg = handler.obtainMessage();
                    msg.what = type;
                    msg.arg1 = 0;
                    handler.sendMessage(msg);
                }
                TLog.error("返回结果：" + dataStr);
            } catch (Exception e) {
                TLog.error("json解析出错");
                // An unreadable reply stops the pull indicator the same way, with arg1 = 0.
                Message msg = handler.obtainMessage();
                msg.what = type;
                msg.arg1 = 0;
                handler.sendMessage(msg);
            }
            showWait(false);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            AppContext.showToast(getString(R.string.errormessage));
            // A failed load-more gives its page back, and the indicator stops as for a non-200 reply.
            if (type == 2) pn--;
            Message msg = handler.obtainMessage();
            msg.what = type;
            msg.arg1 = 0;
            handler.sendMessage(msg);
            showWait(false);
        }
    };
    //  点赞
    private final AsyncHttpResponseHandler handlerx = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String dataStr = ApiResponse.get(responseBody);
            try {
                ChildXResponse response = JSON.parseObject(dataStr, ChildXResponse.class);
                if (response.getCode().equals("200")) {
                    // Adds the current username to the comma-separated like list at the stored
                    // position. For example, "A" becomes "A,me", and a null list becomes "me".
                    String par_list = datas.get(position).getPar().getPar_list();
                    String newpar_list = null;
                    if (par_list != null) {
                        newpar_list = par_list + "," + new AppParam().getUsername(getActivity());
                    } else {
                        newpar_list = new AppParam().getUsername(getActivity());
                    }

                    datas.get(position).getPar().setPar_list(newpar_list);
                    try {
                        String par_sum = datas.get(position).getPar().getPar_sum();
                        // If par_sum is null or not numeric, the exception is caught and the count
                        // stays as it was, but the state below is still set.
                        int int_sum = Integer.valueOf(par_sum);
                        int_sum++;
                        datas.get(position).getPar().setPar_sum(int_sum + "");
                    } catch (Exception e) {
                        TLog.error("int 转化出错");
                    }
                    // State 1 marks the row as liked by this user. The unlike callback sets 0.
                    datas.get(position).getPar().setState(1);
                    adapter.notifyDataSetChanged();
                    showToast("已点赞");
                } else {
                    showToast(response.getMessage());
                }
                TLog.error("返回结果：" + dataStr);

            } catch (Exception e) {
                TLog.error("json解析出错");
            }
            showWait(false);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            AppContext.showToast(getString(R.string.errormessage));
            showWait(false);
        }
    };
    /*
    取消点赞
     */
    private final AsyncHttpResponseHandler handlerchildpw = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String dataStr = ApiResponse.get(responseBody);
            try {
                ChildpWResponse response = JSON.parseObject(dataStr, ChildpWResponse.class);
                if (response.getCode().equals("200")) {
                    showToast("取消点赞");
                    String par_list = datas.get(position).getPar().getPar_list();  //原来的点赞列表
                    // Removes this user's name from the list once, by exact match ("A,B" becomes
                    // "A"; other names stay whole). An empty list becomes null.
                    List<String> str_par_list_aftercancel = new ArrayList<>(Arrays.asList(par_list.split(",")));
                    str_par_list_aftercancel.remove(new AppParam().getUsername(getActivity()));
                    String new_par_list_aftercancel = str_par_list_aftercancel.isEmpty() ? null //如果点赞人数已变成0
                            : TextUtils.join(",", str_par_list_aftercancel);

                    datas.get(position).getPar().setPar_list(new_par_list_aftercancel);   //取消了点赞的点赞列表
                    try {
                        String par_sum = datas.get(position).getPar().getPar_sum();
                        // Same parse as in the like callback, counting down. A count that cannot
                        // be parsed stays unchanged.
                        int int_sum = Integer.valueOf(par_sum);
                        int_sum--;
                        datas.get(position).getPar().setPar_sum(int_sum + "");      //取消点赞后的点赞总数
                    } catch (Exception e) {
                        TLog.error("int 转化出错");
                    }
                    datas.get(position).getPar().setState(0);
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(response.getMessage());
                }
                TLog.error("返回结果：" + dataStr);
            } catch (Exception e) {
                TLog.error("json解析出错");
            }
            showWait(false);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            AppContext.showToast(getString(R.string.errormessage));
            showWait(false);
        }
    };

    /*
    评论
     */
    private final AsyncHttpResponseHandler handlerchildmX = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String dataStr = ApiResponse.get(responseBody);
            try {
                ChildmXResponse response = JSON.parseObject(dataStr, ChildmXResponse.class);
                if (response.getCode().equals("200")) {
                    // Appends the new comment to the row's read list. The text is taken from
                    // commentEt when the reply arrives, and the name comes from the field set in
                    // onCreateView.
                    List<ReadListBean> ds = datas.get(position).getRead().getRead_list();
                    ReadListBean rlb = new ReadListBean();
                    rlb.setContent(commentEt.getText().toString());
                    rlb.setName(name);
                    ds.add(rlb);
                    datas.get(position).getRead().setRead_list(ds);
                    adapter.notifyDataSetChanged();
                    showToast("评论成功");
                    // The box is cleared only after a 200 reply, so on failure the text remains
                    // for another try. The bar itself is hidden later by onLayoutChange.
                    commentEt.setText("");
                } else {
                    showToast(response.getMessage());
                }

                TLog.error("返回结果：" + dataStr);

            } catch (Exception e) {
                TLog.error("json解析出错");
            }
            showWait(false);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            AppContext.showToast(getString(R.string.errormessage));
            showWait(false);
        }
    };

    private View activityRootView;
    //当键盘弹出隐藏的时候会 调用此方法。

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A zero bottom on either side is skipped. A drop of more than keyHeight means the
        // keyboard opened and is ignored. A rise of more than keyHeight means it closed. For
        // example, with keyHeight 640, a bottom going from 1100 to 1920 hides the comment bar.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // 软键盘弹出，不做处理
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            commentRely.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Starts over from page 0. type 1 makes the reply replace datas and stop the refresh
        // indicator.
        type = 1;
        pn = 0;
        childRequest();
    }

    @Override
    public void onLoadMore() {
        // pn moves to the next page before the request is sent. type 2 makes the reply append to
        // datas and stop the load-more indicator.
        type = 2;
        pn++;
        childRequest();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, which the handler's ALsview check relies on to drop messages
        // that arrive after the view is gone.
        ButterKnife.reset(this);
    }

}
