/*
 * Checks that a screen opened under an older login token is sent back to login when it next
 * submits. The user logs in twice, so the first session's feedback screen is superseded, and its
 * submit fails with 账号异常请重新登录. The login screen then opens with the phone already filled in. After
 * logging in again, a fresh feedback screen submits the same text, and that screen finishes.
 */
package com.bririlin.wisdomschool.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.bririlin.wisdomschool.AppParam;
import com.bririlin.wisdomschool.AppTestBase;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.mainview.MainActivity;
import com.bririlin.wisdomschool.ui.userinfo.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SessionExpiryTest extends AppTestBase {

    private FeedbackActivity openFeedback(MainActivity main) throws Exception {
        SettingActivity setting = openMeRow(main, R.id.setting_ly, SettingActivity.class);
        click(setting.findViewById(R.id.feedback_ly));
        return next(setting, FeedbackActivity.class);
    }

    /**
     * Resetting the toast shadow before the tap keeps an older toast from matching waitForToast.
     */
    private void send(FeedbackActivity feedback, String text, String toast) throws Exception {
        type(feedback, R.id.context_et, text);
        ShadowToast.reset();
        click(feedback.findViewById(R.id.right));
        waitForToast(toast);
    }

    @Test
    public void olderTokenSendsTheUserToLogin() throws Exception {
        MainActivity first = login(PARENT);
        String oldToken = new AppParam().getToken(first);
        FeedbackActivity stale = openFeedback(first);

        // Both the replaced MainActivity.instance and the changed token are asserted up front, so
        // the refusal below follows a real token change.
        MainActivity second = login(PARENT);
        assertEquals(second, MainActivity.instance);
        assertNotEquals(oldToken, new AppParam().getToken(second));

        send(stale, "午饭能否多些蔬菜", "账号异常请重新登录");
        // The stale feedback screen stays open, and the login screen is started from the newer
        // MainActivity.
        assertFalse(stale.isFinishing());
        LoginActivity again = next(second, LoginActivity.class);
        assertEquals(PARENT, ((EditText) again.findViewById(R.id.phone)).getText().toString());
        FeedbackActivity fresh = openFeedback(next(submitLogin(again, PARENT, PASSWORD), MainActivity.class));
        send(fresh, "午饭能否多些蔬菜", "提交成功");
        assertTrue(fresh.isFinishing());
    }
}
