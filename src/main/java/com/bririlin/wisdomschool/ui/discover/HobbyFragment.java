/*
 * Shows a paged, pull-to-refresh list of posts fetched from the school server, and lets the user
 * like, unlike and comment on a post. The adapter is given handler, and row actions come in as
 * messages carrying a child id and a list position. These fill the shared child_id and position
 * fields before one of the request methods runs, and each response handler then changes datas at
 * that position and redraws the adapter. Paging state lives in pn and type, and the list's pull
 * callbacks set both before each fetch. A layout listener on the activity root hides the comment
 * bar when the keyboard closes.
 */
package com.bririlin.wisdomschool.ui.discover;

import android.content.Context;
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

public class HobbyFragment extends BaseFragment implements
        XListView.IXListViewListener, View.OnLayoutChangeListener {
    @InjectView(R.id.ALsview)
    XListView ALsview;
    /**
     * Handed to the adapter at setup. After that it is only cleared, appended to or changed item
     * by item, followed by a redraw.
     */
    PgKeListAdapter adapter;
    List<ChildList> datas;
    View oneView;
    String phone;
    /**
     * Set from the last row message and read when the like, unlike or comment reply arrives. Each
     * reply changes whichever item position names at that moment.
     */
    String child_id;
    /**
     * Comment text captured in onClick and sent by childmXRequest.
     */
    String content;
    String garden_pid;
    String name;
    int position;
    @InjectView(R.id.comment_et)
    EditText commentEt;
    @InjectView(R.id.send_bt)
    Button sendBt;
    @InjectView(R.id.comment_rely)
    RelativeLayout commentRely;
    //程序的根布局
    private View activityRootView;
    //第一次整个应用程序的高度
    private int screenHeight = 0;
    /**
     * Smallest change in the root's bottom edge that counts as the keyboard opening or closing;
     * onCreateView sets it.
     */
    private int keyHeight = 0;

    AdapterView.OnItemClickListener listListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

        }
    };

    /**
     * Handles two kinds of message. List-load results use what 1 (refresh) or 2 (load more), with
     * arg1 set to the number of new items. Row actions use 205 (like), 206 (open the comment bar),
     * 215 (unlike) and 211 (expand or collapse), with arg1 set to the child id and arg2 to the
     * position in datas.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            // Dropped once onDestroyView has reset the injected views.
            if (ALsview == null) return;
            // For paging results, fewer than 10 new items tells the list there is no further page
            // to load. Row events carry a child id or nothing in arg1, so they skip this.
            if (msg.what == 1 || msg.what == 2) {
                int pdatasize = msg.arg1;
                if (pdatasize < 10) {
                    // Example: a page of 7 items gives arg1 = 7, so the list stops offering more.
                    // A page of exactly 10 leaves load-more open even if the next page turns out
                    // empty.
                    ALsview.isnomore(true);
                } else {
                    ALsview.isnomore(false);
                }
            }
            switch (msg.what) {
                case 1:
                    // 刷新
                    ALsview.stopRefresh();
                    // The closing message from myinitlist also lands here, with arg1 = 0.
                    adapter.notifyDataSetChanged();
                    break;

                case 2:
                    ALsview.stopLoadMore();
                    adapter.notifyDataSetChanged();
                    break;

                case 205:
                    // The numeric id is turned into the string form that the request setters take.
                    child_id = msg.arg1 + "";
                    position = msg.arg2;
                    childXRequest();
                    break;

                case 206:
                    child_id = msg.arg1 + "";
                    position = msg.arg2;
                    // child_id and position are remembered so that a later tap on send comments on
                    // this item. Focus is forced onto the box before asking the input method to
                    // show the keyboard.
                    commentRely.setVisibility(View.VISIBLE);
                    commentEt.setFocusable(true);
                    commentEt.setFocusableInTouchMode(true);
                    commentEt.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) commentEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(commentEt, 0);
                    break;

                case 215:
                    child_id = msg.arg1 + "";
                    position = msg.arg2;
                    childpWRequest();
                    break;

                case 211:
                    position = msg.arg2;
                    // Flips the item's show-all flag, which the adapter reads on redraw; arg2 must
                    // be a valid index into datas.
                    if (datas.get(position).isshowall()) {
                        datas.get(position).setIsshowall(false);
                    } else {
                        datas.get(position).setIsshowall(true);
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    /**
     * Zero-based page index sent with each list request.
     */
    public int pn = 0;
    /**
     * 1 means replace datas and 2 means append. It is also used as msg.what for the result
     * message.
     */
    public int type = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        oneView = inflater.inflate(R.layout.fragment_layout_one, container,
                false);
        // Must run before myinitlist, which uses ALsview.
        ButterKnife.inject(this, oneView);
        myinitlist();
        // Phone, garden id and username are read once here and then reused by every request.
        phone = new AppParam().getTelephone(getActivity());
        garden_pid = new AppParam().getGardenPid(getActivity());
        name = new AppParam().getUsername(getActivity());
        //初始化
        activityRootView = getActivity().findViewById(R.id.root_layout);
        screenHeight = getActivity().getWindowManager().getDefaultDisplay()
                .getHeight();//屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        // First fetch, using the default type 1 and page 0.
        childRequest();
        return oneView;

    }
   /**
    * Enables both pull gestures and builds the adapter over datas with handler, so that rows can
    * post actions. The final message with what = 1 and arg1 = 0 stops any refresh indicator and
    * marks the list as having no more data. The first page of 10 or more items reopens it.
    */
   public void myinitlist() {
        datas = new ArrayList<ChildList>();
        ALsview.setFooterDividersEnabled(false);
        ALsview.setPullLoadEnable(true);
        ALsview.setPullRefreshEnable(true);
        ALsview.setXListViewListener(this);
        ALsview.setOnItemClickListener(listListener);
        adapter = new PgKeListAdapter(getActivity(), datas, handler);
        ALsview.setAdapter(adapter);
        ALsview.setDivider(null);

        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.arg1 = datas.size();
        handler.sendMessage(msg);
    }

    @OnClick(R.id.send_bt)
    public void onClick() {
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
        // Registered on every resume to watch for the keyboard being shown or hidden; onPause
        // removes it again.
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
        ButterKnife.reset(this);
    }

    @Override
    public void onRefresh() {
        // With type 1, handlerchild clears datas before adding the new page.
        type = 1;
        pn = 0;
        childRequest();
    }

    @Override
    public void onLoadMore() {
        // pn is advanced before the request goes out, so handlerchild's failure path can step it
        // back.
        type = 2;
        pn++;
        childRequest();
    }

    /**
     * Asks for page pn with sort "2" for this garden, and handlerchild handles the reply.
     * Exceptions while building the request are only printed.
     */
    private void childRequest() {
        try {
            ChildRequest rq = new ChildRequest();
            rq.setPhone(phone);
            rq.setSort("2");
            rq.setPage(pn);
            TLog.error(pn + "");
            TLog.error("2+兴趣爱好");
            rq.setGarden_pid(garden_pid);
            QuarkApi.HttpRequestSchoolget(rq, handlerchild);
            showWait(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Likes the item child_id; handlerx updates datas at position when the reply comes.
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
     * Takes back the like on child_id; handlerchildpw updates datas at position.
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
     * QuarkApi.sign computes the signature over a map of the same four values that are then set on
     * the request. The signed request is posted to Urls.Fchildm_X.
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
     * Every path posts one message with what = type, so the pull indicator always stops. On code
     * 200 it empties datas first when type is 1, then appends any returned items, and arg1 is the
     * item count. Example: a refresh returning 12 items posts what 1 with arg1 12. An empty list,
     * a non-200 code, unreadable JSON or a network failure post arg1 = 0.
     */
    private final AsyncHttpResponseHandler handlerchild = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            String dataStr = ApiResponse.get(responseBody);
            try {
                ChildResponse response = JSON.parseObject(dataStr,
                        ChildResponse.class);
                if (response.getCode().equals("200")) {
                    if (type == 1) {
                        datas.clear();
                    }
                    Message msg = handler.obtainMessage();
                    msg.what = type;
                    if (response.getData().getList() != null
                            && response.getData().getList().size() > 0) {
                        datas.addAll(response.getData().getList());
                        adapter.notifyDataSetChanged();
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
                // An unreadable reply stops the indicator the same way.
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
            AppContext.showToast(getString(R.string.errormessage));
            // A failed load-more gives its page back, and the indicator stops as for a non-200 code.
            if (type == 2) pn--;
            Message msg = handler.obtainMessage();
            msg.what = type;
            msg.arg1 = 0;
            handler.sendMessage(msg);
            showWait(false);
        }
    };


    /**
     * On code 200 it records the like locally so no refetch is needed. The username goes onto the
     * end of the item's comma-separated liker names, or starts the list, the count goes up by one
     * and state is set to 1. Example: par_list "a" becomes "a,me" and par_sum "3" becomes "4". Any
     * other code shows the server's message.
     */
    private final AsyncHttpResponseHandler handlerx = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            String dataStr = ApiResponse.get(responseBody);
            try {
                ChildXResponse response = JSON.parseObject(dataStr,
                        ChildXResponse.class);
                if (response.getCode().equals("200")) {
                    String temppar = datas.get(position).getPar().getPar_list();
                    if (temppar != null) {
                        temppar = temppar + "," + new AppParam().getUsername(getActivity());
                    } else {
                        temppar = new AppParam().getUsername(getActivity());
                    }
                    datas.get(position).getPar().setPar_list(temppar);

                    try {
                        String parsumStr = datas.get(position).getPar()
                                .getPar_sum();

                        // A null or non-numeric count throws here, which the inner catch logs; the
                        // names and state are still updated.
                        int parsum = Integer.valueOf(parsumStr);
                        parsum++;
                        datas.get(position).getPar().setPar_sum(parsum + "");

                    } catch (Exception e) {
                        TLog.error("int 转化出错");
                    }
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
            AppContext.showToast(getString(R.string.errormessage));
            showWait(false);
        }
    };


    /**
     * On code 200 it reverses a like locally. The user's name is taken out of the liker list, the
     * count drops by one and state is set to 0. Any other code shows the server's message.
     */
    private final AsyncHttpResponseHandler handlerchildpw = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            String dataStr = ApiResponse.get(responseBody);
            try {
                ChildpWResponse response = JSON.parseObject(dataStr,
                        ChildpWResponse.class);
                if (response.getCode().equals("200")) {
                    showToast("取消点赞");
                    // Removes the current user from the liker names once, by exact match, so
                    // "me,a" becomes "a" and other names stay whole. An empty list becomes null.
                    String temppar = datas.get(position).getPar().getPar_list();
                    List<String> arraypars = new ArrayList<>(Arrays.asList(temppar.split(",")));
                    arraypars.remove(new AppParam().getUsername(getActivity()));
                    temppar = arraypars.isEmpty() ? null : TextUtils.join(",", arraypars);
                    datas.get(position).getPar().setPar_list(temppar);

                    try {
                        String parsumStr = datas.get(position).getPar()
                                .getPar_sum();

                        int parsum = Integer.valueOf(parsumStr);
                        // Example: "3" becomes "2". As with the like, a count that won't parse is
                        // skipped while the rest still changes.
                        parsum--;
                        datas.get(position).getPar().setPar_sum(parsum + "");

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
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
            AppContext.showToast(getString(R.string.errormessage));
            showWait(false);
        }
    };


    /**
     * On code 200 the new comment is added to the item's comment list, pairing the user's name
     * with the text still in commentEt. The box is then cleared, and any other code shows the
     * server's message.
     */
    private final AsyncHttpResponseHandler handlerchildmX = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            String dataStr = ApiResponse.get(responseBody);
            try {
                ChildmXResponse response = JSON.parseObject(dataStr,
                        ChildmXResponse.class);
                if (response.getCode().equals("200")) {
                    List<ReadListBean> ds = datas.get(position).getRead().getRead_list();
                    ReadListBean rlb = new ReadListBean();
                    // Read before the box is cleared a few lines below.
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
            AppContext.showToast(getString(R.string.errormessage));
            showWait(false);
        }
    };

    /**
     * Watches the root's bottom edge across each layout, and a zero on either side is ignored.
     * Example: on a 1920-pixel-tall screen keyHeight is 640. A bottom edge going from 1100 to 1920
     * grows by 820 and hides the comment bar, while shrinking by 820 falls into the first branch
     * and changes nothing.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //布局高度减小超过keyHeight表示键盘弹起了，不做处理
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            //键盘收起时隐藏评论栏
            commentRely.setVisibility(View.GONE);

        }
    }
}
