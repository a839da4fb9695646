/*
 * Settings screen that opens the help, feedback and about screens, clears and reports the app
 * cache, checks for a newer version and logs out. onCreate reads the phone number and the
 * TelephonyManager device id into fields, which versionRequest later sends. handlerversion stores
 * the parsed reply in the shared response field. showUpdateDialog, startUpdatePermissions and
 * onPermissionsGranted read that field for the version name and the download url. Starting
 * UpdateService needs an SD card and the write-storage permission, and EasyPermissions requests
 * the permission when it is missing.
 */
package com.bririlin.wisdomschool.ui.me;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.bririlin.api.auto.bean.VersionRequest;
import com.bririlin.api.auto.bean.VersionResponse;
import com.bririlin.wisdomschool.AppContext;
import com.bririlin.wisdomschool.AppParam;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.api.ApiResponse;
import com.bririlin.wisdomschool.api.remote.QuarkApi;
import com.bririlin.wisdomschool.base.BaseActivity;
import com.bririlin.wisdomschool.mainview.MainActivity;
import com.bririlin.wisdomschool.ui.userinfo.LoginActivity;
import com.bririlin.wisdomschool.ui.widget.CustomDialog;
import com.bririlin.wisdomschool.update.UpdateService;
import com.bririlin.wisdomschool.util.DialogHelp;
import com.bririlin.wisdomschool.util.FileUtils;
import com.bririlin.wisdomschool.util.MethodsCompat;
import com.bririlin.wisdomschool.util.TLog;
import com.bririlin.wisdomschool.util.UIHelper;
import com.bririlin.wisdomschool.util.Utils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.List;

import org.kymjs.kjframe.http.HttpConfig;

import pub.devrel.easypermissions.EasyPermissions;

public class SettingActivity extends BaseActivity implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks {

