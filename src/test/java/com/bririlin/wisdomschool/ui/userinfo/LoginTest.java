/*
 * Covers logging in from LoginActivity: a good login reaches MainActivity with its four tabs and a
 * saved token. Refusals keep the login screen open: an empty phone, a wrong password, and a server
 * reply with an empty body, which must be shown as a network failure.
 */
package com.bririlin.wisdomschool.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bririlin.wisdomschool.AppParam;
import com.bririlin.wisdomschool.AppTestBase;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.mainview.FragmentOne;
import com.bririlin.wisdomschool.mainview.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

public class LoginTest extends AppTestBase {

    @Test
    public void loginOpensTheFourTabs() throws Exception {
        MainActivity main = login(PARENT);
        // The static MainActivity.instance has to point at the screen that the login started.
        assertEquals(MainActivity.instance, main);
        assertTrue(texts(main.findViewById(R.id.main_content).getRootView()).containsAll(
                java.util.Arrays.asList("宝贝", "时光", "发现", "我")));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0") instanceof FragmentOne);
        // The parent account is stored with member value "0" after login.
        assertEquals("0", new AppParam().getMember(main));
        assertFalse(new AppParam().getToken(main).isEmpty());
    }

    @Test
    public void wrongPasswordAndEmptyPhoneStayOnLogin() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // Nothing is typed yet, so the phone check refuses at once with a toast and sends no
        // request.
        click(login.findViewById(R.id.login_bt));
        assertEquals("请输入电话号/邮箱", ShadowToast.getTextOfLatestToast());

        type(login, R.id.phone, PARENT);
        type(login, R.id.password, "wrong1");
        click(login.findViewById(R.id.login_bt));
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());

        // This server answers every path with 200 and no body, so the login request gets an empty
        // reply instead of the school server's JSON.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", ex -> {
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        empty.start();
        System.setProperty("http.proxyPort", String.valueOf(empty.getAddress().getPort()));
        type(login, R.id.password, PASSWORD);
        click(login.findViewById(R.id.login_bt));
        waitForToast("网络连接失败,请检查网络");
        // Stopping the empty server only after the toast keeps the reply in place until the
        // failure has been handled.
        empty.stop(0);
        assertFalse(login.isFinishing());
        // The dialog that the login tap showed must be closed again after the failed request, not
        // left on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
