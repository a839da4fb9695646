/*
 * Shows a paged list of growth records from the school API, and lets the user like, unlike and
 * comment on each row. childRequest loads a page, handlerchild parses the reply into the shared
 * datas list, and then posts a message to handler, which stops the refresh or load-more spinner
 * and redraws the adapter. Row actions arrive as handler messages with an id in arg1 and a row
 * index in arg2; the handler stores them in child_id and position, which the request methods and
 * their reply handlers read later. A layout listener on the activity root hides the comment bar
 * when the root's bottom edge grows by more than a third of the screen height.
 */
package com.bririlin.wisdomschool.ui.discover;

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

/**
 * Serves as the XListView's refresh and load-more listener, and as a layout-change listener on the
 * activity root between onResume and onPause.
 */
public class GrowthFragment extends BaseFragment implements
        me.maxwin.view.XListView.IXListViewListener,View.OnLayoutChangeListener {

    @InjectView(R.id.ALsview)
    XListView ALsview;
    @InjectView(R.id.comment_et)
    EditText commentEt;
    @InjectView(R.id.send_bt)
    Button sendBt;
    @InjectView(R.id.comment_rely_two)
    RelativeLayout commentRely_two;
    View twoView;
    /**
     * Found in the host activity by R.id.root_layout, so the host layout must contain that id.
     */
    private View activityRootView;
    private int screenHeight = 0;
    /**
     * A third of the screen height. For a 1920-pixel screen this is 640, so only a bottom-edge
     * move of more than 640 pixels is treated as the keyboard.
     */
    private int keyHeight = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        twoView = inflater.inflate(R.layout.fragment_layout_two, container, false);
        // Has to run before myinitlist, which configures ALsview.
        ButterKnife.inject(this, twoView);
        // Also creates datas and adapter, which handlerchild needs before the first reply arrives.
        myinitlist();
        // phone, garden_pid and name are read once here and reused by the request builders.
        phone = new AppParam().getTelephone(getActivity());
        garden_pid = new AppParam().getGardenPid(getActivity());
        name = new AppParam().getUsername(getActivity());
        // onResume and onPause use this view, so it must be set here first.
        activityRootView = getActivity().findViewById(R.id.root_layout);
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight/3;
        // The first load uses the field defaults, type 1 and pn 0, so it fills the list from page
        // 0.
        childRequest();

        return twoView;

    }

    public void myinitlist() {


        // This list object goes to the adapter below. Replies later clear it and add to it, then
        // call notifyDataSetChanged.
        datas = new ArrayList<ChildList>();

        ALsview.setFooterDividersEnabled(false);
        // Pull-up and pull-down gestures call onLoadMore and onRefresh through the listener set
        // next.
        ALsview.setPullLoadEnable(true);
        ALsview.setPullRefreshEnable(true);
        ALsview.setXListViewListener(this);
        // listListener is a field initializer, so it is already set when this method runs.
        ALsview.setOnItemClickListener(listListener);
        // The adapter gets the same handler that processes the row-action cases.
        adapter = new PgKeListAdapter(getActivity(), datas, handler);
        ALsview.setAdapter(adapter);

        // Posts code 1 with 0 rows. This stops the refresh indicator and marks the list as having
        // no more pages until the first reply arrives.
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.arg1 = datas.size();
        handler.sendMessage(msg);

    }

    /**
     * Opens the detail screen for a tapped data row.
     */
    AdapterListener listListener = new AdapterListener<ChildList>();

    /**
     * Sends the comment for the row chosen by the last 206 message. Empty text only shows a prompt
     * toast.
     */
    @OnClick(R.id.send_bt)
    public void onClick() {
        content = commentEt.getText().toString();
        if (!Utils.isEmpty(content)) {
            childmXRequest();
        } else {
            showToast("请填写评论");
        }

    }


    class AdapterListener<T> implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Row 0 belongs to the list header, so position 1 maps to datas index 0. The checks
            // drop the header row (index -1) and the footer row, whose index equals datas.size().
            int i = position - 1;
            if (i >= 0 && i < datas.size()) {
                // Copies the row's url, radio, content, times, title and name into extras for
                // PgKeDetailsActivity.
                Intent intent = new Intent(getActivity(), PgKeDetailsActivity.class);
                intent.putExtra("url", datas.get(i).getUrl());
                intent.putExtra("radio", datas.get(i).getRadio());
                intent.putExtra("content", datas.get(i).getContent());
                intent.putExtra("times", datas.get(i).getTimes());
                intent.putExtra("title", datas.get(i).getTitle());
                intent.putExtra("name", datas.get(i).getName());

                startActivity(intent);
            }

        }
    }

    /**
     * Created with no looper argument, so it is bound to the thread that builds the fragment.
     * Every case touches views or datas.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Dropped once onDestroyView has reset the injected views.
            if (ALsview == null) return;
            // For what 1 and 2, arg1 is the number of rows just received. Fewer than 10 marks the
            // last page. Row actions carry an id or nothing in arg1, so they skip this check.
            if (msg.what == 1 || msg.what == 2) {
                int pdatasize = msg.arg1;
                ALsview.isnomore(pdatasize < 10);
            }
            switch (msg.what) {

                // Refresh finished: redraws the list that handlerchild has just replaced.
                case 1:
                    ALsview.stopRefresh();
                    adapter.notifyDataSetChanged();

                    break;
                // Load-more finished: redraws the list with the appended page.
                case 2:
                    ALsview.stopLoadMore();
                    adapter.notifyDataSetChanged();
                    break;
                // Toggles the expand flag of row arg2 and leaves child_id unchanged.
                case 211:
                    position = msg.arg2;
                    if (datas.get(position).isshowall()) {
                        datas.get(position).setIsshowall(false);
                    } else {
                        datas.get(position).setIsshowall(true);

                    }
                    adapter.notifyDataSetChanged();
                    break;
                // Like: stores the row's id and index, which handlerx reads when the reply comes
                // back.
                case 205:
                    child_id = msg.arg1 + "";
                    position = msg.arg2;
                    childXRequest();
                    break;
                // Comment: shows the comment bar and focuses the field. The showSoftInput call
                // opens the keyboard. The stored row is used when send is pressed.
                case 206:
                    child_id = msg.arg1 + "";
                    position = msg.arg2;
                    commentRely_two.setVisibility(View.VISIBLE);
                    commentEt.setFocusable(true);
                    commentEt.setFocusableInTouchMode(true);
                    commentEt.requestFocus();
                    InputMethodManager inputManager =
                            (InputMethodManager)commentEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(commentEt, 0);
                    break;
                // Unlike: stores the id and index for handlerchildpw.
                case 215:
                    child_id = msg.arg1 + "";
                    position = msg.arg2;
                    childpWRequest();
                    break;
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so keyboard detection runs only while the fragment
        // is resumed.
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    public void onPause() {
        activityRootView.removeOnLayoutChangeListener(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, which makes the handler ignore late messages.
        ButterKnife.reset(this);
    }

    @Override
    public void onRefresh() {
        // type doubles as the message code in handlerchild. 1 replaces the list from page 0.
        type = 1;
        // Restarting at page 0 together with type 1 makes handlerchild clear datas before adding
        // rows.
        pn = 0;
        childRequest();

    }

    @Override
    public void onLoadMore() {
        type = 2;
        // The page advances before the request, and handlerchild's onFailure steps it back.
        pn++;
        childRequest();

    }

    /**
     * Requests page pn with sort "1" for the user's phone and garden. handlerchild reads type when
     * the reply arrives, not when the request is sent.
     */
    private void childRequest() {
        try {

            ChildRequest rq = new ChildRequest();
            rq.setPhone(new AppParam().getTelephone(getActivity()));
            rq.setSort("1");
            rq.setPage(pn);
            TLog.error("1+生长发育");
            rq.setGarden_pid(garden_pid);
            QuarkApi.HttpRequestSchoolget(rq, handlerchild);
            // The wait indicator shows after dispatch. Every path of the reply handlers calls
            // showWait(false).
            showWait(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends a like for child_id. The reply updates row position in handlerx.
     */
    private void childXRequest() {
        try {
            ChildXRequest rq = new ChildXRequest();
            rq.setPhone(phone);
            rq.setChild_id(child_id);
            rq.setName(name);
            QuarkApi.HttpRequestSchoolget(rq, handlerx);
            showWait(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an unlike for child_id. handlerchildpw handles the reply.
     */
    private void childpWRequest() {
        try {
            ChildpWRequest rq = new ChildpWRequest();
            rq.setPhone(phone);
            rq.setChild_id(child_id);
            QuarkApi.HttpRequestSchoolget(rq, handlerchildpw);
            showWait(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signs phone, child_id, name and content with Urls.signKey through QuarkApi.sign. It then
     * posts the same four values plus the signature to Urls.Fchildm_X.
     */
    private void childmXRequest() {

        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("phone", phone);
            map.put("child_id", child_id);
            map.put("name", name);
            map.put("content", content);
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
     * Zero-based page index. Refresh resets it to 0, and load more increments it.
     */
    public int pn = 0;
    /**
     * 1 means refresh and 2 means load more. The value is also used as the handler message code.
     */
    public int type = 1;
    PgKeListAdapter adapter;
    List<ChildList> datas;

    private final AsyncHttpResponseHandler handlerchild = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {

            String dataStr = ApiResponse.get(responseBody);
            try {
                ChildResponse response = JSON.parseObject(dataStr, ChildResponse.class);
                // The code is compared as the string "200"; any other code goes to the branch that
                // reports 0 rows.
                if (response.getCode().equals("200")) {

                    // The list is cleared only on refresh, so load more appends to the existing
                    // rows.
                    if (type == 1) datas.clear();

                    Message msg = handler.obtainMessage();
                    msg.what = type;
                    // arg1 carries the row count. For example, 10 rows keep load more enabled, and
                    // 7 rows mark the last page.
                    if (response.getData().getList() != null
                            && response.getData().getList().size() > 0) {
                        datas.addAll(response.getData().getList());
                        msg.arg1 = response.getData().getList().size();
                    } else {
                        msg.arg1 = 0;
                    }
                    handler.sendMessage(msg);

                } else {
                    Message msg = handler.obtainMessage();
                    msg.what = type;
                    msg.arg1 = 0;
                    handler.sendMessage(msg);
                }
                TLog.error("返回结果：" + dataStr);
            } catch (Exception e) {
                TLog.error("json解析出错");
                // An unreadable reply stops the spinner the same way, with 0 rows.
                Message msg = handler.obtainMessage();
                msg.what = type;
                msg.arg1 = 0;
                handler.sendMessage(msg);
            }

            showWait(false);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
            AppContext
                    .showToast(getString(R.string.errormessage));
            // A failed load-more gives its page back, and the spinner stops as for a non-200 reply.
            if (type == 2) pn--;
            Message msg = handler.obtainMessage();
            msg.what = type;
            msg.arg1 = 0;
            handler.sendMessage(msg);
            showWait(false);
        }
    };
    private final AsyncHttpResponseHandler handlerx = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {
            String dataStr = ApiResponse.get(responseBody);
            try {
                ChildXResponse response = JSON.parseObject(dataStr, ChildXResponse.class);
                if (response.getCode().equals("200")) {

                    // Adds the user's name to the row's comma-separated like list, or starts the
                    // list with that name when it is null.
                    String parlist = datas.get(position).getPar().getPar_list();
                    if (parlist != null) {
                        parlist += "," + new AppParam().getUsername(getActivity());
                    } else {
                        parlist = new AppParam().getUsername(getActivity());
                    }
                    datas.get(position).getPar().setPar_list(parlist);
                    try {
                        String par_sumstr = datas.get(position).getPar().getPar_sum();
                        // The count is stored as a string, so "4" becomes "5". A non-numeric value
                        // keeps the old count and is only logged.
                        int par_sum = Integer.valueOf(par_sumstr);
                        par_sum += 1;
                        datas.get(position).getPar().setPar_sum(par_sum + "");
                    } catch (Exception e) {
                        TLog.error("int 转化出错");
                    }
                    // State 1 marks the row as liked by this user.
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
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
            AppContext
                    .showToast(getString(R.string.errormessage));
            showWait(false);
        }
    };

    private final AsyncHttpResponseHandler handlerchildpw = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {
            String dataStr = ApiResponse.get(responseBody);
            try {
                ChildpWResponse response = JSON.parseObject(dataStr, ChildpWResponse.class);
                if (response.getCode().equals("200")) {
                    showToast("取消点赞");

                    // The names are split on commas, and the user's own name is removed below.
                    String parlist = datas.get(position).getPar().getPar_list();

                    // Takes the user's name out of the comma list once, by exact match, so
                    // "a,me,b" becomes "a,b" and other names stay whole. An empty list becomes null.
                    List<String> strs = new ArrayList<>(Arrays.asList(parlist.split(",")));
                    strs.remove(new AppParam().getUsername(getActivity()));
                    parlist = strs.isEmpty() ? null : TextUtils.join(",", strs);

                    datas.get(position).getPar().setPar_list(parlist);

                    try {
                        String par_sumstr = datas.get(position).getPar().getPar_sum();
                        // Decrements the stored count, so "5" becomes "4". A non-numeric value is
                        // logged and left as it is.
                        int par_sum = Integer.valueOf(par_sumstr);
                        par_sum -= 1;
                        datas.get(position).getPar().setPar_sum(par_sum + "");
                    } catch (Exception e) {
                        TLog.error("int 转化出错");
                    }
                    // State 0 marks the row as not liked.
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
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
            AppContext
                    .showToast(getString(R.string.errormessage));
            showWait(false);
        }
    };

    private final AsyncHttpResponseHandler handlerchildmX = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {
            String dataStr = ApiResponse.get(responseBody);
            try {
                ChildmXResponse response = JSON.parseObject(dataStr, ChildmXResponse.class);
                if (response.getCode().equals("200")) {

                    // Adds a new comment entry with the user's name to row position's read list.
                    List<ReadListBean> ds = datas.get(position).getRead().getRead_list();
                    ReadListBean rlb = new ReadListBean();
                    // The text is read before commentEt is cleared below, so the entry holds what
                    // was sent.
                    rlb.setContent(commentEt.getText().toString());
                    rlb.setName(name);
                    ds.add(rlb);
                    datas.get(position).getRead().setRead_list(ds);
                    adapter.notifyDataSetChanged();
                    showToast("评论成功");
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
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
            AppContext
                    .showToast(getString(R.string.errormessage));
            showWait(false);
        }
    };

    String phone;
    String garden_pid;
    String child_id;
    String name;
    String content;

    /**
     * The row index from the latest row-action message. It is shared by every reply handler that
     * edits datas.
     */
    int position;

    /**
     * Compares the root's bottom edge before and after layout, and skips layouts where either
     * value is 0. With keyHeight 640, a bottom that moves from 1100 to 1800 grows by 700 and hides
     * the comment bar.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if((oldBottom != 0) && (bottom != 0) && ((oldBottom - bottom) > keyHeight)){
            // soft keyboard opened: nothing to do
        }else if ((oldBottom != 0) && (bottom != 0) && ((bottom - oldBottom) > keyHeight)){
            // The keyboard has closed, so the comment bar is hidden again.
            commentRely_two.setVisibility(View.GONE);
        }
    }
}
