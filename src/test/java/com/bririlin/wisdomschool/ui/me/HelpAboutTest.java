/*
 * Opens the help and about screens from settings and checks each WebView loads its page URL.
 * openSettings logs in, goes through the 我 tab to the settings row, and is shared with the other
 * settings tests.
 */
package com.bririlin.wisdomschool.ui.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.bririlin.wisdomschool.AppTestBase;
import com.bririlin.wisdomschool.R;

import org.junit.Test;

public class HelpAboutTest extends AppTestBase {

    /** 我 -> 设置, opened from the 我 tab as a user would. */
    static SettingActivity openSettings(String phone) throws Exception {
        return openMeRow(login(phone), R.id.setting_ly, SettingActivity.class);
    }

    @Test
    public void helpAndAboutLoadTheirPages() throws Exception {
        SettingActivity settings = openSettings(PARENT);

        click(settings.findViewById(R.id.help_ly));
        UseHelpActivity help = next(settings, UseHelpActivity.class);
        WebView helpView = help.findViewById(R.id.webview);
        // The URL may be loaded after the screen opens, so the test waits for the first load
        // before comparing.
        waitFor(() -> shadowOf(helpView).getLastLoadedUrl() != null);
        assertEquals("http://files.example/pages/help.html", shadowOf(helpView).getLastLoadedUrl());

        // The about row is tapped on the same settings screen, which stays beneath the help
        // screen.
        click(settings.findViewById(R.id.us_ly));
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        WebView aboutView = about.findViewById(R.id.webview);
        waitFor(() -> shadowOf(aboutView).getLastLoadedUrl() != null);
        assertEquals("http://files.example/pages/about.html", shadowOf(aboutView).getLastLoadedUrl());
    }
}
