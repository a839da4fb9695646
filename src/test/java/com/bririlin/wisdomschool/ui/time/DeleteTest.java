/*
 * Deletes the album's only entry through its row menu and checks that the list is empty, both at
 * once and after a refresh reloads it.
 */
package com.bririlin.wisdomschool.ui.time;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.bririlin.wisdomschool.R;

import org.junit.Test;

public class DeleteTest extends TimeTestBase {

    @Test
    public void deletingRemovesTheEntry() throws Exception {
        ListView list = album(PARENT);
        waitFor(() -> texts(list).contains("小明的生日"));
        // EditTest.popup taps the row's dot_tv and returns the latest popup window; its remove_tv
        // item deletes the entry.
        click(EditTest.popup(rows(list).get(0)).getContentView().findViewById(R.id.remove_tv));
        waitForToast("删除成功");
        assertEquals(0, size(list));

        click(headerOrFooter(list, 0));
        waitFor(() -> texts(headerOrFooter(list, 0)).contains("下拉刷新"));
        assertEquals(0, size(list));
    }
}
