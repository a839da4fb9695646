/*
 * Likes on the second timeline entry. The summary line goes from one liker (刘强 共1人已赞) to two
 * (刘强,王芳 等2人已赞) and back. The zan view's background is a GradientDrawable exactly while the entry
 * is liked. After each change, a refresh reloads the list, which must show the same state.
 */
package com.bririlin.wisdomschool.ui.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.widget.ListView;
import android.widget.TextView;

import com.bririlin.wisdomschool.R;

import org.junit.Test;

public class LikeTest extends TimeTestBase {

    private static String likes(ListView list) {
        return ((TextView) rows(list).get(1).findViewById(R.id.text_tead_tv)).getText().toString();
    }

    /**
     * The liked state is read from the background's type alone.
     */
    private static boolean liked(ListView list) {
        return rows(list).get(1).findViewById(R.id.zan).getBackground() instanceof GradientDrawable;
    }

    @Test
    public void likeThenUnlikeChangesNamesCountAndIcon() throws Exception {
        ListView list = timeline(PARENT);
        assertEquals("刘强 共1人已赞", likes(list));
        assertFalse(liked(list));

        click(rows(list).get(1).findViewById(R.id.zan));
        // Once 王芳, the logged-in PARENT, is added, the names are joined with a comma and 共1人
        // becomes 等2人.
        waitFor(() -> likes(list).equals("刘强,王芳 等2人已赞"));
        assertTrue(liked(list));

        click(headerOrFooter(list, 0));
        waitFor(() -> texts(headerOrFooter(list, 0)).contains("下拉刷新"));
        assertEquals("刘强,王芳 等2人已赞", likes(list));
        assertTrue(liked(list));

        click(rows(list).get(1).findViewById(R.id.zan));
        waitFor(() -> likes(list).equals("刘强 共1人已赞"));
        assertFalse(liked(list));
        click(headerOrFooter(list, 0));
        waitFor(() -> texts(headerOrFooter(list, 0)).contains("下拉刷新"));
        assertEquals("刘强 共1人已赞", likes(list));
    }
}
