/*
 * Shows a paged, pull-to-refresh timeline of GrowList rows and carries out the row actions that
 * arrive as messages on handler: expand or collapse, video download, share, praise toggle and
 * comment. growRequest fetches a page, and handlergrow fills datas and then posts a message whose
 * what equals type, so the list stops the matching refresh or load-more state. Row actions that
 * send a request first store the row index in position and the message's obj text in video_id; the
 * matching response handler reads those fields when the reply arrives to update that row and
 * redraw. A download passes through downloadRequest and startUpdatePermissions, then goes either
 * to a broadcast or, after a storage-permission grant, to DownloadService. A layout listener on
 * the activity root, registered only between onResume and onPause, hides the comment box when the
 * root grows by more than a third of the screen height.
 */
package com.bririlin.wisdomschool.ui.time;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.bririlin.api.auto.bean.GchildmXRequest;
import com.bririlin.api.auto.bean.GchildmXResponse;
import com.bririlin.api.auto.bean.GrowList;
import com.bririlin.api.auto.bean.GrowRequest;
import com.bririlin.api.auto.bean.GrowResponse;
import com.bririlin.api.auto.bean.PraiseRequest;
import com.bririlin.api.auto.bean.PraiseResponse;
import com.bririlin.api.auto.bean.PraiseXRequest;
import com.bririlin.api.auto.bean.PraiseXResponse;
import com.bririlin.api.auto.bean.ReadListBean;
import com.bririlin.wisdomschool.AppContext;
import com.bririlin.wisdomschool.AppParam;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.adapter.ClipAdapter;
import com.bririlin.wisdomschool.api.ApiResponse;
import com.bririlin.wisdomschool.api.Urls;
import com.bririlin.wisdomschool.api.remote.QuarkApi;
import com.bririlin.wisdomschool.base.BaseFragment;
import com.bririlin.wisdomschool.mainview.MainActivity;
import com.bririlin.wisdomschool.update.DownloadService;
import com.bririlin.wisdomschool.util.DateUtils;
import com.bririlin.wisdomschool.util.TDevice;
import com.bririlin.wisdomschool.util.TLog;
import com.bririlin.wisdomschool.util.Utils;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.maxwin.view.XListView;

import org.kymjs.kjframe.utils.FileUtils;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 时光轴
 */
public class ClipFragment extends BaseFragment implements XListView.IXListViewListener, View.OnLayoutChangeListener, EasyPermissions.PermissionCallbacks {

