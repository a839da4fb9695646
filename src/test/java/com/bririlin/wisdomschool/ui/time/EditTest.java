/*
 * Edits the album's seeded entry through its row menu. The edit item opens CameraActivity with the
 * entry's text filled in. Saving new text finishes that screen, updates the row, and keeps the
 * entry's two picture URLs in their order.
 */
package com.bririlin.wisdomschool.ui.time;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bririlin.wisdomschool.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class EditTest extends TimeTestBase {

    /**
     * Also used by DeleteTest. It returns whichever popup the application shadow saw last, so
     * nothing else may open a popup between the tap and the return.
     */
    static PopupWindow popup(View row) {
        click(row.findViewById(R.id.dot_tv));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void editingChangesTheTextAndKeepsThePictures() throws Exception {
        ListView list = album(PARENT);
        waitFor(() -> texts(list).contains("小明的生日"));
        click(popup(rows(list).get(0)).getContentView().findViewById(R.id.edit_tv));
        CameraActivity camera = next(main, CameraActivity.class);
        assertEquals("小明的生日", ((TextView) camera.findViewById(R.id.content_tv)).getText().toString());
        // Three grid cells: the entry's two pictures plus the add tile that PublishTest taps at
        // position 0.
        assertEquals(3, ((GridView) camera.findViewById(R.id.GridView)).getAdapter().getCount());

        type(camera, R.id.content_tv, "小明六岁生日");
        click(camera.findViewById(R.id.right));
        waitFor(camera::isFinishing);
        waitFor(() -> texts(list).contains("小明六岁生日"));
        GridView pics = rows(list).get(0).findViewById(R.id.GridView);
        assertEquals(2, pics.getAdapter().getCount());
        // Each picture's ImageView carries its URL as its tag, which identifies the image without
        // waiting for it to load.
        assertEquals("http://files.example/seed/album1a.png", pics.getChildAt(0).findViewById(R.id.iv).getTag());
        assertEquals("http://files.example/seed/album1b.png", pics.getChildAt(1).findViewById(R.id.iv).getTag());
    }
}
