/*
 * Checks comment folding on the second timeline entry, which has twelve comments. Its comment list
 * holds ten, with more_tv visible on the tenth. Tapping more_tv brings the count to twelve, and
 * the third text of the last comment reads 期待下次.
 */
package com.bririlin.wisdomschool.ui.time;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.bririlin.wisdomschool.R;

import org.junit.Test;

public class ExpandTest extends TimeTestBase {

    private static ListView comments(ListView list) {
        return rows(list).get(1).findViewById(R.id.comment_lv);
    }

    @Test
    public void moreThanTenCommentsShowTenUntilExpanded() throws Exception {
        ListView list = timeline(PARENT);
        assertEquals(10, comments(list).getAdapter().getCount());
        // getView builds row 9 afresh, so more_tv can be read without that comment row being laid
        // out on screen.
        View more = comments(list).getAdapter().getView(9, null, comments(list)).findViewById(R.id.more_tv);
        assertEquals(View.VISIBLE, more.getVisibility());

        click(more);
        idle();
        assertEquals(12, comments(list).getAdapter().getCount());
        assertEquals("期待下次", texts(comments(list).getAdapter().getView(11, null, comments(list))).get(2));
    }
}
