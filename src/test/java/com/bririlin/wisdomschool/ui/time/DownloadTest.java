/*
 * Timeline video downloads. The download button on a row either starts the download at once when
 * storage permission is held or requests the permission first. Both paths end in waitForDownload,
 * which polls notification 12 until it reads 下载完成. It then compares the saved school/grow1.mp4
 * byte for byte with what the video URL serves. Storage is marked mounted before every test.
 */
package com.bririlin.wisdomschool.ui.time;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.ListView;

import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.mainview.NotificationActivity;
import com.bririlin.wisdomschool.update.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

public class DownloadTest extends TimeTestBase {

    /**
     * The video URL of the timeline entry in row 1; its last path segment is the file name
     * expected on disk.
     */
    private static final String VIDEO = "http://files.example/seed/grow1.mp4";

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private void waitForDownload() throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> {
            // Polls the notification posted under id 12, which stays null until something is
            // posted there.
            Notification n = shadowOf(nm).getNotification(12);
            return n != null && "下载完成".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        });
        byte[] served;
        // The expected bytes are fetched afresh from the same URL, so the comparison needs no
        // fixed copy of the file.
        try (InputStream in = new URL(VIDEO).openStream()) {
            served = in.readAllBytes();
        }
        File saved = new File(new File(Environment.getExternalStorageDirectory(), "school"), "grow1.mp4");
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void downloadWritesTheFileAndNotifies() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Giving the third timeline entry its own video lets the second tap below check which file
        // name is passed on.
        server.array("timeline").getJSONObject(2).put("pavp", "http://files.example/seed/grow3.mp4");
        ListView list = timeline(PARENT);
        // With permission already held, the tap toasts 正在下载 and starts NotificationActivity, which
        // the test sets up by hand from the recorded intent.
        click(rows(list).get(1).findViewById(R.id.download));
        assertEquals("正在下载", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(NotificationActivity.class, started).setup();
        waitForDownload();
        // Scrolling puts the third entry at the top, so rows(list).get(0) is the entry whose video
        // was set to grow3.mp4.
        list.setSelection(list.getHeaderViewsCount() + 2);
        idle();
        click(rows(list).get(0).findViewById(R.id.download));
        assertEquals("grow3.mp4", shadowOf(main).getNextStartedActivity().getStringExtra("filename"));
    }

    @Test
    public void grantingThePermissionStartsTheDownloadService() throws Exception {
        ListView list = timeline(PARENT);
        click(rows(list).get(1).findViewById(R.id.download));
        // Without a grant, the tap only requests the permission. The grant is then recorded in the
        // shadow and the result is delivered to MainActivity by hand, after which a
        // DownloadService start is recorded carrying the file name.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        assertEquals("grow1.mp4", started.getStringExtra("filename"));
        // Robolectric only records the start, so the service is created and given a start command
        // by hand.
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        waitForDownload();
    }
}