    /**
     * did keeps its initial text if the device-id lookup in onCreate throws; app_id is the fixed
     * value sent with each version request.
     */
    String phone,did="获取不到",app_id="school",version_id;
    @InjectView(R.id.help_ly)
    LinearLayout helpLy;
    @InjectView(R.id.feedback_ly)
    LinearLayout feedbackLy;
    @InjectView(R.id.clear_ly)
    LinearLayout clearLy;
    @InjectView(R.id.us_ly)
    LinearLayout usLy;
    @InjectView(R.id.virsion_ly)
    LinearLayout virsionLy;
    @InjectView(R.id.exit_ly)
    LinearLayout exitLy;
    @InjectView(R.id.hc_size)
    TextView hcSize;
    @InjectView(R.id.version_number)
    TextView versionNumber;
    /**
     * Set by handlerversion on each reply that parses, and read by the update dialog and both
     * service-start paths, so those must run after a check.
     */
    VersionResponse response;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Injection has to follow setContentView, because the views are looked up in the inflated
        // layout, and precede calculateCacheSize and the version label, which use hcSize and
        // versionNumber.
        ButterKnife.inject(this);
        setTopTitle("设置");
        setBackButton();
        AppParam ap = new AppParam();
        phone = ap.getTelephone(SettingActivity.this);
        // getDeviceId throws without the phone-state permission; the exception is only logged,
        // leaving did at its default.
        try {
            TelephonyManager mTm = (TelephonyManager) this.getSystemService(
                    Context.TELEPHONY_SERVICE);
            did = mTm.getDeviceId();
        } catch (Exception e) {
            Log.e("error", "没权限");
        }
        calculateCacheSize();
        versionNumber.setText( Utils.getVersion(SettingActivity.this));
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }


    /**
     * Unwraps the body with ApiResponse.get and parses it. Code "200" opens showUpdateDialog, and
     * any other code shows a message dialog whose button does nothing. A parse error or a null
     * code lands in the catch and shows the generic error toast. Every path then hides the wait
     * indicator that versionRequest showed.
     */
    private final AsyncHttpResponseHandler handlerversion = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {
            String dataStr = ApiResponse.get(responseBody);
            try {
                response = JSON.parseObject(dataStr, VersionResponse.class);
                if (response.getCode().equals("200")) {
                    showUpdateDialog();
                } else {
                    DialogHelp.getMessageDialog(SettingActivity.this, "亲,您当前已经是最新版本啦~", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }).show();
                }
                TLog.error("返回结果："+dataStr);
            } catch (Exception e) {
                TLog.error("json解析出错");
                AppContext.showToast(getString(R.string.errormessage));
            }

            showWait(false);
        }

        // Shows the generic error and hides the indicator; response keeps its earlier value.
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                              Throwable error) {
            AppContext.showToast(getString(R.string.errormessage));
            showWait(false);
        }
    };

    /**
     * Reached through the injector's debounced listeners; an id not matched by the switch does
     * nothing.
     */
    @OnClick({R.id.help_ly, R.id.feedback_ly, R.id.clear_ly, R.id.us_ly, R.id.virsion_ly, R.id
            .exit_ly})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.help_ly:
                startActivityByClass(UseHelpActivity.class);
                break;
            case R.id.feedback_ly:
                startActivityByClass(FeedbackActivity.class);
                break;
            case R.id.clear_ly: // 清空缓存
                // The cache is cleared only after the user confirms, and the label is set straight
                // to 0KB without recomputing.
                DialogHelp.getConfirmDialog(SettingActivity.this, "是否清空缓存?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        UIHelper.clearAppCache(SettingActivity.this);
                        hcSize.setText("0KB");
                    }
                }).show();
                break;
            case R.id.us_ly:
                startActivityByClass(AboutUsActivity.class);
                break;
            case R.id.virsion_ly: // 检查新版本
                versionRequest();
                break;
            case R.id.exit_ly: // 退出程序
                exitApp();
                break;
        }

    }

    /**
     * After confirmation, opens the login screen and finishes this activity and, if one is held,
     * the MainActivity instance, so neither stays on the back stack.
     */
    private void exitApp() {
        AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.setTitle("退出提示");
        dlg.setMessage("是否确定退出？");
            dlg.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    startActivityByClass(LoginActivity.class);
                    if (MainActivity.instance != null) {
                        MainActivity.instance.finish();
                    }
                    finish();
                }
            });
            dlg.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dlg.cancel();
                }
            });
        dlg.show();
    }

    /**
     * 获取版本
     */
    private void versionRequest() {
        // The version code is appended to an empty string to fit the request bean's string field.
        // showWait(true) comes after the request is queued, so a build error is only printed and
        // no indicator appears.
        try {
            VersionRequest rq=new VersionRequest();
            rq.setPhone(phone);
            rq.setApp_id(app_id);
            rq.setVersion_id(Utils.getVersionCode(this)+"");
            rq.setDid(did);
            QuarkApi.HttpRequestSchoolget(rq, handlerversion);
            showWait(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算缓存大小
     */
    private void calculateCacheSize() {
        // Sums the internal files and cache directories. When AppContext.isMethodsCompat accepts
        // the FROYO level, it also adds the external cache and the kjframe HTTP cache folder on
        // the SD card. An error in that part is logged and keeps the internal sum. A total of 0
        // leaves "0KB"; otherwise formatFileSize builds the label.
        long fileSize = 0;
        String cacheSize = "0KB";
        File filesDir = getFilesDir();
        File cacheDir = getCacheDir();
        fileSize += FileUtils.getDirSize(filesDir);
        fileSize += FileUtils.getDirSize(cacheDir);
        if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
            try {
                File externalCacheDir = MethodsCompat.getExternalCacheDir(this);
                fileSize += FileUtils.getDirSize(externalCacheDir);
                fileSize += FileUtils.getDirSize(new File(
                        org.kymjs.kjframe.utils.FileUtils.getSDCardPath() + File.separator + HttpConfig.CACHEPATH));
            } catch (Exception e) {
                TLog.error("获取缓存大小异常" + e.getMessage());
            }
        }
        if (fileSize > 0)
            cacheSize = FileUtils.formatFileSize(fileSize);
        hcSize.setText(cacheSize);
        Log.e("error", cacheSize + "M");
    }

    /**
     * Needs response set by a successful check. The positive button only dismisses, while the
     * negative one leads to the download.
     */
    public  void showUpdateDialog() {

        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("更新至版本: " + response.getData().getVersion_name());

        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("更新",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 开启更新服务UpdateService
                        if (org.kymjs.kjframe.utils.FileUtils.checkSDcard()) { // 首先判断是否存在SD卡
                            startUpdatePermissions();
                        } else{
                            Toast.makeText(SettingActivity.this,"SD卡不存在",Toast.LENGTH_SHORT).show();
                        }

                    }
                });
        builder.create().show();
    }
    //下载新版本
    private void startUpdatePermissions() {
        // If write-storage permission is held, UpdateService starts with the app-name resource id
        // as "titleId" and response's url as "apk_name". Otherwise EasyPermissions asks with
        // request code 10001, and the answer comes back through onPermissionsGranted or
        // onPermissionsDenied.
        String[] perms = { Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                Intent updateIntent = new Intent(this, UpdateService.class);
                updateIntent.putExtra("titleId", R.string.app_name);
                updateIntent.putExtra("apk_name", response.getData().getUrl());
                startService(updateIntent);
            } catch (Exception e) {
                Toast.makeText(SettingActivity.this, "无法更新,请正确授权", Toast.LENGTH_LONG).show();
            }
        } else {
            EasyPermissions.requestPermissions(this, "申请更新所需的权限", 10001,
                    perms);
        }
    }

    /**
     * Starts UpdateService with the same extras as startUpdatePermissions, once EasyPermissions
     * reports the grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        try {
            Intent updateIntent = new Intent(this, UpdateService.class);
            updateIntent.putExtra("titleId", R.string.app_name);
            updateIntent.putExtra("apk_name", response.getData().getUrl());
            startService(updateIntent);
        } catch (Exception e) {
            Toast.makeText(SettingActivity.this, "无法更新,请正确授权。", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * A denial leaves the update undone and only shows a toast.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(SettingActivity.this, "无法更新,请正确授权。", Toast.LENGTH_LONG).show();
    }

}
