/*
 * Downloads a file named by the intent extras "downloadUrl" and "filename" into a "school" folder
 * on external storage and shows progress in a custom notification. onCreate hands the launching
 * intent to download, which resolves the target file, posts the progress notification with a
 * cancel button and its broadcast receiver, then starts a worker thread. The worker creates the
 * folder and file, rejects names that resolve outside the folder, and streams the body in
 * downloadUpdateFile while updating the shared notification's progress bar. Its outcome goes as a
 * message to updateHandler on the main thread, which posts a finished or failed notice and, on
 * success, asks the media scanner to index the file. The notification and the connection fields
 * are shared by the worker thread, the handler and the receiver.
 */
package com.bririlin.wisdomschool.mainview;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.bririlin.wisdomschool.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件，并在通知栏显示下载进度
 */
public class NotificationActivity extends Activity {
    NotificationManager notificationManager;
    /**
     * Progress updates from the worker thread change this object's contentView in place; the
     * handler and the receiver replace it with a plain notice.
     */
    Notification notification;
    String downloadUrl; // 下载路径
    String filename;
    String absolutePath;
    /* 定义Notification的ID */
    private static final int NOTIFICATION_ID = 12;
    /**
     * The cancel button's PendingIntent and the receiver's filter both use this action, so the two
     * must match.
     */
    public static final String ACTION_BTN = "com.qurk.notification.download";
    public static final String INTENT_NAME = "btnid";
    public static final String ACTION_MEDIA_SCANNER_SCAN_DIR = "android.intent.action.MEDIA_SCANNER_SCAN_DIR";

    /**
     * Values of Message.what sent from the worker to updateHandler.
     */
    private static final int DOWNLOAD_COMPLETE = 0; // 下载完成
    private static final int DOWNLOAD_FAIL = 1;// 下载失败

    /*
     * 按钮编号,用于识别广播,每个按钮广播的主要区别就在于编号不一样
     */
    public static final int INTENT_BTN_CANCEL = 1;

