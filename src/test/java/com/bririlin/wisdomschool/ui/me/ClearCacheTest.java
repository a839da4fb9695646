/*
 * Checks the cache-clearing row in settings. A 3072-byte file in the app's cache directory makes
 * the shown size non-zero. The confirm dialog's positive button then empties the directory and the
 * label reads 0KB. A settings screen started afterwards also reports 0KB, so a new screen reads
 * the emptied cache too.
 */
package com.bririlin.wisdomschool.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.bririlin.wisdomschool.AppTestBase;
import com.bririlin.wisdomschool.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class ClearCacheTest extends AppTestBase {

    @Test
    public void clearingEmptiesTheCacheAndShowsZero() throws Exception {
        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        Files.write(new File(cacheDir, "page.html").toPath(), new byte[3072]);
        SettingActivity settings = HelpAboutTest.openSettings(PARENT);
        TextView size = settings.findViewById(R.id.hc_size);
        assertNotEquals("0KB", size.getText().toString());

        click(settings.findViewById(R.id.clear_ly));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("0KB", size.getText().toString());
        assertEquals(0, cacheDir.listFiles().length);

        SettingActivity again = start(SettingActivity.class);
        assertEquals("0KB", ((TextView) again.findViewById(R.id.hc_size)).getText().toString());
    }
}
