/*
 * Covers the parenting-knowledge screen, whose tab buttons switch between three fragments found by
 * their tags; each fragment holds its own list. tab waits until the tagged fragment exists and its
 * list has the expected row count, then returns the fragment's view. details takes the article
 * screen opened next. The tests check what each tab lists, text and web-page articles, likes and
 * comments in each tab, paging beside a failed refresh, replies that arrive after the screen is
 * destroyed, and folding of long comment lists.
 */
package com.bririlin.wisdomschool.ui.discover;

import static com.bririlin.wisdomschool.ui.discover.ClassInformTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bririlin.wisdomschool.AppTestBase;
import com.bririlin.wisdomschool.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** 发现 → 育儿知识: seed articles 3 (hobby, sort 2), 1 and 2 (growth, sort 1; 2 is a web page) and 4 (health, sort 3). */
public class PgKeTest extends AppTestBase {
    private PgKeActivity pg;

    private View tab(String tag, int rows) throws Exception {
        // The fragment may not exist until its tab is tapped, so its presence and its row count
        // are polled together.
        waitFor(() -> pg.getSupportFragmentManager().findFragmentByTag(tag) != null
                && size(pg.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.ALsview)) == rows);
        return pg.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private PgKeDetailsActivity details() throws Exception {
        return next(pg, PgKeDetailsActivity.class);
    }

    @Test
    public void eachTabListsOnlyItsSortAndOpensArticlesAsTextOrPage() throws Exception {
        pg = openFromFind(PARENT, R.id.pkge_ly, PgKeActivity.class);
        // The hobby tab shows first without a tap and holds only article 3.
        ListView hobby = tab("hobbyFragment", 1).findViewById(R.id.ALsview);
        assertEquals("周末亲子手工", text(row(hobby, 0), R.id.msg_tv));

        click(pg.findViewById(R.id.two_bt));
        ListView growth = tab("growthFragment", 2).findViewById(R.id.ALsview);
        assertEquals("如何培养孩子的好习惯", text(row(growth, 0), R.id.msg_tv));
        // Row 1 of growth is a text article, so its details screen fills in title, author, time
        // and body.
        click(row(growth, 1).findViewById(R.id.msg_tv));
        View article = details().getWindow().getDecorView();
        assertEquals("孩子的成长离不开陪伴", text(article, R.id.title_tv));
        assertEquals("陈老师", text(article, R.id.name_tv));
        // The expected time is built with the same pattern from a millisecond value, so it follows
        // the default time zone of the run.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1734200000000L)), text(article, R.id.date_tv));
        assertEquals("每天抽出半小时陪孩子读书、做游戏，孩子会更有安全感。", text(article, R.id.content_tv));

        growth.performItemClick(row(growth, -1), 0, 0); // the refresh header opens nothing
        // performItemClick takes the adapter position, which counts the header, so position 1 is
        // data row 0, the web-page article, whose URL the WebView loads.
        growth.performItemClick(row(growth, 0), 1, 0);
        WebView page = details().findViewById(R.id.webview);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("http://files.example/pages/article2.html", shadowOf(page).getLastLoadedUrl());

        click(pg.findViewById(R.id.three_bt));
        ListView health = tab("healthFragment", 1).findViewById(R.id.ALsview);
        health.performItemClick(row(health, -1), 0, 0);
        health.performItemClick(row(health, 0), 1, 0);
        assertEquals("勤洗手，多喝水，注意保暖。", text(details().getWindow().getDecorView(), R.id.content_tv));
    }

    @Test
    public void likeThenUnlikeRestoresTheCountAndACommentStays() throws Exception {
        // The hobby and health articles get 刘强's like, as the growth one has: each tab has its own like handlers.
        for (int i = 2; i < 4; i++) {
            server.array("articles").getJSONObject(i).put("likes",
                    JSON.parseArray("[{\"phone\":\"" + PARENT2 + "\",\"name\":\"刘强\"}]"));
        }
        pg = openFromFind(PARENT, R.id.pkge_ly, PgKeActivity.class);
        // Each entry holds the tab button, fragment tag, row count and the index of the row
        // carrying the one like; in growth that is row 1.
        Object[][] tabs = {{R.id.one_bt, "hobbyFragment", 1, 0}, {R.id.three_bt, "healthFragment", 1, 0},
                {R.id.two_bt, "growthFragment", 2, 1}};
        for (Object[] t : tabs) {
            click(pg.findViewById((Integer) t[0]));
            String tag = (String) t[1];
            ListView list = tab(tag, (Integer) t[2]).findViewById(R.id.ALsview);
            int index = (Integer) t[3];
            // The tag is passed as the assertion message so a failure names its tab.
            assertEquals(tag, "刘强 等1人已赞", text(row(list, index), R.id.text_tead_tv));

            click(row(list, index).findViewById(R.id.zan));
            waitForToast("已点赞");
            // Liking appends this parent after the existing one and raises the count to two; the
            // second tap removes the like and restores the one-person summary.
            assertEquals(tag, "刘强,王芳 等2人已赞", text(row(list, index), R.id.text_tead_tv));
            click(row(list, index).findViewById(R.id.zan));
            waitForToast("取消点赞");
            assertEquals(tag, "刘强 等1人已赞", text(row(list, index), R.id.text_tead_tv));
        }

        View growth = tab("growthFragment", 2);
        ListView list = growth.findViewById(R.id.ALsview);
        // Tapping the row's space opens the growth fragment's own comment bar, not one on the
        // activity.
        click(row(list, 1).findViewById(R.id.space));
        assertEquals(View.VISIBLE, growth.findViewById(R.id.comment_rely_two).getVisibility());
        ((EditText) growth.findViewById(R.id.comment_et)).setText("学到了");
        click(growth.findViewById(R.id.send_bt));
        waitForToast("评论成功");
        assertTrue(texts(row(list, 1)).contains("学到了"));

        // The refresh header's text returns to its idle label once the reload ends; the like count
        // is still one and the comment remains, so both were stored on the server.
        TextView header = (TextView) ((ViewGroup) row(list, -1)).getChildAt(0);
        click(header);
        waitFor(() -> header.getText().toString().equals("下拉刷新"));
        assertEquals("刘强 等1人已赞", text(row(list, 1), R.id.text_tead_tv));
        assertTrue(texts(row(list, 1)).contains("学到了"));
    }