    NotificationCompat.Builder builder;
    NotificationBroadcastReceiver mReceiver;
    public static Intent upintent;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_main);
        // A missing "filename" extra makes the File constructor in download throw
        // NullPointerException here; a missing URL fails later in the worker instead.
        download(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered on the application context, which outlives this activity, so
        // it has to be removed here; the call does nothing when none is registered.
        unregisterReceiver();
    }

    // 显示通知
    private void notification() {
        // Removing any earlier receiver first keeps a repeated call from leaving two receivers
        // registered.
        unregisterReceiver();
        initReceiver();
        // 获取RemoteViews
        RemoteViews remoteViews = new RemoteViews(getPackageName(),
                R.layout.update_notification_item);

        // 初始化Intent
        Intent intent = new Intent(ACTION_BTN);
        intent.putExtra(INTENT_NAME, INTENT_BTN_CANCEL);

        // Request code INTENT_BTN_CANCEL together with FLAG_UPDATE_CURRENT reuses one PendingIntent
        // and refreshes its extras.
        PendingIntent intentpi = PendingIntent.getBroadcast(this,
                INTENT_BTN_CANCEL, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The btn_login view in the notification layout is the cancel button.
        remoteViews.setOnClickPendingIntent(R.id.btn_login, intentpi);

        builder = new NotificationCompat.Builder(this);

        builder.setAutoCancel(true);

        builder.setContent(remoteViews);
        builder.setSmallIcon(R.drawable.logo_1);

        notification = builder.build();

        // Text is set on the built notification's contentView. Progress updates later change this
        // same object and post it again under NOTIFICATION_ID, replacing the earlier one.
        notification.contentView.setTextViewText(R.id.notify_updata_values_tv,
                "正在下载");

        notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Later progress and result notices reuse NOTIFICATION_ID, so each one replaces this
        // notice instead of adding another.
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    // 注册广播
    private void initReceiver() {
        mReceiver = new NotificationBroadcastReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_BTN);

        // Registered on the application context, so it stays active until unregisterReceiver
        // runs, at the latest in onDestroy.
        getApplicationContext().registerReceiver(mReceiver, intentFilter);
    }

    // 卸载广播
    private void unregisterReceiver() {
        // Nulling the field after unregistering makes a second call a no-op.
        if (mReceiver != null) {
            getApplicationContext().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    // 获得传过来的变量 下载地址和文件名
    public void download(Intent intent) {
        upintent = new Intent();
        upintent.setClass(this, MainActivity.class);
        downloadUrl = intent.getStringExtra("downloadUrl");
        filename = intent.getStringExtra("filename");
        // 得到下载后的文件
        updateDir = new File(Environment.getExternalStorageDirectory(),
                "school");
        // For example, filename "a.apk" gives school/a.apk under the external storage root.
        updateFile = new File(updateDir.getPath(), filename);
        Log.e("error", "AbsolutePath==" + updateFile.getAbsolutePath() +
                " Name==" + updateFile.getName());
        // Kept so scanFileAsync can name the file once the download has finished.
        absolutePath = updateFile.getAbsolutePath();
        // 显示通知
        notification();
        // 开启线程用于下载
        new Thread(new updateRunnable()).start();
    }

    // 广播事件接受
    class NotificationBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(ACTION_BTN)) {

                // 获得按钮编号
                int btn_id = intent.getIntExtra(INTENT_NAME, 0);
                switch (btn_id) {
                    case INTENT_BTN_CANCEL:
                        Log.e("error", "点击了");
                        // Pressing the button posts a failure notice, stops the connection, and
                        // then cancels NOTIFICATION_ID, which removes that notice again.
                        notification = new Notification.Builder(NotificationActivity.this)
                                .setAutoCancel(true).setContentTitle(filename)
                                .setContentText("下载失败").setSmallIcon(R.drawable.logo_1)
                                .setWhen(System.currentTimeMillis()).build();
                        notificationManager.notify(NOTIFICATION_ID, notification);
                        // The shared connection is the one opened by the worker thread in
                        // downloadUpdateFile.
                        if (httpConnection != null) {
                            httpConnection.disconnect();
                        }
                        notificationManager.cancel(NOTIFICATION_ID);
                        break;
                }

            }
        }

    }

    // 保存文件的对象
    private File updateDir = null;
    private File updateFile = null;

    /**
     * 创建一个用于下载文件的线程
     */
    class updateRunnable implements Runnable {
        /**
         * The message is obtained when the runnable is constructed in download, and what is set
         * before it is sent.
         */
        Message message = updateHandler.obtainMessage();

        @Override
        public void run() {
            message.what = DOWNLOAD_COMPLETE;
            try {
                if (!updateDir.exists()) {
                    updateDir.mkdirs();
                }
                // A name such as "../x" resolves to x beside the school folder, fails this check
                // and is reported as DOWNLOAD_FAIL before any file is created.
                if (!isInsideDir(updateDir, updateFile)) {
                    throw new IOException("invalid file name: " + filename);
                }
                if (!updateFile.exists()) {
                    updateFile.createNewFile();
                }
                long downloadSize = downloadUpdateFile(downloadUrl, updateFile);
                // A download that yields zero bytes sends no message, so neither the finished nor
                // the failed notice is posted.
                if (downloadSize > 0) {
                    // 下载成功
                    updateHandler.sendMessage(message);
                }
            } catch (Exception ex) {
                // Any exception, such as a malformed or missing URL, a 404, or a read or write
                // error, ends as DOWNLOAD_FAIL.
                ex.printStackTrace();
                message.what = DOWNLOAD_FAIL;
                // 下载失败
                updateHandler.sendMessage(message);
            }
        }
    }

    /**
     * The trailing separator stops a sibling such as school2/x from passing as inside school; the
     * folder itself also fails, since its canonical path lacks that separator.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Created while the activity is constructed on the main thread, so this Handler runs
     * handleMessage on the main looper, where the notices and broadcasts are issued.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 下载完成
                case DOWNLOAD_COMPLETE:
                    // A plain notice under the same id replaces the custom progress layout.
                    notification = new Notification.Builder(NotificationActivity.this)
                            .setAutoCancel(true).setContentTitle(filename)
                            .setContentText("下载完成").setSmallIcon(R.drawable.logo_1)
                            .setWhen(System.currentTimeMillis()).build();
                    notificationManager.notify(NOTIFICATION_ID, notification);
                    if (httpConnection != null) {
                        httpConnection.disconnect();
                    }
                    scanFileAsync();
                    break;
                // 下载失败
                case DOWNLOAD_FAIL:

                    notification = new Notification.Builder(NotificationActivity.this)
                            .setAutoCancel(true).setContentTitle(filename)
                            .setContentText("下载失败").setSmallIcon(R.drawable.logo_1)
                            .setWhen(System.currentTimeMillis()).build();
                    notificationManager.notify(NOTIFICATION_ID, notification);
                    if (httpConnection != null) {
                        httpConnection.disconnect();
                    }
                    break;
                default:
                    if (httpConnection != null) {
                        httpConnection.disconnect();
                    }
                    break;
            }

        }

    };

    /**
     * Assigned by the worker thread in downloadUpdateFile and read from the main thread by the
     * handler and the receiver.
     */
    HttpURLConnection httpConnection = null;

    /**
     * Returns the number of bytes written to saveFile; a 404 or an I/O error propagates to the
     * caller, and the finally block disconnects and closes both streams on either path.
     */
    public long downloadUpdateFile(String downloadUrl, File saveFile)
            throws Exception {

        InputStream is = null;
        FileOutputStream fos = null;
        long count = 0;

        try {
            URL url = new URL(downloadUrl);
            httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setConnectTimeout(10 * 1000);
            httpConnection.setReadTimeout(20 * 1000);
            // Asks for an uncompressed body so the content length counts the same bytes the loop
            // reads, which the percentage divides by.
            httpConnection.setRequestProperty("Accept-Encoding", "identity");
            httpConnection.connect();

            // This is -1 when the server sends no length.
            int updateTotalSize = httpConnection.getContentLength();

            // Only 404 is checked here; other error statuses make getInputStream throw.
            if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new Exception("fail!");
            }
            // 从服务器返回的输入流
            is = httpConnection.getInputStream();
            // false truncates any earlier content instead of appending to it.
            fos = new FileOutputStream(saveFile, false);

            // 每次读取到的内容
            byte[] buffer = new byte[4096];

            // 每次读取到的内容大小
            int readsize = 0;
            // 已通知的进度百分比
            int downCount = 0;
            // 已经读取到的总大小
            long totalreadSize = 0;

            // 循环读取流中的数据
            while ((readsize = is.read(buffer)) > 0) {
                // 将读取到数据写入文件
                fos.write(buffer, 0, readsize);
                totalreadSize += readsize;

                // 为了防止频繁的通知导致应用吃紧，百分比增加2才通知一次
                if ((downCount == 0)
                        || (int) (totalreadSize * 100 / updateTotalSize) - 2 > downCount) {
                    downCount += 2;

                    // Without a content length (-1) the percent is unknown: the bar is indeterminate.
                    notification.contentView.setProgressBar(R.id.notify_updata_progress,
                            100, downCount, updateTotalSize < 0);
                    notificationManager.notify(NOTIFICATION_ID, notification);
                }
            }
            // Assigned only after the stream reaches its end; an exception skips it and nothing is
            // returned.
            count = totalreadSize;
        } finally {
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }

        return count;
    }

    /**
     * Tells the media scanner to index the downloaded file at absolutePath.
     */
    public void scanFileAsync() {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(absolutePath)));
        sendBroadcast(scanIntent);
    }

    /**
     * Broadcasts the ACTION_MEDIA_SCANNER_SCAN_DIR action string for the given directory through
     * the caller's context.
     */
    public void scanDirAsync(Context ctx, String dir) {
        Intent scanIntent = new Intent(ACTION_MEDIA_SCANNER_SCAN_DIR);
        scanIntent.setData(Uri.fromFile(new File(dir)));
        ctx.sendBroadcast(scanIntent);
    }

}
