/*
 * Tests the teacher's notice-publishing screen from the 我 tab: choosing a class, typing text,
 * adding and removing a picture through the multi-image picker, publishing, and refusals when text
 * or class is missing. openIssue logs in as the teacher and waits until the class grid has loaded
 * the teacher's two classes. The picker is started for a result, so the test builds it from the
 * captured intent and hands its result back by hand. A parent's session then checks that the
 * publish row is hidden and the new notice is listed.
 */
package com.bririlin.wisdomschool.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bririlin.wisdomschool.AppTestBase;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.mainview.MainActivity;
import com.bririlin.wisdomschool.ui.discover.ClassInformActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class IssueInformTest extends AppTestBase {

    static IssueInformActivity openIssue() throws Exception {
        IssueInformActivity issue = openMeRow(login(TEACHER), R.id.issue_ly, IssueInformActivity.class);
        GridView classes = issue.findViewById(R.id.class_GridView);
        // The class grid gets its adapter only after the class list loads, so both the adapter and
        // its count of 2 are awaited.
        waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getCount() == 2);
        return issue;
    }

    @Test
    public void teacherPublishesToOneClassAndItsParentSeesIt() throws Exception {
        // Provides party.png for the picker to list; camera and storage permissions are granted so
        // the picker can be used.
        picture("party.png", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        IssueInformActivity issue = openIssue();
        GridView classes = issue.findViewById(R.id.class_GridView);
        assertEquals("小一班", ((CheckBox) classes.getAdapter().getView(0, null, classes).findViewById(R.id.class_cb)).getText());
        // Tapping cell 0 selects the first class; idle lets the checkbox update before it is read.
        shadowOf(classes).performItemClick(0);
        idle();
        assertTrue(((CheckBox) classes.getChildAt(0).findViewById(R.id.class_cb)).isChecked());
        type(issue, R.id.content_et, "周三下午去公园秋游");
        // The counter shows typed characters over the limit of 140; the text typed here has 9.
        assertEquals("9/140", ((TextView) issue.findViewById(R.id.text_number)).getText().toString());

        GridView pics = issue.findViewById(R.id.GridView);
        // With no pictures the only cell is the add cell, which starts the picker for a result.
        click(pics.getChildAt(0));
        ShadowActivity.IntentForResult pick = shadowOf(issue).getNextStartedActivityForResult();
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        click(withText(picker, "party.png"));
        click(withText(picker, "完成"));
        // receiveResult delivers the picker's result code and intent to the screen; the grid then
        // holds the picture plus the add cell, 2 cells.
        shadowOf(issue).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        assertEquals(2, pics.getAdapter().getCount());

        // removed, party.png is not preselected when the picker opens again for trip.png
        picture("trip.png", 0);
        // Deleting the picture leaves the add cell at 0, so tapping it reopens the picker; after
        // trip.png the count is again 2.
        click(pics.getChildAt(0).findViewById(R.id.delete_tv));
        click(pics.getChildAt(0));
        pick = shadowOf(issue).getNextStartedActivityForResult();
        picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        click(withText(picker, "trip.png"));
        click(withText(picker, "完成"));
        shadowOf(issue).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(2, pics.getAdapter().getCount());

        // The right title button publishes; the server's notices grow from 3 to 4, with the new
        // one for class 1, its text and an uploaded picture URL in photoa.
        click(issue.findViewById(R.id.right));
        waitForToast("发布成功");
        assertTrue(issue.isFinishing());
        JSONArray notices = server.array("notices");
        assertEquals(4, notices.size());
        JSONObject stored = notices.getJSONObject(3);
        assertEquals("1", stored.getString("classes_pid"));
        assertEquals("周三下午去公园秋游", stored.getString("content"));
        assertTrue(stored.getString("photoa").startsWith("http://files.example/upload/"));

        MainActivity parent = login(PARENT);
        // A parent's 我 tab hides the publish row.
        assertEquals(View.GONE, meTab(parent).findViewById(R.id.issue_ly).getVisibility());
        click(parent.findViewById(R.id.find_bt));
        click(parent.getSupportFragmentManager().findFragmentByTag("tab2").getView().findViewById(R.id.calss_ly));
        ClassInformActivity inform = next(parent, ClassInformActivity.class);
        View list = inform.findViewById(R.id.ALsview);
        // The new notice and the teacher's name appear in the parent's class list.
        waitFor(() -> texts(list).contains("周三下午去公园秋游"));
        assertTrue(texts(list).contains("陈老师"));
    }

    @Test
    public void missingTextOrClassIsRefused() throws Exception {
        IssueInformActivity issue = openIssue();
        // Cell 1 is selected but no text is typed, so the text check refuses first.
        shadowOf((GridView) issue.findViewById(R.id.class_GridView)).performItemClick(1);
        click(issue.findViewById(R.id.right));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // A second tap on cell 1 clears it, so with text now typed the class check refuses, and
        // the notices count stays at 3.
        shadowOf((GridView) issue.findViewById(R.id.class_GridView)).performItemClick(1);
        type(issue, R.id.content_et, "明天放假");
        click(issue.findViewById(R.id.right));
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.array("notices").size());
    }
}