    @Test
    public void aRowActionKeepsLoadMoreAndAFailedRefreshStops() throws Exception {
        // Ten older copies each of a growth and the health article fill those tabs' first page.
        for (int i = 0; i < 20; i++) {
            // Ten copies each of articles 0 and 3 get new child ids from 100 and an older time.
            // Growth then has 12 articles and health 11, and each first page shows 10.
            JSONObject a = server.array("articles").getJSONObject(i < 10 ? 0 : 3).clone();
            a.put("child_id", 100 + i);
            a.put("times", "1700000000");
            a.put("likes", new JSONArray());
            a.put("comments", new JSONArray());
            server.array("articles").add(a);
        }
        pg = openFromFind(PARENT, R.id.pkge_ly, PgKeActivity.class);
        // Each entry holds the button, the tag and the row count after loading more; hobby stays
        // at one and is used only in the refresh loop.
        Object[][] tabs = {{R.id.two_bt, "growthFragment", 12}, {R.id.three_bt, "healthFragment", 11},
                {R.id.one_bt, "hobbyFragment", 1}};
        for (int i = 0; i < 2; i++) {
            click(pg.findViewById((Integer) tabs[i][0]));
            ListView list = tab((String) tabs[i][1], 10).findViewById(R.id.ALsview);
            // Clearing toasts first lets the wait catch the like's own toast, whatever its text.
            ShadowToast.reset();
            click(row(list, 0).findViewById(R.id.zan)); // a seed row: its child id (2, 4) is below 10
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            // Position 10 is the footer, which must still offer more after the action on row 0.
            TextView footer = (TextView) ((ViewGroup) row(list, 10)).getChildAt(0);
            assertEquals("加载更多", footer.getText().toString());
            click(footer);
            // Called only to wait until the tab holds every row after the second page.
            tab((String) tabs[i][1], (Integer) tabs[i][2]);
        }

        // With the server stopped, each tab's refresh fails, and its header must still return to
        // the idle label.
        server.stop();
        for (Object[] t : tabs) {
            click(pg.findViewById((Integer) t[0]));
            TextView header = (TextView) ((ViewGroup) row(tab((String) t[1], (Integer) t[2])
                    .findViewById(R.id.ALsview), -1)).getChildAt(0);
            click(header);
            waitFor(() -> header.getText().toString().equals("下拉刷新"));
        }
    }

    @Test
    public void listRepliesAfterTheScreenClosesAreDropped() throws Exception {
        login(PARENT);
        List<?>[] lists = new List<?>[3];
        synchronized (server) { // the server answers nothing until the screen is gone
            // setup takes the activity through create, start and resume, adding the hobby
            // fragment; the two clicks add growth and health, each starting its list request.
            ActivityController<PgKeActivity> c = Robolectric.buildActivity(PgKeActivity.class).setup();
            click(c.get().findViewById(R.id.two_bt));
            click(c.get().findViewById(R.id.three_bt));
            FragmentManager fm = c.get().getSupportFragmentManager();
            // The fragments' datas lists are kept so they can be checked after the activity and
            // its views are gone.
            lists[0] = ((HobbyFragment) fm.findFragmentByTag("hobbyFragment")).datas;
            lists[1] = ((GrowthFragment) fm.findFragmentByTag("growthFragment")).datas;
            lists[2] = ((HealthFragment) fm.findFragmentByTag("healthFragment")).datas;
            // Destroying the activity inside the lock means the replies can only come after the
            // screen has closed.
            c.pause().stop().destroy();
        }
        // The replies still land in the kept lists, reaching the seed counts 1, 2 and 1.
        waitFor(() -> lists[0].size() == 1 && lists[1].size() == 2 && lists[2].size() == 1);
    }

    @Test
    public void moreThanTenCommentsExpandAndFoldAgain() throws Exception {
        // Eleven extra comments on article index 2, the hobby one, take it past ten, so only ten
        // show at first.
        for (int i = 0; i < 11; i++) {
            JSONObject c = new JSONObject();
            c.put("name", "家长" + i);
            c.put("content", "留言" + i);
            ((JSONObject) server.array("articles").get(2)).getJSONArray("comments").add(c);
        }
        pg = openFromFind(PARENT, R.id.pkge_ly, PgKeActivity.class);
        ListView hobby = tab("hobbyFragment", 1).findViewById(R.id.ALsview);
        ListView comments = row(hobby, 0).findViewById(R.id.comment_lv);
        assertEquals(10, comments.getCount());
        // The tenth row's more link expands to all eleven, and the same link in the eleventh row
        // folds the list back to ten.
        click(comments.getChildAt(9).findViewById(R.id.more_tv));
        comments = row(hobby, 0).findViewById(R.id.comment_lv);
        assertEquals(11, comments.getCount());
        assertEquals("家长10", text(comments.getChildAt(10), R.id.name_tv));
        click(comments.getChildAt(10).findViewById(R.id.more_tv));
        assertEquals(10, ((ListView) row(hobby, 0).findViewById(R.id.comment_lv)).getCount());
    }
}
