/*
 * Exercises the version check in 设置. The server's version list either offers 1.1.0 through an
 * UpdateDialog or yields the up-to-date message. Accepting the offer needs WRITE_EXTERNAL_STORAGE.
 * With it granted, an UpdateService intent is recorded and driven by hand, its notification goes
 * from 正在下载 to 下载完成, and a 6144-byte apk lands under school/ on external storage. With it denied,
 * a toast appears and no service starts.
 */
package com.bririlin.wisdomschool.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.TextView;

import com.bririlin.wisdomschool.AppTestBase;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.update.UpdateDialog;
import com.bririlin.wisdomschool.update.UpdateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

public class VersionCheckTest extends AppTestBase {

    /**
     * String.valueOf turns a missing text extra into the string "null" instead of throwing, so a
     * poll comparing against it simply keeps waiting.
     */
    private static String text(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** 设置 -> 版本检测 with external storage mounted; answers the 更新 button of the offered update. */
    private static TextView offerUpdate(SettingActivity settings) throws Exception {
        // External storage is marked mounted before the check is tapped; the downloaded apk is
        // read back from that storage later.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(settings.findViewById(R.id.virsion_ly));
        // The dialog appears only after the server answers, so it is polled for by type.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("更新至版本: 1.1.0", ((TextView) dialog.findViewById(R.id.code_msg)).getText().toString());
        // The 更新 label sits on the view with id negativeButton; the helper returns that view for
        // the caller to tap.
        TextView update = dialog.findViewById(R.id.negativeButton);
        assertEquals("更新", update.getText().toString());
        return update;
    }

    @Test
    public void newerVersionIsDownloadedWithNotifications() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(offerUpdate(HelpAboutTest.openSettings(PARENT)));

        // Robolectric only records the startService call, so the service is built and started by
        // hand with the same intent.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), intent.getComponent().getClassName());
        UpdateService service = Robolectric.buildService(UpdateService.class, intent).create().get();
        // a restart after the process was killed gets this intent again, never a null one
        assertEquals(Service.START_REDELIVER_INTENT, service.onStartCommand(intent, 0, 1));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the first posted notification as the download's; the title must be the apk
        // name.
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("school-1.1.0.apk", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("正在下载", text(shown));

        // Completion shows only as the notification text changing to 下载完成. After that, the file
        // size and the service having stopped itself are checked.
        waitFor(() -> "下载完成".equals(text(shadowOf(nm).getAllNotifications().get(0))));
        File apk = new File(Environment.getExternalStorageDirectory(), "school/school-1.1.0.apk");
        assertEquals(6144, apk.length());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void refusedStorageStartsNoDownload() throws Exception {
        SettingActivity settings = HelpAboutTest.openSettings(PARENT);
        click(offerUpdate(settings));
        // Without a prior grant, tapping 更新 requests exactly this one permission; the test answers
        // the request itself with DENIED.
        ShadowActivity.PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("无法更新,请正确授权。", ShadowToast.getTextOfLatestToast());
        // A null result means no service start was recorded at all.
        assertNull(shadowOf(settings.getApplication()).getNextStartedService());
    }

    @Test
    public void withoutNewerVersionSaysUpToDate() throws Exception {
        // Setting the first listed version's code to 1 makes the test expect the up-to-date answer
        // instead of an offer.
        server.array("versions").getJSONObject(0).put("version_code", 1);
        SettingActivity settings = HelpAboutTest.openSettings(PARENT);

        click(settings.findViewById(R.id.virsion_ly));
        // the wait dialog shows first: wait for the answer's dialog
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        // The message is searched among all texts under the dialog's decor view, so it is found
        // whichever view holds it.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("亲,您当前已经是最新版本啦~"));
    }
}
