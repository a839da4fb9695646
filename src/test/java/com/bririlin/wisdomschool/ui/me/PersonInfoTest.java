package com.bririlin.wisdomschool.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririlin.wisdomschool.AppTestBase;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.mainview.MainActivity;
import com.bririlin.wisdomschool.ui.userinfo.LoginActivity;
import com.bririlin.wisdomschool.ui.userinfo.RegisterTwoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PersonInfoTest extends AppTestBase {

    /** Opens the 我 tab of main and taps one of its rows. */
    static <T extends Activity> T openMeRow(MainActivity main, int row, Class<T> cls) throws Exception {
        click(main.findViewById(R.id.me_bt));
        click(main.getSupportFragmentManager().findFragmentByTag("tab3").getView().findViewById(row));
        return next(main, cls);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private RegisterTwoActivity openAlterPwd(String phone) throws Exception {
        PersonInfoActivity info = openMeRow(login(phone), R.id.info_ly, PersonInfoActivity.class);
        click(info.findViewById(R.id.alter_pwd_ly));
        return next(info, RegisterTwoActivity.class);
    }

    private void alter(RegisterTwoActivity two, String old, String pwd, String again, String toast) throws Exception {
        type(two, R.id.old_pwd, old);
        type(two, R.id.new_pwd, pwd);
        type(two, R.id.new_pwd_two, again);
        ShadowToast.reset();
        click(two.findViewById(R.id.ok_bt));
        waitForToast(toast);
    }

    private boolean logsIn(String phone, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.phone, phone);
        type(login, R.id.password, password);
        ShadowToast.reset();
        click(login.findViewById(R.id.login_bt));
        waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login.isFinishing();
    }

    @Test
    public void showsInfoAndChangesPassword() throws Exception {
        PersonInfoActivity info = openMeRow(login(TEACHER), R.id.info_ly, PersonInfoActivity.class);
        assertEquals("个人信息", text(info, R.id.title));
        waitFor(() -> text(info, R.id.name_tv).equals("陈老师"));
        assertEquals("手机号: " + TEACHER, text(info, R.id.phone_et));
        assertEquals("阳光幼儿园 小一班", text(info, R.id.class_number));
        waitFor(() -> ((ImageView) info.findViewById(R.id.pic_iv)).getDrawable() instanceof BitmapDrawable);

        click(info.findViewById(R.id.alter_pwd_ly));
        RegisterTwoActivity two = next(info, RegisterTwoActivity.class);
        alter(two, PASSWORD, "teach789", "teach789", "修改成功");
        assertTrue(two.isFinishing());
        next(two, LoginActivity.class);
        assertFalse(logsIn(TEACHER, PASSWORD));
        assertTrue(logsIn(TEACHER, "teach789"));
    }

    @Test
    public void emptyMismatchedAndWrongOldPasswordAreRefused() throws Exception {
        RegisterTwoActivity two = openAlterPwd(PARENT);
        alter(two, "", "newpass1", "newpass1", "请输入原始密码");
        alter(two, PASSWORD, "newpass1", "", "请输入重复密码");
        alter(two, PASSWORD, "newpass1", "newpass2", "密码不一致");
        alter(two, PASSWORD, "short", "short", "密码不得小于6位");
        alter(two, "wrong99", "newpass1", "newpass1", "原密码错误");
        assertFalse(two.isFinishing());
        assertTrue(logsIn(PARENT, PASSWORD));
    }
}
