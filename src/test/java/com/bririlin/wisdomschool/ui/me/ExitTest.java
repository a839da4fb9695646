/*
 * Checks the exit row in settings, using askExit to tap the row and return the newest dialog after
 * checking it is showing. The negative button closes the dialog, leaves settings open and starts
 * nothing. The positive button, labelled 确定, starts the login screen and finishes both settings
 * and the main screen beneath it.
 */
package com.bririlin.wisdomschool.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.bririlin.wisdomschool.AppTestBase;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.mainview.MainActivity;
import com.bririlin.wisdomschool.ui.userinfo.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ExitTest extends AppTestBase {

    private AlertDialog askExit(SettingActivity setting) {
        click(setting.findViewById(R.id.exit_ly));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void exitAsksThenReturnsToLogin() throws Exception {
        MainActivity main = login(PARENT2);
        SettingActivity setting = openMeRow(main, R.id.setting_ly, SettingActivity.class);

        AlertDialog dialog = askExit(setting);
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertFalse(setting.isFinishing());
        // No started activity is queued, so cancelling opened no screen.
        assertNull(shadowOf(setting).getNextStartedActivity());

        dialog = askExit(setting);
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        next(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
        // The main screen below settings is finished as well, not only the settings screen.
        assertTrue(main.isFinishing());
    }
}
