package com.bririlin.wisdomschool.ui.time;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bririlin.wisdomschool.AppTestBase;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.mainview.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** The 时光 tab: opens its album (相册) or timeline list after logging in, and reads the rows the user sees. */
public abstract class TimeTestBase extends AppTestBase {

    protected MainActivity main;

    protected ListView album(String phone) throws Exception {
        main = login(phone);
        click(main.findViewById(R.id.time_bt));
        return list("paFragment");
    }

    protected ListView timeline(String phone) throws Exception {
        album(phone);
        click(tab().findViewById(R.id.two_bt));
        ListView list = list("clipFragment");
        waitFor(() -> rows(list).size() > 1);
        return list;
    }

    protected View tab() {
        return main.getSupportFragmentManager().findFragmentByTag("tab1").getView();
    }

    private ListView list(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.ALsview);
    }

    /** The laid-out rows of a list, without its refresh header and load-more footer. */
    protected static List<View> rows(ListView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            int pos = list.getFirstVisiblePosition() + i;
            if (pos >= list.getHeaderViewsCount() && pos < list.getCount() - list.getFooterViewsCount()) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** Eleven entries: a first page of ten with 加载更多, load more shows all, refresh goes back to one page. */
    protected static void assertPagesOfTen(ListView list) throws Exception {
        waitFor(() -> size(list) == 10);
        assertEquals("加载更多", texts(headerOrFooter(list, -1)).get(0));

        click(headerOrFooter(list, -1));
        waitFor(() -> size(list) == 11);
        assertEquals("没有更多了", texts(headerOrFooter(list, -1)).get(0));

        click(headerOrFooter(list, 0));
        waitFor(() -> size(list) == 10);
        assertEquals("加载更多", texts(headerOrFooter(list, -1)).get(0));
    }

    /** The pull-to-refresh header (0) or the load-more footer (-1) row's text view. */
    protected static View headerOrFooter(ListView list, int which) {
        int pos = which == 0 ? 0 : list.getCount() - 1;
        return ((ViewGroup) list.getAdapter().getView(pos, null, list)).getChildAt(0);
    }
}
