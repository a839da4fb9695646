/*
 * Opens the scan, location and shopping screens from the discover tab in turn. For each, it checks
 * the title and that the screen finishes when its left button is tapped. The three arrays are
 * parallel: index i names the row, the activity class and the title.
 */
package com.bririlin.wisdomschool.ui.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.bririlin.wisdomschool.AppTestBase;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.mainview.MainActivity;

import org.junit.Test;

/** 发现 → 扫一扫, 位置, 购物: plain screens that open and go back. */
public class DiscoverScreensTest extends AppTestBase {

    @Test
    public void scanLocationAndShoppingOpenAndGoBack() throws Exception {
        MainActivity main = login(PARENT);
        click(main.findViewById(R.id.find_bt));
        int[] rows = {R.id.scan_ly, R.id.location_ly, R.id.shopping_ly};
        Class<?>[] screens = {ScanActivity.class, LotationActivity.class, ShoppingActivity.class};
        String[] titles = {"扫一扫", "位置", "购物"};
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            // asSubclass turns the wildcard class into the Activity class that next expects.
            Activity screen = next(main, screens[i].asSubclass(Activity.class));
            assertEquals(titles[i], ((TextView) screen.findViewById(R.id.title)).getText().toString());
            click(screen.findViewById(R.id.left));
            assertTrue(screen.isFinishing());
        }
    }
}
