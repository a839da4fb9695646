/*
 * Tapping the first timeline row's video picture opens TextVideoActivity, whose VideoView must
 * point at that entry's video, grow2.mp4.
 */
package com.bririlin.wisdomschool.ui.time;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.VideoView;

import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.ui.baby.TextVideoActivity;

import org.junit.Test;

public class PlayTest extends TimeTestBase {

    @Test
    public void tappingThePictureOpensThePlayer() throws Exception {
        ListView list = timeline(PARENT);
        click(rows(list).get(0).findViewById(R.id.video_iv));
        TextVideoActivity player = next(main, TextVideoActivity.class);
        VideoView video = player.findViewById(R.id.video_view);
        assertEquals("http://files.example/seed/grow2.mp4", shadowOf(video).getVideoURIString());
    }
}
