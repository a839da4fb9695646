/*
 * Adds ten entries to the album feed so that, together with the album's seeded entry, PARENT has
 * eleven. assertPagesOfTen then checks paging in tens through load-more and refresh.
 */
package com.bririlin.wisdomschool.ui.time;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

public class AlbumListTest extends TimeTestBase {

    @Test
    public void pagesOfTenLoadMoreAndRefresh() throws Exception {
        JSONArray album = server.array("album");
        for (int i = 1; i <= 10; i++) {
            JSONObject entry = new JSONObject();
            // Ids run 2 to 11, and times are increasing epoch-second strings one second apart.
            entry.put("photo_id", 1 + i);
            entry.put("phone", PARENT);
            entry.put("content", "entry" + i);
            entry.put("times", String.valueOf(1734000000 + i));
            album.add(entry);
        }
        assertPagesOfTen(album(PARENT));
    }
}
