/*
 * Tapping share on the second timeline entry starts a chooser. It wraps an ACTION_SEND intent
 * whose subject is 运动会 and whose text contains the entry's page link.
 */
package com.bririlin.wisdomschool.ui.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.bririlin.wisdomschool.R;

import org.junit.Test;

public class ShareTest extends TimeTestBase {

    @Test
    public void shareStartsTheChooserWithTheEntrysLink() throws Exception {
        ListView list = timeline(PARENT);
        click(rows(list).get(1).findViewById(R.id.share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("运动会", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://files.example/pages/grow1.html"));
    }
}
