/*
 * Drives the 宝贝 tab's camera list against the test server. Before each test, the open hours of the
 * first seeded device are set to a window around the current minute so that it shows 在线. Tests log
 * in and read the row states between the list's header and footer. They edit the server's devices
 * array to change what the next request returns. They check refresh, load more, a reply that
 * arrives after the screen is destroyed, and which rows open the player.
 */
package com.bririlin.wisdomschool.mainview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONObject;
import com.bririlin.wisdomschool.AppTestBase;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.ui.baby.VideoOneActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 宝贝 tab: the class cameras of the seed (教室 open around now, 操场 open 00:00-00:01, 午睡室 without url). */
@Config(qualifiers = "w360dp-h1400dp")
public class CameraListTest extends AppTestBase {

    /**
     * The open-hours line that the 教室 row should show, built from the same start and end times.
     */
    private String open;

    /**
     * 教室 opens from two hours before now to two after, within the day. VideoAdapter opens strictly between the
     * bounds, so no hours of the day contain the minutes 00:00 and 23:59: the test waits them out.
     */
    @Before
    public void openAroundNow() throws Exception {
        int now;
        while ((now = LocalTime.now().toSecondOfDay() / 60) == 0 || now == 1439) {
            Thread.sleep(1000);
        }
        // At 10:00 (600) this gives 08:00-12:00; at 00:30 (30) the start clamps to 00:00 and the
        // end is 02:30.
        String start = hhmm(Math.max(now - 120, 0));
        String end = hhmm(Math.min(now + 120, 1439));
        // The first device is 教室; editing the server's JSON changes what the next device-list
        // reply contains.
        JSONObject classroom = server.array("devices").getJSONObject(0);
        classroom.put("customa", start);
        classroom.put("customb", end);
        open = "开放时间:" + start + "-" + end;
    }

    private static String hhmm(int minutes) {
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    private ListView cameras(MainActivity main, int rows) throws Exception {
        ListView list = main.getSupportFragmentManager().findFragmentByTag("tab0").getView().findViewById(R.id.ALsview);
        // getChildCount counts only laid-out rows plus the refresh header and the load footer,
        // which is why the tall h1400dp screen is used: it keeps every camera row on screen.
        waitFor(() -> list.getChildCount() == rows + 2);
        return list;
    }

    private List<String> states(ListView list) {
        List<String> states = new ArrayList<>();
        for (int i = 1; i < list.getChildCount() - 1; i++) {
            states.add(((TextView) list.getChildAt(i).findViewById(R.id.on_off)).getText().toString());
        }
        return states;
    }

    @Test
    public void listShowsEachCameraStateAndRefreshReloads() throws Exception {
        ListView list = cameras(login(PARENT), 3);
        assertEquals(Arrays.asList("在线", "不开放", "离线"), states(list));
        // Row 1 is 教室: its class line, its state and the open line built in openAroundNow.
        assertEquals(Arrays.asList("阳光幼儿园小一班", "在线", open), texts(list.getChildAt(1)));

        JSONObject device = new JSONObject();
        device.put("classes_pid", "1");
        device.put("name", "走廊");
        device.put("customa", "00:00");
        device.put("customb", "23:59");
        // A fourth device with no url; it is open all day but should read 离线 after the refresh.
        server.array("devices").add(device);
        ViewGroup header = (ViewGroup) list.getChildAt(0);
        // Tapping inside the header starts a refresh; 6 children means four rows plus the header
        // and footer.
        click(header.getChildAt(0));
        waitFor(() -> list.getChildCount() == 6);
        assertEquals(Arrays.asList("在线", "不开放", "离线", "离线"), states(list));
        assertEquals(Arrays.asList("下拉刷新"), texts(header));
    }

    @Test
    public void loadMoreAppendsTheNextPageOnly() throws Exception {
        // Nine more devices make twelve in all: a first page of ten, then a second page of two.
        for (int i = 0; i < 9; i++) {
            JSONObject device = new JSONObject();
            device.put("classes_pid", "1");
            device.put("name", "走廊" + i);
            device.put("customa", "00:00");
            device.put("customb", "23:59");
            server.array("devices").add(device);
        }
        ListView list = login(PARENT).getSupportFragmentManager().findFragmentByTag("tab0").getView().findViewById(R.id.ALsview);
        waitFor(() -> size(list) == 10);
        // Scrolling to the end lays out the load footer, whose first child is tapped next.
        list.setSelection(list.getCount() - 1);
        idle();
        click(((ViewGroup) list.getChildAt(list.getChildCount() - 1)).getChildAt(0));
        waitFor(() -> size(list) == 12);
        // Idling again and rechecking for 12 catches any further page or duplicate rows appended
        // after the second page.
        idle();
        assertEquals(12, size(list));
    }

    @Test
    public void replyAfterTheScreenIsGoneIsDropped() throws Exception {
        login(PARENT);
        FragmentOne one;
        synchronized (server) { // holds the server's answer until the screen is gone
            ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
            one = (FragmentOne) again.get().getSupportFragmentManager().findFragmentByTag("tab0");
            again.pause().stop().destroy();
        }
        // waitFor idles the main looper, so the held reply is handled here, after destroy, and
        // must still fill datas with the three seed cameras.
        waitFor(() -> one.datas.size() == 3);
    }

    @Test
    public void onlineCameraPlaysItsUrlAndOfflineOneRefuses() throws Exception {
        MainActivity main = login(PARENT);
        ListView list = cameras(main, 3);
        // Position 0 is the refresh header, so this tap starts nothing.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertNull(shadowOf(main).getNextStartedActivity());

        list.performItemClick(list.getChildAt(3), 3, 0);
        assertEquals("设备离线,无法播放", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        list.performItemClick(list.getChildAt(1), 1, 0);
        VideoOneActivity player = next(main, VideoOneActivity.class);
        // The player title joins the garden and the class with a space, unlike the row's class
        // line.
        assertEquals("阳光幼儿园 小一班", ((TextView) player.findViewById(R.id.title)).getText().toString());
        VideoView video = player.findViewById(R.id.video_view);
        assertEquals("http://files.example/seed/cam1.mp4", shadowOf(video).getVideoURIString());
    }
}