    @InjectView(R.id.ALsview)
    XListView ALsview;
    @InjectView(R.id.comment_et)
    EditText commentEt;
    @InjectView(R.id.send_bt)
    Button sendBt;
    @InjectView(R.id.comment_rely)
    RelativeLayout commentRely;
    View clipView;
    private View activityRootView;
    /**
     * The rows the list shows are passed to ClipAdapter at creation. datas is assigned only in
     * myinitlist; after that it is cleared or changed in place and never replaced, and each change
     * is followed by notifyDataSetChanged.
     */
    ArrayList<GrowList> datas;
    ClipAdapter adapter;
    /**
     * Index into datas of the row the latest action targeted. The praise and comment response
     * handlers read it when the reply arrives rather than keeping their own copy from send time.
     */
    int position;
    private int screenHeight = 0;//屏幕高度
    /**
     * Set in onCreateView to a third of the screen height; for example, a 1920-pixel screen gives
     * 640.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    /**
     * phone, garden_pid and name are read from AppParam in onCreateView. video_id, pavp, content
     * and times are filled for each action just before the request that sends them.
     */
    String phone, garden_pid, video_id, name, pavp, content, times;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        clipView = inflater.inflate(R.layout.fragment_clip, container, false);
        // Injection has to come before myinitlist, which configures ALsview right away.
        ButterKnife.inject(this, clipView);
        myinitlist();
        phone = new AppParam().getTelephone(getActivity());
        garden_pid = new AppParam().getGardenPid(getActivity());
        name = new AppParam().getUsername(getActivity());
        // pn and type still hold their initial values, 0 and 1, so the first load asks for page 0
        // as a refresh that clears datas.
        growRequest();
        //添加评论时间
        Date d = new Date();
        // First comment timestamp; commentRequest takes it again when each comment is sent.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        // d.getTime() is the same instant as d, so this formats the current moment, to the second,
        // with hyphens between every field.
        String time = df.format(new Date(d.getTime()));
        times = DateUtils.toUnixSeconds(time);
        //监听软键盘
        activityRootView = getActivity().findViewById(R.id.root_layout);
        //获取屏幕的高度
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
        return clipView;
    }

    /**
     * Builds the empty list and its adapter and then posts what=1 with arg1=0. That ends any
     * refresh indicator and, because 0 is less than 10, marks the list as having no more data
     * until growRequest's reply arrives.
     */
    public void myinitlist() {
        datas = new ArrayList<GrowList>();
        ALsview.setFooterDividersEnabled(false);
        ALsview.setPullLoadEnable(true);
        ALsview.setPullRefreshEnable(true);
        ALsview.setXListViewListener(this);
        ALsview.setOnItemClickListener(listListener);
        // handler is passed to the adapter so that row taps can reach this fragment as messages.
        adapter = new ClipAdapter(getActivity(), datas, handler);
        ALsview.setAdapter(adapter);
        ALsview.setDivider(null);
        Message msg = this.handler.obtainMessage();
        msg.what = 1;
        msg.arg1 = datas.size();
        this.handler.sendMessage(msg);
    }

    AdapterView.OnItemClickListener listListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    };

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Replies can arrive after onDestroyView has nulled the views; returning here keeps
            // them from touching a torn-down layout.
            if (ALsview == null) return;
            int dataSize = msg.arg1;
            // 少于一页(10条)时表示没有更多数据 (list results only: item actions carry an index in arg1)
            if (msg.what == 1 || msg.what == 2) {
                // For example, a page of 10 rows keeps load-more enabled, while a page of 9 or an
                // empty page turns it off.
                ALsview.isnomore(dataSize < 10);
            }
            switch (msg.what) {
                // Cases 1 and 2 are the two type values that handlergrow copies into what: 1 ends
                // a refresh and 2 ends a load-more.
                case 1:
                    ALsview.stopRefresh();
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    ALsview.stopLoadMore();
                    adapter.notifyDataSetChanged();
                    break;
                // The row index comes from arg2 here, unlike the download, share and praise cases,
                // which read arg1. Each message flips that row's show-all flag.
                case 211:
                    position = msg.arg2;
                    if (datas.get(position).isshowall()) {
                        datas.get(position).setIsshowall(false);
                    } else {
                        datas.get(position).setIsshowall(true);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                // Stores the row's pavp for downloadRequest. When AppParam.onlywifidownload is
                // set, any network type other than 1 goes through the confirmation dialog in
                // wifitip first.
                case 300:
                    position = msg.arg1;
                    pavp = datas.get(position).getPavp();
                    if (AppParam.onlywifidownload) {
                        if (TDevice.getNetworkType() != 1) {
                            wifitip();
                        } else {
                            downloadRequest();
                        }
                    } else {
                        downloadRequest();
                    }
                    break;
                case 301:
                    position = msg.arg1;
                    showShare(datas.get(position));
                    break;
                case 303:
                    position = msg.arg1;
                    // Concatenating with "" turns a null obj into the text "null" rather than a
                    // null video_id.
                    video_id = "" + (String) msg.obj;
                    // State 1 means the row is already praised, so the tap cancels; any other
                    // state sends a new praise.
                    if (datas.get(position).getPar().getState() == 1) {
                        praiseWRequest();
                    } else {
                        praiseXRequest();
                    }
                    break;
                // Only shows the comment box and keyboard. The request itself is sent later by
                // onClick, using the video_id and position stored here.
                case 304://评论
                    video_id = "" + (String) msg.obj;//评论的时光的ID
                    position = msg.arg2;//评论的点击位置
                    commentRely.setVisibility(View.VISIBLE);
                    commentEt.setFocusable(true);
                    commentEt.setFocusableInTouchMode(true);
                    commentEt.requestFocus();
                    InputMethodManager inputManager =  (InputMethodManager)commentEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(commentEt, 0);
                    break;
            }
        }
    };
    /**
     * Page number sent by growRequest: 0 on refresh, raised by one for each load-more, and lowered
     * again when a load-more fails.
     */
    public int pn = 0;
    /**
     * 1 means refresh and 2 means load-more; the value also becomes the what of the message that
     * ends the list's loading state.
     */
    public int type = 1;

    /**
     * Every outcome, whether success, a non-200 code, a parse error or a network failure, posts a
     * what=type message, so the list never stays stuck in its refresh or load-more state.
     */
    private final AsyncHttpResponseHandler handlergrow = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {
            String datastr = ApiResponse.get(responseBody);
            try {
                GrowResponse rp = JSON.parseObject(datastr, GrowResponse.class);
                // A null code or null data throws inside the try, and the catch then posts arg1=0
                // as if the page were empty.
                if (rp.getCode().equals("200")) {
                    if (type == 1) {
                        // Only a refresh replaces the rows; a load-more appends the new page after
                        // those already shown.
                        datas.clear();
                    }
                    Message msg = handler.obtainMessage();
                    msg.what = type;
                    if (rp.getData().getList() != null && rp.getData().getList().size() > 0) {
                        datas.addAll(rp.getData().getList());
                        // arg1 is this page's row count, not the total in datas, so the under-10
                        // test in handler judges only the latest page.
                        msg.arg1 = rp.getData().getList().size();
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
                TLog.error("返回结果：" + datastr);
            } catch (Exception e) {
                TLog.error("json解析出错");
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
            // Rolls the page back so the next load-more asks for the same page again: pn 2 fails,
            // becomes 1, and the next onLoadMore raises it back to 2.
            if (type == 2) pn--;
            Message msg = handler.obtainMessage();
            msg.what = type;
            msg.arg1 = 0;
            handler.sendMessage(msg);
            showWait(false);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the injected views are null, which is what handler's ALsview check relies on.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.send_bt)
    public void onClick() {
        // The text is kept in content for commentRequest; an empty box sends nothing and only
        // shows a toast.
        content = commentEt.getText().toString();
        if (!Utils.isEmpty(content)) {
            commentRequest();//请求
        } else {
            showToast("请填写评论");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added here and removed in onPause, so keyboard tracking runs only while the fragment is
        // resumed.
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    public void onPause() {
        activityRootView.removeOnLayoutChangeListener(this);
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Resets to page 0 in refresh mode, so the reply clears datas before adding rows.
        type = 1;
        pn = 0;
        growRequest();
    }

    @Override
    public void onLoadMore() {
        // type and pn must both be set before growRequest, because the request reads pn and the
        // reply reads type.
        type = 2;
        pn++;
        growRequest();
    }

    private void growRequest() {
        try {
            GrowRequest rq = new GrowRequest();
            rq.setPhone(phone);
            rq.setPage(pn);
            TLog.error(pn + "分页数");
            rq.setGarden_pid(garden_pid);
            QuarkApi.HttpRequestSchoolget(rq, handlergrow);
            // The wait indicator is hidden again by both callbacks of handlergrow.
            showWait(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * On a 200 code, adds the user's name to the row's praise list, raises the count by one and
     * sets state 1. For example, par_list "a" becomes "a,me", a null list becomes "me", and
     * par_sum "3" becomes "4".
     */
    private final AsyncHttpResponseHandler handlerpraiseX = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {
            String datastr = ApiResponse.get(responseBody);
            try {
                PraiseXResponse rp = JSON.parseObject(datastr, PraiseXResponse.class);
                if (rp.getCode().equals("200")) {
                    String par_list = datas.get(position).getPar().getPar_list();
                    if (par_list != null) {
                        par_list = par_list + "," + new AppParam().getUsername(getActivity());
                    } else {
                        par_list = new AppParam().getUsername(getActivity());
                    }
                    datas.get(position).getPar().setPar_list(par_list);
                    try {
                        String par_sumStr = datas.get(position).getPar().getPar_sum();
                        // A par_sum that is not a number throws here; the inner catch leaves the
                        // count unchanged, and the list and state are still updated.
                        int par_sum = Integer.valueOf(par_sumStr);
                        par_sum = par_sum + 1;
                        datas.get(position).getPar().setPar_sum(par_sum + "");
                    } catch (Exception e) {
                        TLog.error("int 转化出错");
                    }
                    datas.get(position).getPar().setState(1);
                    adapter.notifyDataSetChanged();
                    showToast(rp.getMessage());
                } else {
                    showToast(rp.getMessage());
                }
                TLog.error("返回结果：" + datastr);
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
     * Sends the user's name along with phone and video id; the cancel request in praiseWRequest
     * does not.
     */
    private void praiseXRequest() {// 点赞
        try {
            PraiseXRequest rq = new PraiseXRequest();
            rq.setPhone(phone);
            rq.setVideo_id(video_id);
            rq.setName(name);
            QuarkApi.HttpRequestSchoolget(rq, handlerpraiseX);
            showWait(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private final AsyncHttpResponseHandler handlerpraiseW = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String datastr = ApiResponse.get(responseBody);
            try {
                PraiseResponse rp = JSON.parseObject(datastr, PraiseResponse.class);
                if (rp.getCode().equals("200")) {
                    // A null par_list makes split throw; the outer catch then leaves the row's
                    // list, count and state unchanged.
                    String par_list = datas.get(position).getPar().getPar_list();
                    // The user's own name is removed once, by exact match, from the comma-joined
                    // names; with no name left the list becomes null. Example: "a,me" becomes "a",
                    // "me,b" becomes "b", and "me" becomes null.
                    List<String> parStr = new ArrayList<>(Arrays.asList(par_list.split(",")));
                    parStr.remove(new AppParam().getUsername(getActivity()));
                    par_list = parStr.isEmpty() ? null : TextUtils.join(",", parStr);
                    datas.get(position).getPar().setPar_list(par_list);
                    try {
                        String par_sumStr = datas.get(position).getPar().getPar_sum();
                        int par_sum = Integer.valueOf(par_sumStr);
                        // For example, a par_sum of "4" becomes "3".
                        par_sum = par_sum - 1;
                        datas.get(position).getPar().setPar_sum(par_sum + "");
                    } catch (Exception e) {
                        TLog.error("int 转化出错");
                    }
                    // State 0 makes the next tap on this row go to praiseXRequest.
                    datas.get(position).getPar().setState(0);
                    adapter.notifyDataSetChanged();
                    showToast(rp.getMessage());
                } else {
                    showToast(rp.getMessage());
                }
                TLog.error("返回结果：" + datastr);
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

    private void praiseWRequest() {// 取消点赞
        try {
            PraiseRequest rq = new PraiseRequest();
            rq.setPhone(phone);
            rq.setVideo_id(video_id);
            QuarkApi.HttpRequestSchoolget(rq, handlerpraiseW);
            showWait(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * On success, appends a local entry to the row's read list made from name and the text still
     * in commentEt, then clears the box. On failure the text stays in the box to be sent again.
     */
    private final AsyncHttpResponseHandler handlergcomment = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String datastr = ApiResponse.get(responseBody);
            try {
                GchildmXResponse rp = JSON.parseObject(datastr, GchildmXResponse.class);
                if (rp.getCode().equals("200")) {
                    // A null read list makes add throw; the catch leaves the row unchanged and the
                    // text in the box.
                    List<ReadListBean> ds = datas.get(position).getRead().getRead_list();
                    ReadListBean rlb = new ReadListBean();
                    rlb.setContent(commentEt.getText().toString());
                    rlb.setName(name);
                    ds.add(rlb);
                    datas.get(position).getRead().setRead_list(ds);
                    adapter.notifyDataSetChanged();
                    showToast("评论成功");
                    commentEt.setText("");
                } else {
                    showToast(rp.getMessage());
                }
                TLog.error("返回结果：" + datastr);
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
     * Sent by POST, unlike the list and praise requests. times is the moment of sending.
     */
    private void commentRequest() {// 评论时光
        try {
            GchildmXRequest rq = new GchildmXRequest();
            rq.setPhone(phone);
            rq.setName(name);
            rq.setContent(content);
            rq.setVideo_id(video_id);
            times = DateUtils.toUnixSeconds(new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()));
            rq.setTimes(times);
            QuarkApi.HttpRequestSchoolPost(Urls.GCHILDMX, rq, handlergcomment);
            showWait(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        // 根布局底部上移超过阀值说明软键盘已收起，隐藏评论框
        if ((oldBottom == 0 || bottom == 0 || oldBottom - bottom <= keyHeight) && oldBottom != 0 && bottom != 0
                && bottom - oldBottom > keyHeight) {
            // Both bottoms must be nonzero and the root must grow by more than keyHeight; the
            // remaining clauses add nothing once these hold. With keyHeight 640, a bottom going
            // from 1000 to 1800 (800) hides the box, while 1000 to 1500 (500) does not.
            commentRely.setVisibility(View.GONE);
        }
    }

    // 一键分享
    public void showShare(GrowList info) {
        ShareSDK.initSDK(getActivity());
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(info.getTitle());
        oks.setTitleUrl(info.getShare());
        oks.setText(info.getContent());
        oks.setImageUrl("http://files.example/" + info.getPhoto());
        oks.setUrl(info.getShare());
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(info.getShare());
        oks.show(getActivity());
    }

    /**
     * The positive button starts downloadRequest and then closes the dialog; the negative button
     * only closes it.
     */
    public void wifitip() {
        final AlertDialog dlg = new AlertDialog.Builder(getActivity())
                .create();
        dlg.setTitle("提示");
        dlg.setMessage("您当前使用的非WiFi网络，是否继续下载？");
        dlg.setButton(AlertDialog.BUTTON_POSITIVE, "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadRequest();
                        dlg.cancel();
                    }
                });
        dlg.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dlg.cancel();
                    }
                });
        dlg.show();
    }

    /**
     * The checks run in order: a download already in progress, an empty pavp, then a missing SD
     * card. Only when all three pass does it go on to the permission step.
     */
    private void downloadRequest() {
        if (MainActivity.hasDownLoad) {
            showToast("下载任务正在进行");
        } else {
            if (!Utils.isEmpty(pavp)) {
                // The address and file name are stored in fields because onPermissionsGranted,
                // which may run after an asynchronous permission prompt, reads them there.
                downloadUrl = "http://files.example/index.php?a=download&c=Grow&m=Home&pavp=" +
                        pavp;
                // Each download names its file after its own address: everything after the last
                // "/", e.g. "index.php?a=download&c=Grow&m=Home&pavp=<pavp>".
                filename = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
                if (FileUtils.checkSDcard()) {
                    startUpdatePermissions();
                } else {
                    Toast.makeText(getActivity(), "SD卡不存在", Toast.LENGTH_SHORT).show();
                }
            } else {
                showToast("视频地址无效");
            }
        }
    }

    /**
     * With storage permission already held, the download is handed off by a "downreceiver"
     * broadcast. Without it, permission is requested under code 10001, and onPermissionsGranted
     * later starts DownloadService directly with the same three extras.
     */
    private void startUpdatePermissions() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            try {
                Intent updateIntent = new Intent("downreceiver");
                updateIntent.putExtra("titleId", R.string.app_name);
                updateIntent.putExtra("filename", filename);
                updateIntent.putExtra("downloadUrl", downloadUrl);
                getActivity().sendBroadcast(updateIntent);
                showToast("正在下载");
            } catch (Exception e) {
                Toast.makeText(getActivity(), "无法更新,请正确授权", Toast.LENGTH_LONG).show();
            }
        } else {
            EasyPermissions.requestPermissions(this, "申请更新所需的权限", 10001, perms);
        }
    }

    /**
     * Both are written only by downloadRequest; filename starts as null and downloadUrl as Java's
     * default null.
     */
    String downloadUrl, filename = null;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        try {
            // 启动下载服务
            Intent updateIntent = new Intent(getActivity(), DownloadService.class);
            updateIntent.putExtra("titleId",
                    R.string.app_name);
            updateIntent.putExtra("filename", filename);
            updateIntent.putExtra("downloadUrl", downloadUrl);
            getActivity().startService(updateIntent);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "无法更新,请正确授权。", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a toast is shown; the download is not retried.
        Toast.makeText(getActivity(), "无法更新,请正确授权。", Toast.LENGTH_LONG).show();
    }
}
