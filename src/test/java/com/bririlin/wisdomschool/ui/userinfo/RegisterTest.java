/*
 * Covers sign-up in RegisterActivity. A new phone gets a six-digit text code, starts the 60-second
 * resend countdown, registers, and can then log in and see its own profile. The fields are checked
 * in a fixed order and a taken phone is refused. Codes are read back from the server's codes list
 * through sentCode, so the tests never guess them.
 */
package com.bririlin.wisdomschool.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.TextView;

import com.bririlin.wisdomschool.AppTestBase;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.ui.me.PersonInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class RegisterTest extends AppTestBase {
    static final String NEW_PHONE = "13900000009";

    /**
     * Opens the sign-up screen through the register link of a fresh login screen.
     */
    private RegisterActivity openRegister() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.register_tv));
        return next(login, RegisterActivity.class);
    }

    /**
     * Asks for a code for the phone and waits until the server has recorded one for it, then
     * returns that code.
     */
    private String getCode(RegisterActivity reg, String phone) throws Exception {
        type(reg, R.id.phone_et, phone);
        click(reg.findViewById(R.id.getcode_tv));
        waitFor(() -> sentCode(phone) != null);
        return sentCode(phone);
    }

    /**
     * Resetting the toasts first means that an equal toast from an earlier tap cannot satisfy
     * waitForToast before this tap has been answered.
     */
    private void submit(RegisterActivity reg, String pwd, String code, String toast) throws Exception {
        type(reg, R.id.pwd_et, pwd);
        type(reg, R.id.code_et, code);
        ShadowToast.reset();
        click(reg.findViewById(R.id.submit));
        waitForToast(toast);
    }

    @Test
    public void newUserRegistersWithCodeThenLogsIn() throws Exception {
        RegisterActivity reg = openRegister();
        assertTrue(texts(reg.getWindow().getDecorView()).contains("注册"));

        click(reg.findViewById(R.id.reg_term_tv));
        RegTermsActivity terms = next(reg, RegTermsActivity.class);
        assertEquals("用户协议", ((TextView) terms.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) terms.findViewById(R.id.content_tv)).getText().toString().startsWith("欢迎使用本应用"));
        click(terms.findViewById(R.id.left));
        assertTrue(terms.isFinishing());

        String code = getCode(reg, NEW_PHONE);
        TextView button = reg.findViewById(R.id.getcode_tv);
        // Right after the request the button shows the first step of the countdown and is
        // disabled.
        assertEquals("60秒后重发", button.getText().toString());
        assertFalse(button.isEnabled());
        assertEquals(6, code.length());

        submit(reg, "abc123", code, "成功");
        assertTrue(reg.isFinishing());

        // The new phone logs in with the password chosen above and opens 个人信息 from the 我 tab.
        PersonInfoActivity info = openMeRow(login(NEW_PHONE, "abc123"), R.id.info_ly, PersonInfoActivity.class);
        waitFor(() -> text(info.getWindow().getDecorView(), R.id.name_tv).equals(NEW_PHONE));
        // A new user with no class shows a single space in the class field.
        assertEquals(" ", text(info.getWindow().getDecorView(), R.id.class_number));
    }

    @Test
    public void fieldsAreCheckedInOrderAndTakenPhoneRefused() throws Exception {
        RegisterActivity reg = openRegister();
        click(reg.findViewById(R.id.getcode_tv));
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        click(reg.findViewById(R.id.submit));
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());

        String code = getCode(reg, NEW_PHONE);
        type(reg, R.id.phone_et, "13900000008");
        // A phone changed after its code was sent is refused before the password and code are
        // looked at.
        submit(reg, "abc123", code, "电话号码改变，请重新获取");
        type(reg, R.id.phone_et, NEW_PHONE);
        submit(reg, "", code, "请输入密码");
        submit(reg, "abc123", "", "请输入验证码");
        // Picks a six-digit code that cannot equal the sent one: "000000", or "111111" when the
        // sent code happens to be "000000".
        submit(reg, "abc123", code.equals("000000") ? "111111" : "000000", "验证码错误");
        // The five-character password is refused only after the code has been checked.
        submit(reg, "abc12", code, "密码不得小于6位");
        assertFalse(reg.isFinishing());

        // Running the main looper 61 seconds ahead lets all 60 countdown ticks pass, so the button
        // reads 获取验证码 and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TextView button = reg.findViewById(R.id.getcode_tv);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
        // PARENT is already registered, so even a valid code sent to it does not create an
        // account.
        submit(reg, "abc123", getCode(reg, PARENT), "该手机号已注册");
        assertFalse(reg.isFinishing());
    }
}
