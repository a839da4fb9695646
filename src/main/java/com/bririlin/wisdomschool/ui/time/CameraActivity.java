/*
 * Lets the user write text, shown against a 140-character counter, and attach pictures, then sends
 * them as a new album entry or as an edit of an existing one, depending on the issueORedit extra.
 * The pics list backs the grid's adapter, with picture tiles followed by an add tile. The handler
 * given to that adapter handles the messages that open the picker or remove a tile. Submitting
 * runs compressImage from index 0, one picture per Luban callback, and stores a file on each tile.
 * After the last picture it calls uploadNewPhoto or photoSaveRequest, whose callbacks parse the
 * reply and, on code 200, broadcast a refresh and close the screen.
 */
package com.bririlin.wisdomschool.ui.time;

import android.Manifest;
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
import com.bririlin.api.auto.bean.ListYunBanner;
import com.bririlin.api.auto.bean.NoxResponse;
import com.bririlin.api.auto.bean.PhotoSaveRequest;
import com.bririlin.api.auto.bean.PhotoSelectList;
import com.bririlin.api.auto.bean.PhotoaddRequest;
import com.bririlin.wisdomschool.AppContext;
import com.bririlin.wisdomschool.AppParam;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.adapter.YunPicAdapter;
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

public class CameraActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    /**
     * Grid tiles in display order: picture tiles first, then an add tile when one has been
     * appended. compressImage treats index size-2 as the last picture, so the add tile is expected
     * to stay last.
     */
    public ArrayList<ListYunBanner> pics;

    @InjectView(R.id.rightrig)
    ImageView rightrig;
    @InjectView(R.id.right)
    LinearLayout right;
    @InjectView(R.id.content_tv)
    EditText contentTv;
    @InjectView(R.id.GridView)
    GridView GridView;
    private static final int REQUEST_IMAGE = 2;
    /**
     * Picture paths last returned by the picker, also passed back to it as the origin list. In
     * edit mode each server-side picture holds an "edit" placeholder here, and the handler's
     * removal uses the same index here as in pics.
     */
    private ArrayList<String> mSelectPath;
    YunPicAdapter adapter;
    String content;
    String phone;
    String appid;
    String name;
    String photoa;
    String photob;
    String photoc;
    String photod;
    String photoe;
    String photof;
    String photo_id;

    PhotoSelectList photoSelectList;

    @InjectView(R.id.text_number)
    TextView textNumber;

    String issueORedit;


    /**
     * Handles the messages for the adapter this handler is given to in initPic; arg1 carries the
     * index of the tapped tile.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Open-picker message: the index is stored in current, then permissions are
                // checked before the selector starts.
                case 0x00ca:
                    current = msg.arg1;
                    startTakePhotoByPermissions();
                    break;
                case 0x00cb:
                    current = msg.arg1;
                    // Removes by index from both lists, which keeps them in step only while the
                    // n-th tile and the n-th path are the same picture; e.g. arg1 = 1 drops the
                    // second tile and the second path.
                    pics.remove(current);
                    mSelectPath.remove(current);
                    adapter.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }

    };
    int current;
    /**
     * Caps both the picker's selection count and the number of upload slots, which are the six
     * named photoa to photof.
     */
    int maxNum=6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.inject(this);
        setTopTitle("云相册");
        setBackButton();

        right.setVisibility(View.VISIBLE);
        rightrig.setImageDrawable(this.getResources().getDrawable(R.drawable.submit_1));

        // Expected to be "issue" or "edit"; a null value here makes the equals calls in onCreate
        // and onClick throw NullPointerException.
        issueORedit = (String) getValue4Intent("issueORedit");
        photo_id = (String) getValue4Intent("photo_id");
        phone=new AppParam().getTelephone(this);
        name=new AppParam().getUsername(this);
        appid="123456";
        mSelectPath = new ArrayList<>();

        contentTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter only displays the length; e.g. 25 typed characters show "25/140".
                content=contentTv.getText().toString();
                textNumber.setText(content.length()+"/"+"140");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Must run before the edit branch, which inserts each server picture at pics.size() - 1
        // and so needs the add tile already in place.
        initPic();

        if (issueORedit.equals("issue")){

        }else if (issueORedit.equals("edit")){
            photoSelectList = (PhotoSelectList) getValue4Intent("photoSelectList");
            content = (String) getValue4Intent("content");

            contentTv.setText(content);

            //编辑获取图片
            if (!Utils.isEmpty(photoSelectList.getPhotoa())) {
                // Each non-empty server picture is slotted just before the add tile, keeping
                // server order: [add] becomes [a, add], then [a, b, add]. The tiles are flagged as
                // edit data, so onActivityResult keeps them and compressImage skips them.
                ListYunBanner addpic = new ListYunBanner();
                addpic.setIsmodify(true);
                addpic.setIseditdata(true);
                addpic.setImage_01(photoSelectList.getPhotoa());
                pics.add(pics.size() - 1, addpic);

                //网络图片在mSelectPath中用edit标识占位，选择图片返回时跳过这些路径
                mSelectPath.add("edit");
            }
            if (!Utils.isEmpty(photoSelectList.getPhotob())) {
                ListYunBanner addpic = new ListYunBanner();
                addpic.setIsmodify(true);
                addpic.setIseditdata(true);
                addpic.setImage_01(photoSelectList.getPhotob());
                pics.add(pics.size() - 1, addpic);
                mSelectPath.add("edit");
            }
            if (!Utils.isEmpty(photoSelectList.getPhotoc())) {
                ListYunBanner addpic = new ListYunBanner();
                addpic.setIsmodify(true);
                addpic.setIseditdata(true);
                addpic.setImage_01(photoSelectList.getPhotoc());
                pics.add(pics.size() - 1, addpic);
                mSelectPath.add("edit");
            }
            if (!Utils.isEmpty(photoSelectList.getPhotod())) {
                ListYunBanner addpic = new ListYunBanner();
                addpic.setIsmodify(true);
                addpic.setIseditdata(true);
                addpic.setImage_01(photoSelectList.getPhotod());
                pics.add(pics.size() - 1, addpic);
                mSelectPath.add("edit");
            }
            if (!Utils.isEmpty(photoSelectList.getPhotoe())) {
                ListYunBanner addpic = new ListYunBanner();
                addpic.setIsmodify(true);
                addpic.setIseditdata(true);
                addpic.setImage_01(photoSelectList.getPhotoe());
                pics.add(pics.size() - 1, addpic);
                mSelectPath.add("edit");
            }
            if (!Utils.isEmpty(photoSelectList.getPhotof())) {
                ListYunBanner addpic = new ListYunBanner();
                addpic.setIsmodify(true);
                addpic.setIseditdata(true);
                addpic.setImage_01(photoSelectList.getPhotof());
                pics.add(pics.size() - 1, addpic);
                mSelectPath.add("edit");
            }

            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Starts the grid with a single add tile and hands this list to a new adapter; later changes
     * are made on the same list and shown through notifyDataSetChanged.
     */
    public void initPic() {
        pics = new ArrayList<>();
        ListYunBanner addpic = new ListYunBanner();
        addpic.setIsadd(true);
        pics.add(addpic);
        adapter = new YunPicAdapter(this, handler, 0, pics);
        GridView.setAdapter(adapter);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.right)
    public void onClick() {
        content=contentTv.getText().toString();
        // Issue mode requires text and at least one picture; edit mode requires only a picture.
        // pics.size() > 1 means at least one tile besides the add tile; e.g. [p1, add] has size 2
        // and passes.
        if (issueORedit.equals("issue")){
            if (Utils.isEmpty(content)){
                showToast("请输入内容");
            }else {
                if (pics.size()>1){
                    showWait(true);
                    // Starts the per-picture chain; the wait dialog stays up until an HTTP
                    // callback or a failure hides it.
                    compressImage(0);
                }else {
                    showToast("请上传图片");
                }
            }
        }else if (issueORedit.equals("edit")){
            if (pics.size()>1){
                showWait(true);
                compressImage(0);
            }else {
                showToast("请上传图片");
            }
        }
    }

    /**
     * @param
     * @Description:检查相机和存储权限后启动图片选择器
     * @return: void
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
            // Request code 1 with a rationale; the outcome arrives through onPermissionsGranted or
            // onPermissionsDenied below.
            EasyPermissions.requestPermissions(this, "请求获取相机权限", 1, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        try {
            // Any exception from opening the selector is reported as a toast instead of closing
            // the screen.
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
     * @param
     * @Description:图片选择器启动
     * @return: void
     */
    public void pickImage() {
        // Multi-select with a camera entry, limited to maxNum, with mSelectPath as the
        // already-selected list; the result comes back in onActivityResult under REQUEST_IMAGE.
        MultiImageSelector selector = MultiImageSelector.create(this);
        selector.showCamera(true);
        selector.count(this.maxNum);
        selector.multi();
        selector.origin(mSelectPath);
        selector.start(this, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any result with RESULT_OK is read as a picker result; any
        // other result code, such as a cancel, leaves the grid unchanged.
        if (resultCode == RESULT_OK) {

            //此处判断为编辑相册接口所特有
            for (int i=0;i<pics.size();i++){
                // Drops every tile not flagged as edit data, the add tile included, and restarts
                // the scan from index 0 after each removal (i = -1, then i++). E.g. [s1, p1, add]:
                // p1 goes, then add, leaving [s1]. Server pictures stay at the front, and the
                // picked ones are rebuilt below.
                if (!pics.get(i).iseditdata()){
                    pics.remove(i);
                    i=-1;
                }
            }

            // 获取返回的图片列表
            mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            Log.e("error","图片张数："+mSelectPath.size());
            Bitmap bitmap = null;
            // mSelectPath now holds the picker's list; entries equal to "edit" are skipped when
            // tiles are built.
            for (int i = 0; i < mSelectPath.size(); i++) {
                Log.e("error",mSelectPath.get(i));
                if (!mSelectPath.get(i).equals("edit")){
                    ListYunBanner addpic = new ListYunBanner();
                    bitmap = BitmapFactory.decodeFile(mSelectPath.get(i), ImageUtils.getBitmapOption(3));
                    addpic.setBitmap(bitmap);
                    // The path is kept so compressImage can open the file on submit.
                    addpic.setImageFilePath(mSelectPath.get(i));
                    addpic.setIsmodify(true);
                    addpic.setIsadd(false);
                    pics.add(addpic);
                }
            }
            // An add tile is appended while the list holds fewer than seven tiles. E.g. one server
            // picture plus four picked gives five tiles, and the add tile makes six; six pictures
            // still get one, making seven.
            if (pics.size() < 7) {
                ListYunBanner addpic = new ListYunBanner();
                addpic.setIsadd(true);
                pics.add(addpic);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * @param
     * @Description: 用户首次添加图片
     * @return: void
     */
    private void uploadNewPhoto() {
        List<FileItem> fileItems = new LinkedList<>();
        try {
            PhotoaddRequest request = new PhotoaddRequest();
            // Upload slots are taken by tile position. With more than six tiles only the first six
            // count; otherwise every tile but the last counts. E.g. [p1, p2, add] gives 2, and
            // seven tiles give 6. Index 0 becomes photoa and index 5 becomes photof, each with the
            // file compressImage stored.
            int picCount = pics.size() > maxNum ? maxNum : pics.size() - 1;
            for (int i = 0; i < picCount; i++) {
                if (0 == i) {
                    fileItems.add(new FileItem("photoa", pics.get(i).getFile1()));
                }
                if (1 == i) {
                    fileItems.add(new FileItem("photob", pics.get(i).getFile1()));
                }
                if (2 == i) {
                    fileItems.add(new FileItem("photoc", pics.get(i).getFile1()));
                }
                if (3 == i) {
                    fileItems.add(new FileItem("photod", pics.get(i).getFile1()));
                }
                if (4 == i) {
                    fileItems.add(new FileItem("photoe", pics.get(i).getFile1()));
                }
                if (5 == i) {
                    fileItems.add(new FileItem("photof", pics.get(i).getFile1()));
                }
            }
            request.setPhone(phone);
            request.setAppid(appid);
            request.setName(name);
            request.setContent(content);
            // Sends the text fields and the files together; the reply is handled by httpCallBack.
            QuarkApi.HttpuploadFile(request, fileItems, httpCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building the request only hides the wait dialog; nothing is sent and
            // the screen stays open.
            showWait(false);
        }
    }

    HttpCallBack httpCallBack = new HttpCallBack() {
        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            showWait(false);
            Log.e("error","=="+t);
            TLog.error(t+"发布相册");
            try {
                // Every quoted "null" in the reply, a string value written as null, is replaced by
                // an empty object before fastjson parses it.
                if (t.contains("\"null\"")){
                    t = t.replace("\"null\"","{}");
                    TLog.error("返回替换后"+t);
                }
                NoxResponse albumResponse = JSON.parseObject(t, NoxResponse.class);
                showToast(albumResponse.getMessage());
                // Only code "200" broadcasts the photoreceiver refresh and closes the screen.
                // Other codes leave it open after showing the server message. A parse failure or a
                // null code lands in the catch and is only logged.
                if (albumResponse.getCode().equals("200")){
                    showToast("上传成功");
                    Intent intent=new Intent("photoreceiver");
                    intent.putExtra("operation","refresh");
                    sendBroadcast(intent);
                    finish();
                }
            } catch (Exception e) {
                Log.e("error","數據解析出錯");
            }
            showWait(false);
        }

        // Network failures show the error number and keep the screen open so the user can submit
        // again.
        public void onFailure(int errorNo, Header[] headers, byte[] responseBody, Throwable error) {
            AppContext.showToast("網絡出錯" + errorNo);
            showWait(false);
        }
    };

    /**
     * @param
     * @Description: 编辑相册
     * @return: void
     */
    private void photoSaveRequest() {
        List<FileItem> fileItems = new LinkedList<>();
        try {

            int picCount = pics.size() > maxNum ? maxNum : pics.size() - 1;

            for (int i = 0; i < picCount; i++) {
                if (0 == i) {
                    fileItems.add(new FileItem("photoa", pics.get(i).getFile1()));
                }
                if (1 == i) {
                    fileItems.add(new FileItem("photob", pics.get(i).getFile1()));
                }
                if (2 == i) {
                    fileItems.add(new FileItem("photoc", pics.get(i).getFile1()));
                }
                if (3 == i) {
                    fileItems.add(new FileItem("photod", pics.get(i).getFile1()));
                }
                if (4 == i) {
                    fileItems.add(new FileItem("photoe", pics.get(i).getFile1()));
                }
                if (5 == i) {
                    fileItems.add(new FileItem("photof", pics.get(i).getFile1()));
                }
            }

            PhotoSaveRequest request = new PhotoSaveRequest();
            request.setPhone(phone);
            request.setAppid(appid);
            // Same slot mapping as uploadNewPhoto; photo_id from the intent identifies the entry
            // being edited.
            request.setPhoto_id(photo_id);
            request.setName(name);
            request.setContent(content);
            QuarkApi.HttpuploadFile(request, fileItems, httpCallSave);
        } catch (Exception e) {
            e.printStackTrace();
            showWait(false);
        }
    }

    HttpCallBack httpCallSave = new HttpCallBack() {
        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            showWait(false);
            Log.e("error","=="+t);
            TLog.error(t+"发布相册");
            try {
                if (t.contains("\"null\"")){
                    t = t.replace("\"null\"","{}");
                    TLog.error("返回替换后"+t);
                }
                NoxResponse albumResponse = JSON.parseObject(t, NoxResponse.class);
                showToast(albumResponse.getMessage());
                if (albumResponse.getCode().equals("200")){
                    showToast("编辑成功");
                    Intent intent=new Intent("photoreceiver");
                    intent.putExtra("operation","refresh");
                    sendBroadcast(intent);
                    finish();
                }
            } catch (Exception e) {
                Log.e("error","數據解析出錯");
            }
            showWait(false);
        }

        public void onFailure(int errorNo, Header[] headers, byte[] responseBody, Throwable error) {
            AppContext.showToast("網絡出錯" + errorNo);
            showWait(false);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The compression callbacks test pics for null, so a chain still running after this stops
        // at its next callback.
        pics=null;
    }

    /**
     * Handles one tile and, from its Luban callback, calls itself for the next, so pictures are
     * processed one at a time and in order. The chain ends at index pics.size() - 2, the tile
     * before the add tile. With [p1, p2, add], position 0 hands on to 1, and 1 triggers the
     * upload.
     */
    public void compressImage(final int position) {
        // A picture the edited entry already has is on the server, not on the device: there is no
        // file to compress or send, so its slot is left out of the upload and the server keeps it.
        if (pics.get(position).iseditdata()) {
            // Only onCreate's edit branch flags tiles as edit data, so ending the chain here goes
            // straight to photoSaveRequest.
            if (position != pics.size() - 2) {
                compressImage(position + 1);
            } else {
                photoSaveRequest();
            }
            return;
        }
        File filetemp_camera = new File(pics.get(position).getImageFilePath());
        // Stored before compressing: if Luban reports an error, this original file stays on the
        // tile and is what gets uploaded.
        pics.get(position).setFile1(filetemp_camera);
        Luban.get(this)
                .load(filetemp_camera)//传人要压缩的图片
                .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                        showWait(true);
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The screen was closed while compressing (onDestroy drops pics).
                        if (pics == null) return;
                        // The compressed file is decoded in full, turned by the degree
                        // ImageUtilsyasuo reads from it when that degree is non-zero, and written
                        // out again below.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        int degree = ImageUtilsyasuo.readPictureDegree(file.getPath());
                        if (degree != 0) {
                            bitmap = ImageUtilsyasuo.toturn(degree, bitmap);
                        }
                        // No separator follows tempImage, so the files land directly in the
                        // storage root with names beginning with tempImage.
                        String pathb = Environment.getExternalStorageDirectory()
                                .getAbsolutePath() + "/tempImage";
                        // The name is a 14-digit yyyyMMddHHmmss stamp plus a random 1 to 100.
                        // Math.random()*100 lies in [0,100), and adding 1 then casting gives 1 to
                        // 100. The tile's position keeps two images of one upload apart when they
                        // are written in the same second and draw the same number.
                        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (int) (1 + Math.random() * (100 - 1 + 1));
                        String path = pathb + timeStamp + "_" + position + ".jpg";
                        File file1 = new File(path);
                        BufferedOutputStream bos = null;
                        try {
                            bos = new BufferedOutputStream(
                                    new FileOutputStream(file1));
                            // Re-encoded at JPEG quality 100, so this step only bakes in the
                            // rotation. compress reports a failed write by returning false.
                            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)) {
                                throw new IOException("写入失败");
                            }
                            bos.flush();
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Not written: the tile sends the picture as Luban compressed it.
                            file1 = file;
                        } finally {
                            // Also closes the stream when writing failed; a second close does nothing.
                            try {
                                if (bos != null) bos.close();
                            } catch (IOException e) {
                            }
                        }
                        // Replaces the original file set before compressing; the uploads read this
                        // through getFile1.
                        pics.get(position).setFile1(file1);


                        if (position != pics.size()- 2) {
                            compressImage(position + 1);
                        } else {//所有图片已处理完
                            // Here the request is chosen by mode, unlike the edit-data branch at
                            // the top, which calls photoSaveRequest in either mode.
                            if (issueORedit.equals("edit")){
                                photoSaveRequest();
                            }else {
                                uploadNewPhoto();//最后再去调接口
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (pics == null) return;
                        // A failed compression does not stop the chain: the tile keeps its
                        // original file, and the next position or the upload follows as on
                        // success.
                        Log.e("error","压缩出错"+e.getMessage());
                        // 当压缩过程出现问题时调用


                        if (position != pics.size()- 2) {
                            compressImage(position + 1);
                        } else {
                            if (issueORedit.equals("edit")){
                                photoSaveRequest();
                            }else {
                                uploadNewPhoto();
                            }
                        }
                    }
                }).launch();
    }

}
