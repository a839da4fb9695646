/*
 * Checks the timeline list of the 时光 tab: what its first two rows show, paging by ten, and that a
 * load-more which fails because the server is down ends its 正在加载… indicator and keeps the first
 * page.
 */
package com.bririlin.wisdomschool.ui.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.bririlin.wisdomschool.R;

import org.junit.Test;

public class TimelineTest extends TimeTestBase {

    @Test
    public void pagesOfTenLoadMoreAndRefresh() throws Exception {
        ListView list = timeline(PARENT);
        assertTrue(texts(rows(list).get(0)).contains("我们做了纸风车。"));
        assertTrue(texts(rows(list).get(1)).contains("小一班运动会精彩瞬间。"));
        assertTrue(texts(rows(list).get(1).findViewById(R.id.day_tv)).get(0).matches("\\d\\d"));
        assertPagesOfTen(list);
    }

    @Test
    public void aFailedLoadMoreStopsItsIndicator() throws Exception {
        ListView list = timeline(PARENT);
        waitFor(() -> size(list) == 10);
        // With the server stopped, the footer tap's request cannot succeed, so the wait below only
        // passes if the failure path resets the footer text; the list must still hold exactly ten
        // rows.
        server.stop();
        click(headerOrFooter(list, -1));
        waitFor(() -> !texts(headerOrFooter(list, -1)).contains("正在加载…"));
        assertEquals(10, size(list));
    }
}
