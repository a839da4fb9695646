package com.bririlin.wisdomschool.ui.time;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AlbumListTest extends TimeTestBase {

    @Test
    public void pagesOfTenLoadMoreAndRefresh() throws Exception {
        for (int i = 1; i <= 10; i++) {
            HttpURLConnection c = (HttpURLConnection) new URL(
                    "http://school-api.example/index.php?m=Home&c=Grow&a=photo_add").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("phone=" + PARENT + "&content=entry" + i).getBytes(StandardCharsets.UTF_8));
            assertEquals(200, c.getResponseCode());
        }
        ListView list = album(PARENT);
        assertPagesOfTen(list);
    }
}
