/*
 * Posting a new album entry from CameraActivity, which the tab's right button opens. Text is
 * typed, pictures are picked through MultiImageSelectorActivity, and the screen's right button
 * publishes. The tests cover a two-picture post appearing at the top with uploaded URLs and
 * refusal of missing text or pictures. They also cover an unreachable server that leaves the
 * screen and its text in place, destroying the screen during compression, and an external storage
 * path that cannot be written to.
 */
package com.bririlin.wisdomschool.ui.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bririlin.wisdomschool.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class PublishTest extends TimeTestBase {

    private CameraActivity camera(ListView list) throws Exception {
        // Waiting for the seeded entry first ensures the list has loaded before the new screen
        // opens.
        waitFor(() -> texts(list).contains("小明的生日"));
        click(tab().findViewById(R.id.right));
        return next(main, CameraActivity.class);
    }

    /** Ticks the named pictures in the picker that the add tile opens, and hands them back to the camera screen. */
    private static void pick(CameraActivity camera, String... names) throws Exception {
        // Both permissions are granted before the add tile is tapped so that the picker opens from
        // that tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(((GridView) camera.findViewById(R.id.GridView)).getChildAt(0));
        MultiImageSelectorActivity picker = next(camera, MultiImageSelectorActivity.class);
        for (String name : names) {
            click(withText(picker, name));
        }
        click(withText(picker, "完成"));
        // The picker's result is not delivered on its own. The camera's pending request is
        // answered with RESULT_OK and the picker's result intent, and idle() then lets the grid
        // refresh.
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void entryWithTwoPicturesAppearsAtTheTop() throws Exception {
        // Three solid-colour pictures give the picker a choice; only a and b are picked.
        picture("a.png", 0xffff0000);
        picture("b.png", 0xff00ff00);
        picture("c.png", 0xff0000ff);
        ListView list = album(PARENT);
        CameraActivity camera = camera(list);
        type(camera, R.id.content_tv, "去公园");
        // The counter shows typed length out of 140; 去公园 is three characters.
        assertEquals("3/140", ((TextView) camera.findViewById(R.id.text_number)).getText().toString());

        pick(camera, "a.png", "b.png");
        // Two picked pictures plus the add tile make three cells.
        assertEquals(3, ((GridView) camera.findViewById(R.id.GridView)).getAdapter().getCount());

        click(camera.findViewById(R.id.right));
        waitFor(camera::isFinishing);
        waitFor(() -> texts(rows(list).get(0)).contains("去公园"));
        GridView pics = rows(list).get(0).findViewById(R.id.GridView);
        assertEquals(2, pics.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            ImageView iv = pics.getChildAt(i).findViewById(R.id.iv);
            // Each tag must start with the upload path rather than a local file path; the loop
            // then waits for each drawable to load.
            assertTrue(((String) iv.getTag()).startsWith("http://files.example/upload/"));
            waitFor(() -> iv.getDrawable() != null);
        }
        // The earlier entry moves down to row 1.
        assertTrue(texts(rows(list).get(1)).contains("小明的生日"));
    }

    @Test
    public void emptyTextOrNoPictureIsRefused() throws Exception {
        ListView list = album(PARENT);
        CameraActivity camera = camera(list);
        click(camera.findViewById(R.id.right));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(camera, R.id.content_tv, "只有文字");
        click(camera.findViewById(R.id.right));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        assertFalse(camera.isFinishing());
        // Neither refusal adds anything; the list still holds only the seeded entry.
        assertEquals(1, size(list));
    }

    @Test
    public void unreachableServerShowsTheErrorAndKeepsTheEntry() throws Exception {
        picture("a.png", 0xffff0000);
        ListView list = album(PARENT);
        CameraActivity camera = camera(list);
        type(camera, R.id.content_tv, "断网了");
        pick(camera, "a.png");
        // The server is stopped only after picking, so just the publish request meets it
        // unreachable.
        server.stop();
        click(camera.findViewById(R.id.right));
        // Only the 網絡出錯 prefix is checked. The latest dialog must also have been dismissed.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("網絡出錯"));
        assertFalse(camera.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("断网了", ((TextView) camera.findViewById(R.id.content_tv)).getText().toString());
    }

    @Test
    public void leavingWhileCompressingKeepsTheAppRunning() throws Exception {
        picture("a.png", 0xffff0000);
        ListView list = album(PARENT);
        waitFor(() -> texts(list).contains("小明的生日"));
        click(tab().findViewById(R.id.right));
        // The screen is built from the recorded intent through a controller so the test can drive
        // its lifecycle.
        ActivityController<CameraActivity> screen = Robolectric.buildActivity(CameraActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        CameraActivity camera = screen.get();
        type(camera, R.id.content_tv, "去公园");
        pick(camera, "a.png");
        // The publish is triggered and the screen is torn down straight away, while compression is
        // still under way.
        camera.findViewById(R.id.right).performClick();
        screen.pause().stop().destroy();
        // A luban_ file in the cache shows compression ran after the screen was destroyed. The
        // short sleep and idle() let pending callbacks run, and the list must still hold one
        // entry.
        waitFor(() -> camera.getCacheDir().list((dir, name) -> name.startsWith("luban_")).length > 0);
        Thread.sleep(200);
        idle();
        assertEquals(1, size(list));
    }

    @Test
    public void aPictureThatCannotBeRewrittenIsSentAsCompressed() throws Exception {
        picture("a.png", 0xffff0000);
        ListView list = album(PARENT);
        CameraActivity camera = camera(list);
        type(camera, R.id.content_tv, "存储已满");
        pick(camera, "a.png");
        // A regular temp file set as the external storage directory leaves nowhere to write, yet
        // publishing must still finish and show the entry.
        ShadowEnvironment.setExternalStorageDirectory(File.createTempFile("full", null).toPath());
        click(camera.findViewById(R.id.right));
        waitFor(camera::isFinishing);
        waitFor(() -> texts(rows(list).get(0)).contains("存储已满"));
    }
}
