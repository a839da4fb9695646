/*
 * Screen for composing a notice, choosing target classes and attaching up to six pictures, then
 * posting them. On creation it reads the stored session values, puts a lone "add" placeholder into
 * pics and requests the class list, whose reply fills the class grid. Picture slots in the grid
 * report back through handler messages that open the picker or remove a picture, and the picker's
 * result rebuilds pics with the placeholder last. Submitting checks the text and classes,
 * compresses the pictures one after another with Luban, and finally sends text, class pids and
 * files in one upload request.
 */
package com.bririlin.wisdomschool.ui.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.bririlin.api.auto.bean.ClassList;
import com.bririlin.api.auto.bean.ListCustomerBanner;
import com.bririlin.api.auto.bean.NowRequest;
import com.bririlin.api.auto.bean.NowResponse;
import com.bririlin.api.auto.bean.NoxRequest;
import com.bririlin.api.auto.bean.NoxResponse;
import com.bririlin.wisdomschool.AppContext;
import com.bririlin.wisdomschool.AppParam;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.adapter.ClassesAdapter;
import com.bririlin.wisdomschool.adapter.PicAdapter;
import com.bririlin.wisdomschool.api.ApiResponse;
import com.bririlin.wisdomschool.api.remote.QuarkApi;
import com.bririlin.wisdomschool.base.BaseActivity;
import com.bririlin.wisdomschool.ui.chooseImage.FileItem;
import com.bririlin.wisdomschool.ui.chooseImage.ImageUtils;
import com.bririlin.wisdomschool.util.ImageUtilsyasuo;
import com.bririlin.wisdomschool.util.TLog;
import com.bririlin.wisdomschool.util.Utils;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.kymjs.kjframe.http.HttpCallBack;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class IssueInformActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Request code under which the image picker is started.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * These session values are read once in onCreate and copied into both the class-list request
     * and the upload request.
     */
    String phone;
    String member;
    String token;
    String garden_pid;
    String teacher;
    String agency_pid;
    /**
     * content is refreshed by the text watcher and again in onClick; pid holds the comma-joined
     * pids of the checked classes, built in onClick.
     */
    String content;
    String pid;
    /**
     * Index of the picture slot named in the last handler message.
     */
    int current;
    ClassesAdapter classAdapter;
    @InjectView(R.id.rightrig)
    ImageView rightrig;
    @InjectView(R.id.right)
    LinearLayout right;
    @InjectView(R.id.text_number)
    TextView textNumber;
    @InjectView(R.id.content_et)
    EditText contentEt;
    @InjectView(R.id.GridView)
    GridView GridView;
    @InjectView(R.id.class_GridView)
    GridView classGridView;
    PicAdapter adapter;
    /**
     * Entries shown by the picture grid, with the "add" placeholder as the final entry. Real entry
     * i becomes upload field photoa to photof by position. Being static, it is replaced by initPic
     * each time the screen is created.
     */
    public static ArrayList<ListCustomerBanner> pics;
    ArrayList<ClassList> classLists;
    /**
     * Handles the class-list reply. On code "200" the returned classes are appended to classLists
     * and a new ClassesAdapter is set on the class grid; any other code shows the server message.
     */
    private final AsyncHttpResponseHandler handlernow = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
            String dataStr = ApiResponse.get(responseBytes);
            try {
                NowResponse response = JSON.parseObject(dataStr, NowResponse.class);
                if (response.getCode().equals("200")) {
                    // Appended, not replaced; nowRequest runs only once, from onCreate, so the
                    // list starts empty.
                    classLists.addAll(response.getData().getList());
                    classAdapter = new ClassesAdapter(getApplicationContext(), classLists);
                    classGridView.setAdapter(classAdapter);
                } else {
                    showToast(response.getMessage());
                }
                TLog.error("返回结果：" + dataStr);
            } catch (Exception e) {
                TLog.error("json解析出错");
                AppContext.showToast(getString(R.string.errormessage));
            }
            // Closes the wait dialog opened by nowRequest whether the parse worked or not;
            // onFailure closes it too.
            showWait(false);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
            AppContext.showToast(getString(R.string.errormessage));
            showWait(false);
        }
    };
    /**
     * Messages carry a picture index in arg1. 202 opens the picker for that slot; 203 removes that
     * entry (also from the saved selection) and refreshes the grid.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 202:
                    current = msg.arg1;
                    // The picker opens only after the camera and storage permission check.
                    startTakePhotoByPermissions();
                    break;
                case 203:
                    current = msg.arg1;
                    // the picker's next preselection (origin) must not hold the removed picture
                    mSelectPath.remove(pics.get(current).getImageFilePath());
                    // Removal shifts later entries down, so the placeholder stays last.
                    pics.remove(current);
                    adapter.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issueinform);
        // Must run before any injected view is touched below.
        ButterKnife.inject(this);
        setTopTitle("发布通知");
        right.setVisibility(View.VISIBLE);
        rightrig.setImageDrawable(getResources().getDrawable(R.drawable.submit_1));
        setBackButton();
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                content = contentEt.getText().toString();
                // Shows the current length against 140; for example, 12 typed characters give
                // "12/140". The watcher only displays the count.
                textNumber.setText(content.length() + "/140");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Created before nowRequest, because the asynchronous reply appends to it and the item
        // click listener reads it.
        classLists = new ArrayList<>();
        // Each value comes from a fresh AppParam instance.
        phone = new AppParam().getTelephone(this);
        member = new AppParam().getMember(this);
        token = new AppParam().getToken(this);
        garden_pid = new AppParam().getGardenPid(this);
        teacher = new AppParam().getUsername(this);
        agency_pid = new AppParam().getAgencyPid(this);
        initPic();
        nowRequest();
        // Tapping a class flips its ischeck flag and redraws the grid; onClick later sends the
        // pids of every checked class.
        classGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (classLists.get(position).ischeck()) {
                    classLists.get(position).setIscheck(false);
                } else {
                    classLists.get(position).setIscheck(true);
                }
                classAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Resets the static picture list to just the "add" placeholder and attaches a new PicAdapter
     * that reports slot taps through handler. uploadNewPhoto and compressImage rely on that
     * placeholder being the final entry.
     */
    public void initPic() {
        pics = new ArrayList();
        ListCustomerBanner addpic = new ListCustomerBanner();
        addpic.setIsadd(true);
        pics.add(addpic);
        adapter = new PicAdapter(this, handler, 0);
        GridView.setAdapter(adapter);

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * Builds pid from the checked classes. For example, checked pids 3 and 7 give "3,7,", and once
     * the trailing comma is removed, "3,7". Empty content or no checked class stops with a toast
     * before anything is sent.
     */
    @OnClick(R.id.right)
    public void onClick() {
        StringBuilder pidList = new StringBuilder();
        for (int i = 0; i < classLists.size(); i++) {
            if (classLists.get(i).ischeck()) {
                pidList.append(classLists.get(i).getPid() + ",");
            }
        }
        // Keeps deleteCharAt off an empty builder when no class is checked.
        if (pidList.length() > 0) {
            pidList.deleteCharAt(pidList.length() - 1);
        }
        pid = pidList.toString();
        TLog.error(pid);
        content = contentEt.getText().toString();
        if (!Utils.isEmpty(content)) {
            if (!Utils.isEmpty(pid)) {
                // The wait dialog stays up through compression and upload until httpCallBack
                // closes it.
                showWait(true);
                // only the "add" placeholder is left: nothing to compress
                if (pics.size() <= 1) {
                    uploadNewPhoto();
                } else {
                    // Compression runs one picture at a time; compressImage calls uploadNewPhoto when
                    // the last real picture is done.
                    compressImage(0);
                }
            } else {
                showToast("请选择班级");
            }
        } else {
            showToast("请输入内容");
        }
    }

    /**
     * Sends phone, member and token to fetch the classes, and the reply lands in handlernow. The
     * wait dialog is shown after the call is issued, and any exception while building or sending
     * the request is only printed.
     */
    private void nowRequest() {
        try {
            NowRequest rq = new NowRequest();
            rq.setPhone(phone);
            rq.setMember(member);
            rq.setToken(token);
            QuarkApi.HttpRequestSchoolget(rq, handlernow);
            showWait(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the picker at once when both camera and storage permissions are held. Otherwise it
     * asks for them with request code 1, and onPermissionsGranted then opens the picker.
     */
    private void startTakePhotoByPermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                pickImage();
            } catch (Exception e) {
                Toast.makeText(this, "相机无法完成初始化,请正确授权", Toast.LENGTH_LONG).show();
            }
        } else {
            EasyPermissions.requestPermissions(this, "请求获取相机权限", 1, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        try {
            pickImage();
        } catch (Exception e) {
            Toast.makeText(this, "授权不正确,操作无法进行", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(this, "授权不正确,操作无法进行", Toast.LENGTH_LONG).show();
    }

    /**
     * Limit passed to the picker; six pictures plus the placeholder give at most seven grid
     * entries, matching the check in onActivityResult.
     */
    int maxNum = 6;
    /**
     * Last selection returned by the picker. It is passed back as origin so the picker reopens
     * with it preselected, and message 203 removes paths from it. It is null until the first
     * result arrives.
     */
    private ArrayList<String> mSelectPath;

    public void pickImage() {
        MultiImageSelector selector = MultiImageSelector.create(this);
        selector.showCamera(true);
        selector.count(maxNum);
        selector.multi();
        selector.origin(mSelectPath);
        selector.start(this, REQUEST_IMAGE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            pics.clear();
            mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            for (int i = 0; i < mSelectPath.size(); i++) {
                Log.e("error", mSelectPath.get(i));
                if (!mSelectPath.get(i).equals("edit")) {
                    ListCustomerBanner addpic = new ListCustomerBanner();
                    addpic.setBitmap(BitmapFactory.decodeFile(mSelectPath.get(i), ImageUtils.getBitmapOption(3)));
                    addpic.setImageFilePath(mSelectPath.get(i));
                    addpic.setIsmodify(true);
                    addpic.setIsadd(false);
                    pics.add(addpic);
                }
            }
            // The placeholder is added back while fewer than seven entries exist; a full selection
            // of six gives six pictures plus the placeholder.
            if (pics.size() < 7) {
                ListCustomerBanner addpic = new ListCustomerBanner();
                addpic.setIsadd(true);
                pics.add(addpic);
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Collects each picture's file1 under a field name chosen by position, then sends them with
     * the notice text, class pids and session values. The loop stops before the final entry, the
     * placeholder. With three pictures, pics has four entries, i runs 0 to 2, and the files go as
     * photoa, photob and photoc. With no pictures the list is empty and the request carries no
     * files.
     */
    private void uploadNewPhoto() {
        // 上传至服务器
        List<FileItem> ls = new LinkedList<>();
        try {
            for (int i = 0; i < pics.size() - 1; i++) {
                if (i == 0) {
                    // getFile1 holds the compressed copy, or the original if compression failed
                    // (see compressImage).
                    ls.add(new FileItem("photoa", pics.get(i).getFile1()));
                }
                if (i == 1) {
                    ls.add(new FileItem("photob", pics.get(i).getFile1()));
                }
                if (i == 2) {
                    ls.add(new FileItem("photoc", pics.get(i).getFile1()));
                }
                if (i == 3) {
                    ls.add(new FileItem("photod", pics.get(i).getFile1()));
                }
                if (i == 4) {
                    ls.add(new FileItem("photoe", pics.get(i).getFile1()));
                }
                if (i == 5) {
                    ls.add(new FileItem("photof", pics.get(i).getFile1()));
                }
            }
            NoxRequest rq = new NoxRequest();
            rq.setPhone(phone);
            rq.setMember(member);
            rq.setToken(token);
            rq.setAgency_pid(agency_pid);
            rq.setGarden_pid(garden_pid);
            rq.setPid(pid);
            rq.setTeacher(teacher);
            rq.setContent(content);
            showWait(true);
            // The reply is handled by httpCallBack.
            QuarkApi.HttpuploadFileBanjitongzhi(rq, ls, httpCallBack);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses the upload reply after the quoted-null swap, which replaces every occurrence of that
     * quoted string wherever it appears. The server message is shown; on code "200" a success
     * toast follows and the screen closes. A parse failure shows the generic error text.
     */
    HttpCallBack httpCallBack = new HttpCallBack() {
        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            showWait(false);
            Log.e("error", "==" + t);
            try {
                String json = t;
                // the server sends "null" where an object is expected
                if (t.contains("\"null\"")) {
                    json = t.replace("\"null\"", "{}");
                    TLog.error("返回替换后" + json);
                }
                NoxResponse response = JSON.parseObject(json, NoxResponse.class);
                showToast(response.getMessage());
                if (response.getCode().equals("200")) {
                    showToast("发布成功");
                    finish();
                }
            } catch (Exception e) {
                Log.e("error", "數據解析出錯");
                AppContext.showToast(getString(R.string.errormessage));
            }
            showWait(false);
        }

        // A network failure shows the status code and closes the wait dialog.
        public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
            AppContext.showToast("網絡出錯" + statusCode);
            showWait(false);
        }
    };

    /**
     * Compresses pics[position], then moves on to the next picture, so pictures are handled
     * strictly one at a time. The upload starts only after the last real picture, at index
     * pics.size() - 2. With three pictures (four entries) the chain runs 0, 1, 2 and then calls
     * uploadNewPhoto.
     */
    public void compressImage(final int position) {
        File filetemp_camera = new File(pics.get(position).getImageFilePath());
        // Set before compression starts; onError leaves it untouched.
        pics.get(position).setFile1(filetemp_camera);
        Luban.get(this)

                .load(filetemp_camera)

                .putGear(Luban.THIRD_GEAR)

                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                        showWait(true);

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is decoded and turned by the angle readPictureDegree
                        // reports; a zero angle skips toturn.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        int degree = ImageUtilsyasuo.readPictureDegree(file.getPath());
                        if (degree != 0) {
                            bitmap = ImageUtilsyasuo.toturn(degree, bitmap);
                        }
                        // No separator follows tempImage, so the file is written straight into the
                        // external storage root under a name that starts with tempImage, followed
                        // by the time stamp and suffix.
                        String pathb = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tempImage";
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        // The suffix is 1 to 100, because Math.random() is below 1.0, so 1.0 +
                        // 0.999… * 100.0 truncates to 100 at most. It tells apart files made
                        // within the same second.
                        String time = sdf.format(new Date()) + (int) (1.0 + Math.random() * 100.0);
                        String path = pathb + time + ".jpg";
                        File file1 = new File(path);
                        BufferedOutputStream bos = null;
                        try {
                            bos = new BufferedOutputStream(new FileOutputStream(file1));
                            // Writes the possibly rotated bitmap as a full-quality JPEG; the
                            // stream is closed on success here and in the catch when writing
                            // fails.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            bos.flush();
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Not written: the picture is sent as Luban compressed it, as CameraActivity does.
                            file1 = file;
                            if (bos != null) {
                                try {
                                    bos.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }

                        // Replaces the original file set at the start with the rewritten copy, or
                        // with Luban's output when writing failed.
                        pics.get(position).setFile1(file1);
                        // the last entry is the "add" placeholder
                        if (!(position == pics.size() - 2)) {
                            compressImage(position + 1);
                        } else {
                            uploadNewPhoto();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error does not stop the chain: the entry keeps its
                        // original file, and the next picture or the upload follows.
                        Log.e("error", "压缩出错" + e.getMessage());
                        if (!(position == pics.size() - 2)) {
                            compressImage(position + 1);
                        } else {
                            uploadNewPhoto();
                        }
                    }

                }).launch();


    }
}
