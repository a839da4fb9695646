/*
 * Shows a class's notices in a pull-to-refresh list and lets the user mark one read or comment on
 * it. Network replies arrive on the AsyncHttpResponseHandler fields, which change the shared datas
 * list. The list reply posts a Message to handler, which stops the list indicators and redraws
 * through the adapter. Row buttons in ClassInformAdapter post messages 207, 208 and 211 to the
 * same handler. The row being acted on is kept in the position and id fields, so a read or comment
 * reply is applied to whichever row was tapped last; paging state lives in pn and type, read when
 * a list reply arrives.
 */
package com.bririlin.wisdomschool.ui.discover;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.bririlin.api.auto.bean.ClassesDataList;
import com.bririlin.api.auto.bean.ClassesRequest;
import com.bririlin.api.auto.bean.ClassesResponse;
import com.bririlin.api.auto.bean.ClassmXRequest;
import com.bririlin.api.auto.bean.ClassmXResponse;
import com.bririlin.api.auto.bean.ClasspWRequest;
import com.bririlin.api.auto.bean.ClasspXRequest;
import com.bririlin.api.auto.bean.ClasspXResponse;
import com.bririlin.api.auto.bean.ReadListBean;
import com.bririlin.wisdomschool.AppContext;
import com.bririlin.wisdomschool.AppParam;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.adapter.ClassInformAdapter;
import com.bririlin.wisdomschool.api.ApiResponse;
import com.bririlin.wisdomschool.api.Urls;
import com.bririlin.wisdomschool.api.remote.QuarkApi;
import com.bririlin.wisdomschool.base.BaseActivity;
import com.bririlin.wisdomschool.util.TLog;
import com.bririlin.wisdomschool.util.Utils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.maxwin.view.XListView;

