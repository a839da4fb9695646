/*
 * Comments on a timeline entry. Tapping a row's space view shows the comment bar, and sending it
 * empty is refused with 请填写评论. A filled send posts the comment, and the row shows the commenter
 * and the text. After a pull-to-refresh the reloaded row still shows both.
 */
package com.bririlin.wisdomschool.ui.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bririlin.wisdomschool.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class CommentTest extends TimeTestBase {

    @Test
    public void aCommentShowsAndSurvivesARefresh() throws Exception {
        ListView list = timeline(PARENT);
        // Selecting the position two past the headers makes the third entry the first laid-out
        // row, so rows(list).get(0) is 日常记录3; idle() lets that layout run.
        list.setSelection(list.getHeaderViewsCount() + 2);
        idle();
        assertTrue(texts(rows(list).get(0)).contains("日常记录3"));
        View bar = list.getRootView().findViewById(R.id.comment_rely);
        assertEquals(View.GONE, bar.getVisibility());
        click(rows(list).get(0).findViewById(R.id.space));
        assertEquals(View.VISIBLE, bar.getVisibility());

        click(bar.findViewById(R.id.send_bt));
        assertEquals("请填写评论", ShadowToast.getTextOfLatestToast());
        ((EditText) bar.findViewById(R.id.comment_et)).setText("真可爱");
        click(bar.findViewById(R.id.send_bt));
        waitForToast("评论成功");
        assertTrue(texts(rows(list).get(0)).containsAll(Arrays.asList("王芳", "真可爱")));

        // Tapping the header starts a refresh. The header text returning to 下拉刷新 marks it done,
        // after which the row has to be scrolled to again.
        click(headerOrFooter(list, 0));
        waitFor(() -> texts(headerOrFooter(list, 0)).contains("下拉刷新"));
        list.setSelection(list.getHeaderViewsCount() + 2);
        idle();
        assertTrue(texts(rows(list).get(0)).containsAll(Arrays.asList("日常记录3", "王芳", "真可爱")));
    }
}
