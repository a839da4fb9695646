/*
 * Robolectric tests of the personal-info screen opened from the 我 tab. Each test logs in, opens
 * PersonInfoActivity and then its change-password screen (RegisterTwoActivity), fills the three
 * password fields and reads back the toast. The first test checks the shown name, phone, class and
 * avatar. It then changes the password and checks that the old one is refused at login while the
 * new one works. The second test walks one screen through each refusal message.
 */
package com.bririlin.wisdomschool.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bririlin.wisdomschool.AppTestBase;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.ui.userinfo.LoginActivity;
import com.bririlin.wisdomschool.ui.userinfo.RegisterTwoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PersonInfoTest extends AppTestBase {

    /**
     * Logs in as the given phone, opens the info row, then taps the alter-password row; next()
     * returns the RegisterTwoActivity started from the info screen.
     */
    private RegisterTwoActivity openAlterPwd(String phone) throws Exception {
        PersonInfoActivity info = openMeRow(login(phone), R.id.info_ly, PersonInfoActivity.class);
        click(info.findViewById(R.id.alter_pwd_ly));
        return next(info, RegisterTwoActivity.class);
    }

    /**
     * The toast shadow is reset before the tap so a toast left by an earlier call cannot satisfy
     * the wait. The same screen is reused across calls, so each call overwrites all three fields.
     */
    private void alterPassword(RegisterTwoActivity two, String old, String pwd, String again, String toast) throws Exception {
        type(two, R.id.old_pwd, old);
        type(two, R.id.new_pwd, pwd);
        type(two, R.id.new_pwd_two, again);
        ShadowToast.reset();
        click(two.findViewById(R.id.ok_bt));
        waitForToast(toast);
    }

    @Test
    public void showsInfoAndChangesPassword() throws Exception {
        PersonInfoActivity info = openMeRow(login(TEACHER), R.id.info_ly, PersonInfoActivity.class);
        View screen = info.getWindow().getDecorView();
        assertEquals("个人信息", text(screen, R.id.title));
        // The name and avatar arrive after the screen opens, so they are polled rather than
        // asserted; the avatar counts as loaded once the ImageView holds a BitmapDrawable.
        waitFor(() -> text(screen, R.id.name_tv).equals("陈老师"));
        assertEquals("手机号: " + TEACHER, text(screen, R.id.phone_et));
        assertEquals("阳光幼儿园 小一班", text(screen, R.id.class_number));
        waitFor(() -> ((ImageView) info.findViewById(R.id.pic_iv)).getDrawable() instanceof BitmapDrawable);

        click(info.findViewById(R.id.alter_pwd_ly));
        RegisterTwoActivity two = next(info, RegisterTwoActivity.class);
        alterPassword(two, PASSWORD, "teach789", "teach789", "修改成功");
        // A successful change finishes the screen and leads to the login screen. Logging in with
        // the old PASSWORD then leaves the login activity open, while the new password logs in.
        assertTrue(two.isFinishing());
        next(two, LoginActivity.class);
        assertFalse(submitLogin(start(LoginActivity.class), TEACHER, PASSWORD).isFinishing());
        login(TEACHER, "teach789");
    }

    @Test
    public void emptyMismatchedAndWrongOldPasswordAreRefused() throws Exception {
        RegisterTwoActivity two = openAlterPwd(PARENT);
        // Each case differs from a valid entry in a single field, and the screen must stay open
        // throughout, which is checked once at the end.
        alterPassword(two, "", "newpass1", "newpass1", "请输入原始密码");
        alterPassword(two, PASSWORD, "newpass1", "", "请输入重复密码");
        alterPassword(two, PASSWORD, "newpass1", "newpass2", "密码不一致");
        alterPassword(two, PASSWORD, "short", "short", "密码不得小于6位");
        // Every other field is valid here (seven characters, matching), so the old password is the
        // only fault.
        alterPassword(two, "wrong99", "newpass1", "newpass1", "原密码错误");
        assertFalse(two.isFinishing());
        // The password was never changed, so the original PASSWORD still logs in.
        login(PARENT);
    }
}
