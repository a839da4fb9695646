/*
 * Covers 找回密码 in RegisterThreeActivity: a text code for a registered phone sets a new password,
 * after which only the new one logs in. Mismatched or empty confirmations, a wrong code and an
 * unregistered phone are refused. A code is not accepted for a phone other than the one it was
 * sent to.
 */
package com.bririlin.wisdomschool.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bririlin.wisdomschool.AppTestBase;
import com.bririlin.wisdomschool.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class RetrievePasswordTest extends AppTestBase {

    /**
     * Opens the screen from the login screen's link, asks for a code for the phone and returns
     * once the server has recorded one.
     */
    private RegisterThreeActivity openRetrieve(String phone) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.find_pwd));
        RegisterThreeActivity three = next(login, RegisterThreeActivity.class);
        type(three, R.id.phone_et, phone);
        click(three.findViewById(R.id.getcode_tv));
        waitFor(() -> sentCode(phone) != null);
        return three;
    }

    /**
     * Resets the toasts so that only the toast for this tap can end the wait.
     */
    private void submit(RegisterThreeActivity three, String code, String pwd, String again, String toast) throws Exception {
        type(three, R.id.code_et, code);
        type(three, R.id.new_pwd_et, pwd);
        type(three, R.id.two_pwd_et, again);
        ShadowToast.reset();
        click(three.findViewById(R.id.ok_bt));
        waitForToast(toast);
    }

    @Test
    public void codeResetsPasswordAndOnlyTheNewOneLogsIn() throws Exception {
        RegisterThreeActivity three = openRetrieve(PARENT2);
        submit(three, sentCode(PARENT2), "newpass1", "newpass1", "找回密码成功");
        assertTrue(three.isFinishing());
        // The old password must now be refused.
        submitLogin(start(LoginActivity.class), PARENT2, PASSWORD);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        login(PARENT2, "newpass1");
    }

    @Test
    public void mismatchWrongCodeAndOtherPhoneAreRefused() throws Exception {
        RegisterThreeActivity three = openRetrieve(PARENT);
        String code = sentCode(PARENT);
        // Both passwords must match before anything is sent, and an empty confirmation gets its
        // own message.
        submit(three, code, "newpass1", "newpass2", "密码不一致");
        submit(three, code, "newpass1", "", "请再次输入新密码");
        // Uses a code that differs from the sent one, as in the sign-up test.
        submit(three, code.equals("000000") ? "111111" : "000000", "newpass1", "newpass1", "验证码错误");
        type(three, R.id.phone_et, "13900000007");
        // Lets the 60-second countdown from the first request run out before a code is asked for
        // the new number.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(three.findViewById(R.id.getcode_tv));
        waitFor(() -> sentCode("13900000007") != null);
        String other = sentCode("13900000007");
        // The unregistered phone is refused even with the code sent to it.
        submit(three, other, "newpass1", "newpass1", "该手机号未注册");
        // the code sent to one phone does not reset another phone's password
        type(three, R.id.phone_et, PARENT);
        submit(three, other, "newpass1", "newpass1", "验证码错误");
        assertFalse(three.isFinishing());
        // PARENT still logs in with the old password, so none of the refused attempts changed it.
        login(PARENT);
    }
}
