/*
 * Exercises the class-notice list as parents see it: the read button, comment entry, folded
 * comment lists, the picture viewer, and paged loading with refresh. openNotices goes through the
 * discover tab and waits until the list holds the expected number of rows. row scrolls a data
 * index into view before returning its view, because a ListView keeps only its visible rows as
 * children. Reads and comments made by one parent are then checked from a second parent's session
 * against the same server object, so they must have been stored there.
 */
package com.bririlin.wisdomschool.ui.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bririlin.wisdomschool.AppTestBase;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.ui.ShowImageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 发现 → 班级通知: seed notice 2 (newest, one comment) and notice 1 (two pictures, 刘强 read, twelve comments). */
public class ClassInformTest extends AppTestBase {

    /** Scrolls the row of that data index into view and returns it. */
    static View row(ListView list, int index) {
        // Header views come before data rows, so index -1 reaches the last header, which the
        // refresh step relies on.
        int position = index + list.getHeaderViewsCount();
        list.setSelection(position);
        idle();
        // Children are numbered from the first visible position, so the adapter position is
        // shifted by it once idle has let the scroll lay out.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private ListView openNotices(String phone, int rows) throws Exception {
        ClassInformActivity screen = openFromFind(phone, R.id.calss_ly, ClassInformActivity.class);
        ListView list = screen.findViewById(R.id.ALsview);
        // Callers pass the count they expect: 2 for the seed notices, 10 for a first page.
        waitFor(() -> size(list) == rows);
        return list;
    }

    @Test
    public void secondParentSeesTheFirstOnesReadAndComment() throws Exception {
        ListView list = openNotices(PARENT, 2);
        ClassInformActivity screen = (ClassInformActivity) list.getContext();
        assertEquals("明天请给孩子带一件外套。", text(row(list, 0), R.id.content_tv));
        // Before anyone has read notice 2, its read summary is hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.text_tead_ly).getVisibility());

        click(row(list, 0).findViewById(R.id.read));
        waitForToast("已读");
        // After this parent's read, the summary names them with a count of one; a second tap is
        // refused with a toast and leaves the count unchanged.
        assertEquals("王芳 等1人已读", text(row(list, 0), R.id.text_tead_tv));
        click(row(list, 0).findViewById(R.id.read));
        waitForToast("请勿重复操作");
        assertEquals("王芳 等1人已读", text(row(list, 0), R.id.text_tead_tv));

        click(row(list, 0).findViewById(R.id.space));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.comment_rely).getVisibility());
        click(screen.findViewById(R.id.send_bt));
        // The empty-comment refusal is read from the latest toast at once, since it needs no
        // server reply.
        assertEquals("请填写评论", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.comment_et, "OK 3点前备好外套");
        click(screen.findViewById(R.id.send_bt));
        waitForToast("评论成功");
        assertTrue(texts(row(list, 0)).contains("OK 3点前备好外套"));

        // A second parent opens the list afresh and sees the same read summary, with the new
        // comment as the row's last text.
        ListView other = openNotices(PARENT2, 2);
        assertEquals("王芳 等1人已读", text(row(other, 0), R.id.text_tead_tv));
        List<String> texts = texts(row(other, 0));
        assertEquals("OK 3点前备好外套", texts.get(texts.size() - 1));
    }

    @Test
    public void longCommentListExpandsAndPictureOpensTheViewer() throws Exception {
        ListView list = openNotices(PARENT, 2);
        View notice = row(list, 1);
        assertEquals("刘强 等1人已读", text(notice, R.id.text_tead_tv));
        ListView comments = notice.findViewById(R.id.comment_lv);
        // Notice 1 has twelve comments, but only ten rows show until the more link in the tenth is
        // tapped; then all twelve show and the last row offers to fold them.
        assertEquals(10, comments.getCount());
        View more = comments.getChildAt(9).findViewById(R.id.more_tv);
        assertEquals(View.VISIBLE, more.getVisibility());
        click(more);
        comments = row(list, 1).findViewById(R.id.comment_lv);
        assertEquals(12, comments.getCount());
        assertEquals("部分隐藏", text(comments.getChildAt(11), R.id.more_tv));

        GridView pictures = row(list, 1).findViewById(R.id.GridView);
        assertEquals(2, pictures.getCount());
        // Clicks the second picture (position 1), whose URL must reach the viewer as the image
        // extra.
        pictures.performItemClick(pictures.getChildAt(1), 1, 0);
        ShowImageActivity viewer = next((Activity) list.getContext(), ShowImageActivity.class);
        assertEquals("http://files.example/seed/notice1b.png", viewer.getIntent().getStringExtra("image"));
    }

    @Test
    public void pagesLoadOnByTenAndRefreshStartsAgain() throws Exception {
        // Twenty notices for class 1 are appended to the seed two, giving 22; pages of ten load
        // 10, then 20, then 22.
        JSONArray notices = server.array("notices");
        for (int i = 0; i < 20; i++) {
            JSONObject n = new JSONObject();
            n.put("id", 100 + i);
            n.put("classes_pid", "1");
            n.put("username", "陈老师");
            n.put("times", String.valueOf(1734000000 + i));
            n.put("content", "旧通知" + i);
            n.put("reads", new JSONArray());
            n.put("comments", new JSONArray());
            notices.add(n);
        }
        ListView list = openNotices(PARENT, 10);
        // Position 10 follows the ten data rows and is the footer; its first child carries the
        // load-more text.
        TextView footer = (TextView) ((ViewGroup) row(list, 10)).getChildAt(0);
        assertEquals("加载更多", footer.getText().toString());

        click(footer);
        waitFor(() -> size(list) == 20);
        assertEquals("加载更多", footer.getText().toString());
        click(footer);
        waitFor(() -> size(list) == 22);
        // The oldest added notice comes last at index 21, and after that short page the footer
        // reports there is nothing more.
        assertEquals("旧通知0", text(row(list, 21), R.id.content_tv));
        assertEquals("没有更多了", footer.getText().toString());
        // No row on any page may mention the other class name, so notices outside the parent's
        // class stay out.
        for (int i = 0; i < 22; i++) {
            assertFalse(text(row(list, i), R.id.content_tv).contains("小二班"));
        }

        // Tapping the refresh header reloads from the first page, so the list drops back to ten
        // rows and the footer offers more again.
        click(((ViewGroup) row(list, -1)).getChildAt(0));
        waitFor(() -> size(list) == 10);
        assertEquals("加载更多", footer.getText().toString());
    }
}
