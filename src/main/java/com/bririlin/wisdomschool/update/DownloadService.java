/*
 * Downloads one file named by the start intent into a school folder on external storage, on a
 * background thread, and shows its progress in a notification. onStartCommand sets the target
 * paths, posts the first notice and starts updateRunnable. The runnable calls downloadUpdateFile
 * and reports the outcome to updateHandler as a message. The handler, created with the service on
 * the main thread, swaps in a done or failed notice, stops the service and, on success, asks the
 * media scanner to index the file.
 */
package com.bririlin.wisdomschool.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.mainview.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {

    private static final int DOWNLOAD_COMPLETE = 0;
    private static final int DOWNLOAD_FAIL = 1;

    /**
     * Every notify call here uses this id, so the progress, done and failed notices overwrite one
     * another in a single entry.
     */
    private static final int NOTIFICATION_ID = 12;

    /**
     * Action string used by scanDirAsync to ask for a whole directory to be scanned.
     */
    public static final String ACTION_MEDIA_SCANNER_SCAN_DIR = "android.intent.action.MEDIA_SCANNER_SCAN_DIR";

    // 下载包保存路径
    private File updateDir = null;
    private File updateFile = null;

    private NotificationManager updateNotificationManager = null;
    private Notification updateNotification = null;

    /**
     * Built in onStartCommand and attached to every notice, so tapping any of them opens
     * MainActivity.
     */
    private PendingIntent updatePendingIntent = null;

    private Handler updateHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_COMPLETE:
                    updateNotification = new Notification.Builder(DownloadService.this)
                            .setAutoCancel(true)
                                    // 点击后消失
                            .setContentTitle(filename)
                                    // 设置下拉列表里的标题
                            .setContentText("下载完成")
                                    // 设置上下文内容
                            .setContentIntent(updatePendingIntent)
                            .setSmallIcon(R.drawable.logo_1) // 这里是图标id
                            .setWhen(System.currentTimeMillis()).build();
                    updateNotificationManager.notify(NOTIFICATION_ID, updateNotification);
                    stopSelf();
                    // Broadcasts the saved file's path to the media scanner so that the file shows
                    // up in media listings.
                    scanFileAsync();
                    break;
                case DOWNLOAD_FAIL:
                    // 下载失败
                    updateNotification = new Notification.Builder(DownloadService.this)
                            .setAutoCancel(true)
                                    // 点击后消失
                            .setContentTitle(filename)
                                    // 设置下拉列表里的标题
                            .setContentText("下载失败")
                                    // 设置上下文内容
                            .setContentIntent(updatePendingIntent)
                            .setSmallIcon(R.drawable.logo_1) // 这里是图标id
                            .setWhen(System.currentTimeMillis()).build();
                    updateNotificationManager.notify(NOTIFICATION_ID, updateNotification);
                    stopSelf();
                    break;
                // run only ever sends COMPLETE or FAIL, so this branch just stops the service.
                default:
                    stopSelf();
                    break;
            }
        }
    };
    /**
     * Opens the app when a notification of this service is tapped. This is static and replaced on
     * every onStartCommand, so a later start overwrites it for all instances.
     */
    public static Intent upintent;
    String downloadUrl;
    String filename;
    String absolutePath;
    public DownloadService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        upintent = new Intent();// 更新intent
        upintent.setClass(this, MainActivity.class);
        updatePendingIntent = PendingIntent.getActivity(this, 0, upintent, 0);
        // If downloadUrl is missing, new URL throws later in the thread and run reports a failure.
        downloadUrl = intent.getStringExtra("downloadUrl");
        filename = intent.getStringExtra("filename");
        // The file goes to <external storage>/school/<filename>; for example, "app.apk" gives
        // .../school/app.apk.
        updateDir = new File(Environment.getExternalStorageDirectory(), "school");
        updateFile = new File(updateDir.getPath(),filename);

        Log.e("error","AbsolutePath=="+updateFile.getAbsolutePath()+" "+("Name==")+updateFile.getName());
        // Kept so that scanFileAsync can name the file after the download finishes.
        absolutePath = updateFile.getAbsolutePath();

        // 创建通知
        updateNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // 定义通知栏展现的内容信息
        updateNotification = new Notification.Builder(this)
                .setAutoCancel(true)
                        // 点击后消失
                .setContentTitle(filename)
                        // 设置下拉列表里的标题
                .setContentText("正在下载")
                        // 设置上下文内容
                .setContentIntent(updatePendingIntent)
                .setSmallIcon(R.drawable.logo_1) // 这里是图标id
                .setWhen(System.currentTimeMillis()).build();
        updateNotificationManager.notify(NOTIFICATION_ID, updateNotification);
        // 开启一个新的线程下载
        new Thread(new updateRunnable()).start();// 这个是下载的重点，是下载的过程
        // Killed during a download, the service is started again with this same intent (never a
        // null one), so the download runs again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Streams the body of downloadUrl into saveFile, overwriting it, and returns the number of
     * bytes written. A 404 reply throws. The connection and both streams are closed in finally
     * whatever the outcome.
     */
    public long downloadUpdateFile(String downloadUrl, File saveFile) throws Exception {

        int downloadCount = 0;
        long totalSize = 0;
        HttpURLConnection httpConnection = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            httpConnection = (HttpURLConnection)new URL(downloadUrl).openConnection();
            // Waits up to 10 s to connect and 20 s between reads; a timeout throws out of this
            // method and run reports a failure.
            httpConnection.setConnectTimeout(10000);
            httpConnection.setReadTimeout(20000);
            // 请求不压缩的内容
            httpConnection.setRequestProperty("Accept-Encoding", "identity");
            httpConnection.connect();
            // Content length in bytes, or -1 when the server gives none; asking for identity
            // encoding above keeps it equal to the bytes read from the stream.
            int updateTotalSize = httpConnection.getContentLength();
            int responseCode = httpConnection.getResponseCode();

            if (responseCode == 404) {
                throw new Exception("fail!");
            }
            is = httpConnection.getInputStream();
            fos = new FileOutputStream(saveFile, false);
            byte buffer[] = new byte[4096];
            int readsize = 0;

            // read returns -1 at the end of the stream, which ends the loop.
            while ((readsize = is.read(buffer)) > 0) {
                fos.write(buffer, 0, readsize);
                totalSize += readsize;

                // The first chunk always updates the bar. After that it updates when the percent
                // exceeds downloadCount by more than 2, and each update raises downloadCount by
                // only 2. For example, after the first chunk downloadCount is 2; at 5 percent, 5 -
                // 2 = 3 > 2 raises it to 4, and at 7 percent to 6. So the bar trails the real
                // percent by about 2 and is redrawn about every 2 percent.
                if ((downloadCount == 0)
                        || (int)(totalSize * 100 / updateTotalSize) - 2 > downloadCount) {
                    downloadCount += 2;

                    Intent intentClick = new Intent(DownloadService.this, MainActivity.FoneReceiver.class);
                    intentClick.setAction("mainreceiver");
                    PendingIntent.getBroadcast(DownloadService.this, 0,
                            intentClick, PendingIntent.FLAG_ONE_SHOT);
                    Intent intentCancel = new Intent(DownloadService.this, MainActivity.FoneReceiver.class);
                    intentCancel.setAction("mainreceiver");
                    PendingIntent.getBroadcast(DownloadService.this, 0,
                            intentCancel, PendingIntent.FLAG_ONE_SHOT);

                    // A fresh RemoteViews replaces the notice's content view on each update before
                    // it is posted again.
                    updateNotification.contentView = new RemoteViews(
                            getPackageName(), R.layout.update_notification_item);
                    updateNotification.contentView.setTextViewText(R.id.notify_updata_values_tv,
                            "正在下载");
                    // Without a content length (-1) the percent is unknown: the bar is indeterminate.
                    updateNotification.contentView.setProgressBar(R.id.notify_updata_progress, 100,
                            downloadCount, updateTotalSize < 0);

                    updateNotificationManager.notify(NOTIFICATION_ID, updateNotification);
                }
            }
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
        return totalSize;
    }


    /**
     * Asks the media scanner, by broadcast, to index the file at absolutePath; this relies on
     * onStartCommand having set that path.
     */
    public void scanFileAsync() {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(absolutePath)));
        sendBroadcast(scanIntent);
    }



    /**
     * Compares canonical paths, which resolve ".." and links, and appends a separator so that a
     * sibling with the same prefix fails. For example, /sdcard/school2/a.apk does not start with
     * /sdcard/school/.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Works like scanFileAsync but for a directory, using the custom action above and the given
     * context.
     */
    public void scanDirAsync(Context ctx, String dir) {
        Intent scanIntent = new Intent(ACTION_MEDIA_SCANNER_SCAN_DIR);
        scanIntent.setData(Uri.fromFile(new File(dir)));
        ctx.sendBroadcast(scanIntent);
    }




    // 线程类
    class updateRunnable implements Runnable {
        /**
         * The message is obtained once per runnable. what starts as COMPLETE and is switched to
         * FAIL in the catch. A zero-byte download counts as a failure.
         */
        Message message = updateHandler.obtainMessage();

        public void run() {
            message.what = DOWNLOAD_COMPLETE;
            try {
                if (!updateDir.exists()) {// 创建上级目录
                    updateDir.mkdirs();
                }
                // A filename such as "../x.apk" resolves outside the school folder, so the
                // download is refused and reported as a failure.
                if (!isInsideDir(updateDir, updateFile)) {
                    throw new Exception("fail!");
                }
                // createNewFile leaves an existing file alone; downloadUpdateFile truncates it
                // anyway when it opens the stream.
                if (!updateFile.exists()) {// 创建文件
                    updateFile.createNewFile();
                }
                // 下载函数，返回文件大小
                long updateSize = downloadUpdateFile(downloadUrl, updateFile);

                if (updateSize > 0) {
                    // 下载成功
                    updateHandler.sendMessage(message);
                } else {
                    throw new Exception("fail!");
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                message.what = DOWNLOAD_FAIL;
                // 下载失败
                updateHandler.sendMessage(message);
            }
        }
    }

    /**
     * On a broadcast it shows a toast and stops the service. When the intent carries a type extra,
     * it also cancels the notification with that id.
     */
    public class NotificationBroadcastReceiver extends BroadcastReceiver {
        public static final String TYPE = "type";


        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(getApplicationContext(), "下载", Toast.LENGTH_LONG).show();


            stopSelf();
            //当需要取消后台通知的时候
            String action = intent.getAction();
            int type = intent.getIntExtra(TYPE, -1);
            if (type != -1) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(type);
            }
            if (action.equals("notification_clicked")) {
            }
            if (action.equals("notification_cancelled")) {
            }

        }
    }

}
