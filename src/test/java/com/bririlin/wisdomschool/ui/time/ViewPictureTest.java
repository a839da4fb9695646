/*
 * Taps the second picture of the first album entry, 小明的生日, and checks that the picture viewer
 * opens with that picture's url as the image view's tag. It then waits until the download has
 * given the view a drawable.
 */
package com.bririlin.wisdomschool.ui.time;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.ui.ShowImageActivity;

import org.junit.Test;

public class ViewPictureTest extends TimeTestBase {

    @Test
    public void aPictureOpensInTheViewer() throws Exception {
        ListView list = album(PARENT);
        waitFor(() -> texts(list).contains("小明的生日"));
        GridView pics = rows(list).get(0).findViewById(R.id.GridView);
        // Position 1 is the second grid cell and id 0 is passed unchanged to the grid's item click
        // listener, as a tap on that cell would do.
        pics.performItemClick(pics.getChildAt(1), 1, 0);
        ShowImageActivity viewer = next(main, ShowImageActivity.class);
        ImageView image = viewer.findViewById(R.id.image);
        assertEquals("http://files.example/seed/album1b.png", image.getTag());
        waitFor(() -> image.getDrawable() != null);
    }
}