public class ClassInformActivity extends BaseActivity implements XListView.IXListViewListener, View.OnLayoutChangeListener {
    @InjectView(R.id.ALsview)
    XListView ALsview;
    @InjectView(R.id.comment_et)
    EditText commentEt;
    @InjectView(R.id.send_bt)
    Button sendBt;
    @InjectView(R.id.comment_rely)
    RelativeLayout commentRely;
    ClassInformAdapter adapter;
    /**
     * The adapter is built over this list, and the reply handlers only clear it or add to it in
     * place.
     */
    ArrayList<ClassesDataList> datas;
    private View activityRootView;
    /**
     * Notice id of the last tapped row, built from a message's arg1, so 42 becomes "42"; sent by
     * the read, unread and comment requests.
     */
    String id;
    String classes_pid;
    /**
     * Loaded from AppParam in onCreate; name is also what gets added to or removed from a notice's
     * read list.
     */
    String phone, name;
    /**
     * Index into datas of the row last tapped, taken from arg2 of messages 207, 208 and 211.
     */
    int position;
    int page = 3;
    /**
     * Comment text captured by onClick for classmxRequest to sign and send.
     */
    String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classinform);
        ButterKnife.inject(this);
        setTopTitle("班级通知");
        setBackButton();
        // Phone, class pid and user name must be loaded before classesRequest runs, because it
        // sends them.
        phone = new AppParam().getTelephone(this);
        classes_pid = new AppParam().getClassPid(this);
        name = new AppParam().getUsername(this);
        activityRootView = findViewById(R.id.root_layout);
        // A 1920-pixel display, for example, gives keyHeight 640, the jump that onLayoutChange
        // compares against.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
        // The list and adapter are set up before the first request, so its reply has a list and
        // adapter to fill.
        myinitlist();
        classesRequest();

    }

    public void myinitlist() {
        datas = new ArrayList();

        ALsview.setFooterDividersEnabled(false);
        ALsview.setPullLoadEnable(true);
        ALsview.setPullRefreshEnable(true);
        ALsview.setXListViewListener(this);
        ALsview.setOnItemClickListener(listListener);
        // The adapter gets handler so its row buttons can post their 207, 208 and 211 messages
        // back here.
        adapter = new ClassInformAdapter(this, datas, handler);
        ALsview.setAdapter(adapter);
        ALsview.setDivider(null);

        // datas is still empty here, so arg1 is 0 and the list starts with load-more off until the
        // first page arrives.
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.arg1 = datas.size();
        handler.sendMessage(msg);

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * Taps on a row itself do nothing; row actions come through handler messages instead.
     */
    AdapterView.OnItemClickListener listListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

        }
    };

    /**
     * The list reply handler posts its results here and the adapter posts row taps here, told
     * apart by what.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            int pdatasize = msg.arg1;

            // Runs before the switch for the list results (what 1 and 2). Fewer than 10 items in
            // arg1 marks the list as exhausted, e.g. a page of 7 turns off load-more. Row taps
            // carry a notice id in arg1, so they skip this check.
            if (msg.what == 1 || msg.what == 2) {
                ALsview.isnomore(pdatasize < 10);
            }

            switch (msg.what) {
                // Refresh result: stops the pull-down indicator and redraws.
                case 1: {
                    ALsview.stopRefresh();
                    adapter.notifyDataSetChanged();
                    break;
                }
                // Load-more result: stops the footer indicator and redraws.
                case 2: {

                    ALsview.stopLoadMore();
                    adapter.notifyDataSetChanged();
                    break;
                }
                case 207: {                                //已读
                    // arg1 carries the notice id and arg2 the row index; both are stored before
                    // the request because handlerclasspx later reads position.
                    id = "" + msg.arg1;
                    position = msg.arg2;
                    // The reply goes to handlerclasspx, which appends the user to the read list
                    // and raises the count.
                    classpxRequest();
                    break;
                }
                case 208: {  //说点什么
                    id = "" + msg.arg1;
                    position = msg.arg2;

                    // Shows the comment bar and raises the soft keyboard on the text field;
                    // onLayoutChange hides the bar again when the keyboard drops.
                    commentRely.setVisibility(View.VISIBLE);
                    commentEt.setFocusable(true);
                    commentEt.setFocusableInTouchMode(true);
                    commentEt.requestFocus();
                    InputMethodManager inputManager =
                            (InputMethodManager) commentEt.getContext().
                                    getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(commentEt, 0);

                    break;
                }
                //全文/收起
                case 211: {

                    position = msg.arg2;
                    // Flips the row's show-all flag, so each tap switches between full text and
                    // collapsed text.
                    if (datas.get(position).isshowall()) {                 //点击全文
                        //收起
                        datas.get(position).setIsshowall(false);
                    } else {

                        datas.get(position).setIsshowall(true);    //全文

                    }
                    adapter.notifyDataSetChanged();
                    break;


                }
                default:
                    break;
            }
        }
    };

    /**
     * Page index sent with the list request; 0 is the first page.
     */
    public int pn = 0;
    /**
     * 1 for refresh and 2 for load more; it is also used as the what of the result message,
     * matching handler cases 1 and 2.
     */
    public int type = 1;

    @Override
    public void onResume() {
        super.onResume();
        // Registers for root layout changes so that a closing keyboard can be noticed.
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 0, and handlerclass then clears datas before adding the
        // reply.
        type = 1;
        pn = 0;
        classesRequest();
    }

    @Override
    public void onLoadMore() {
        type = 2;
        // Pages go 0, 1, 2 and so on; each load-more asks for the next one, and its rows are
        // appended.
        pn++;
        classesRequest();
    }

    /**
     * 获取班级通知
     */
    private void classesRequest() {
        try {


            ClassesRequest rq = new ClassesRequest();
            rq.setPhone(phone);
            rq.setClasses_pid(classes_pid);
            rq.setPage(pn);
            TLog.error("" + pn);
            // The reply goes to handlerclass, which reads type as it stands when the reply
            // arrives.
            QuarkApi.HttpRequestSchoolget(rq, handlerclass);
            showWait(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 已读
     */
    private void classpxRequest() {

        try {

            // Sends phone, notice id and user name; the same name is what handlerclasspx adds to
            // the row's read list.
            ClasspXRequest rq = new ClasspXRequest();
            rq.setPhone(phone);
            rq.setId(id);
            rq.setName(name);
            QuarkApi.HttpRequestSchoolget(rq, handlerclasspx);
            showWait(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消已读
     */
    private void classpWRequest() {
        try {

            // Sends phone and notice id; handlerclasspw then takes the read marking off the row at
            // position.
            ClasspWRequest rq = new ClasspWRequest();
            rq.setPhone(phone);
            rq.setId(id);
            QuarkApi.HttpRequestSchoolget(rq, handlerclasspw);
            showWait(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.send_bt)
    public void onClick() {
        // Stored in content so classmxRequest can sign and send it.
        content = commentEt.getText().toString();
        if (!Utils.isEmpty(content))
            classmxRequest();
        else
            showToast("请填写评论");
    }

    public void classmxRequest(){
        try {
            // The wait indicator is shown before the request is built, and each path through
            // handlerclassmx hides it.
            showWait(true);
            Map<String, String> map = new HashMap<String, String>();
            map.put("phone", phone);
            map.put("id", id);
            map.put("name", name);
            map.put("content", content);
            // Computed by QuarkApi.sign from the same four values set on the request, together
            // with Urls.signKey, and sent as app_sign.
            String SignString = QuarkApi.sign(map, Urls.signKey);
            ClassmXRequest rq = new ClassmXRequest();
            rq.setPhone(phone);
            rq.setId(id);
            rq.setName(name);
            rq.setContent(content);
            rq.setApp_sign(SignString);
            QuarkApi.HttpRequestSchoolPost(Urls.Classm_X, rq, handlerclassmx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取/刷新班级通知
     */
    private final AsyncHttpResponseHandler handlerclass = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String dataStr = ApiResponse.get(responseBody);
            try {
                // A missing or malformed body throws here or at getCode and lands in the catch
                // below.
                ClassesResponse response = JSON.parseObject(dataStr, ClassesResponse.class);
                if (response.getCode().equals("200")) {
                    // On refresh the old rows are dropped only when the new page is in hand, so a
                    // non-200 refresh keeps what was shown.
                    if (type == 1) {        //刷新
                        datas.clear();
                    }
                    Message msg = handler.obtainMessage();
                    msg.what = type;
                    // arg1 is the number of new rows, so a page of 10 keeps load-more on and a
                    // page of 4 turns it off.
                    if (response.getData().getList()!= null&&response.getData().getList().size()>0) {
                        datas.addAll(response.getData().getList());
                        msg.arg1 = response.getData().getList().size();
                    } else {
                        msg.arg1 = 0;
                    }
                    handler.sendMessage(msg);
                } else {
                    // A non-200 code keeps the current rows and stops the indicator with 0 new
                    // rows.
                    Message msg = handler.obtainMessage();
                    msg.what = type;
                    msg.arg1 = 0;
                    handler.sendMessage(msg);
                }
                TLog.error("返回结果：" + dataStr);
            } catch (Exception e) {
                TLog.error("json解析出错");
                // An unreadable reply stops the indicator the same way, with 0 rows.
                Message msg = handler.obtainMessage();
                msg.what = type;
                msg.arg1 = 0;
                handler.sendMessage(msg);
            }
            // Hidden after every reply, whether it parsed or not.
            showWait(false);

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Shown for every network failure, whatever the status code.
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

    /**
     * 已读
     */
    private final AsyncHttpResponseHandler handlerclasspx = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String dataStr = ApiResponse.get(responseBody);
            try {
                ClasspXResponse response = JSON.parseObject(dataStr, ClasspXResponse.class);
                if (response.getCode().equals("200")) {
                    showToast("已读");
                    // par_list is a comma-joined string of reader names, and the user's name is
                    // appended, so "A,B" becomes "A,B,C", or just "C" when it was null.
                    String parList = datas.get(position).getPar().getPar_list();
                    if (parList != null) {
                        parList = parList + "," + new AppParam().getUsername(ClassInformActivity.this);

                    } else {
                        parList = new AppParam().getUsername(ClassInformActivity.this);
                    }
                    datas.get(position).getPar().setPar_list(parList);
                    try {
                        // par_sum is held as text, so "4" becomes "5"; a non-numeric value leaves
                        // the count as it is, while the list and state are still updated.
                        String parsumStr = datas.get(position).getPar().getPar_sum();
                        int parsum = Integer.valueOf(parsumStr);
                        parsum++;
                        datas.get(position).getPar().setPar_sum(parsum + "");
                    } catch (Exception e) {
                        TLog.error("int 转化出错");
                    }
                    // State 1 is set after a read, and state 0 after an unread.
                    datas.get(position).getPar().setState(1);
                    adapter.notifyDataSetChanged();

                } else {
                    // For a non-200 code the server message is shown and the row stays unchanged.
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
            // No local change is made on failure, so the row keeps its earlier state.
            AppContext.showToast(getString(R.string.errormessage));
            showWait(false);
        }
    };

    /**
     * 取消已读
     */
    private final AsyncHttpResponseHandler handlerclasspw = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String dataStr = ApiResponse.get(responseBody);
            try {
                // The unread reply is parsed with the same response type as the read reply.
                ClasspXResponse response = JSON.parseObject(dataStr, ClasspXResponse.class);
                if (response.getCode().equals("200")) {

                    String parList = datas.get(position).getPar().getPar_list();
                    // Removes the current user's name once, by exact match, so "A,C,B" becomes
                    // "A,B" for user C and other names stay whole. An empty list becomes null.
                    List<String> parListStr = new ArrayList<>(Arrays.asList(parList.split(",")));
                    parListStr.remove(new AppParam().getUsername(ClassInformActivity.this));
                    parList = parListStr.isEmpty() ? null : TextUtils.join(",", parListStr);
                    datas.get(position).getPar().setPar_list(parList);
                    try {
                        String parsumStr = datas.get(position).getPar().getPar_sum();
                        // The count goes down by one, so "5" becomes "4"; a non-numeric value is
                        // left as it is.
                        int parsum = Integer.valueOf(parsumStr);
                        parsum--;
                        datas.get(position).getPar().setPar_sum(parsum + "");
                    } catch (Exception e) {
                        TLog.error("int 转化出错");
                    }
                    // Returns the row to the unread state after the name and count are updated.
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

    /**
     * 评论
     */
    public final AsyncHttpResponseHandler handlerclassmx = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {
            String dataStr = ApiResponse.get(responseBody);
            try {
                ClassmXResponse response = JSON.parseObject(dataStr, ClassmXResponse.class);
                if (response.getCode().equals("200")) {
                    // The comment is added to the row's read list locally instead of reloading,
                    // using the text still in commentEt and the user's name.
                    List<ReadListBean> ds = datas.get(position).getRead().getRead_list();
                    ReadListBean rlb = new ReadListBean();
                    rlb.setContent(commentEt.getText().toString());
                    rlb.setName(name);
                    ds.add(rlb);
                    datas.get(position).getRead().setRead_list(ds);
                    adapter.notifyDataSetChanged();
                    showToast("评论成功");
                    // The field is cleared only on success, so a failed send keeps the text for
                    // another try.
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

    private int screenHeight = 0;

    //软件盘弹起后所占高度阀值
    private int keyHeight = 0;

    /**
     * Treats the root layout's bottom edge moving down by more than keyHeight as the keyboard
     * closing, for example from 1200 to 1900 with keyHeight 640, and hides the comment bar; a move
     * up of the same size changes nothing.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值

        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            // Hides the comment bar that message 208 showed.
            commentRely.setVisibility(View.GONE);
        }
    }
}
