package com.bririlin.wisdomschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bririlin.wisdomschool.mainview.MainActivity;
import com.bririlin.wisdomschool.ui.userinfo.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import schoolapi.SchoolApiServer;

/** Starts the school server stand-in for each test and points the app at it through the proxy properties. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String PARENT = "13800000001", PARENT2 = "13800000002", TEACHER = "13800000003", PASSWORD = "123456";

    protected SchoolApiServer server;

    @Before
    public void startServer() throws Exception {
        server = SchoolApiServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds: loopj hands its answers to the main looper. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    public static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Starts the activity that the given one asked for, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static MainActivity login(String phone) throws Exception {
        return login(phone, PASSWORD);
    }

    public static MainActivity login(String phone, String password) throws Exception {
        LoginActivity login = submitLogin(start(LoginActivity.class), phone, password);
        waitFor(login::isFinishing);
        return next(login, MainActivity.class);
    }

    /** Fills in the login form and taps 登录; returns once the screen finishes or shows a toast (a refusal). */
    public static LoginActivity submitLogin(LoginActivity login, String phone, String password) throws Exception {
        type(login, R.id.phone, phone);
        type(login, R.id.password, password);
        ShadowToast.reset();
        click(login.findViewById(R.id.login_bt));
        waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login;
    }

    /** Logs in, opens 发现 and taps the row with that id. */
    public static <T extends Activity> T openFromFind(String phone, int rowId, Class<T> screen) throws Exception {
        MainActivity main = login(phone);
        click(main.findViewById(R.id.find_bt));
        click(main.findViewById(rowId));
        return next(main, screen);
    }

    /** Opens the 我 tab of main. */
    public static View meTab(MainActivity main) {
        click(main.findViewById(R.id.me_bt));
        return main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
    }

    /** Opens the 我 tab of main and taps one of its rows. */
    public static <T extends Activity> T openMeRow(MainActivity main, int row, Class<T> cls) throws Exception {
        click(meTab(main).findViewById(row));
        return next(main, cls);
    }

    /** The rows of a list's data, without its refresh header and load-more footer. */
    public static int size(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The one view of the activity showing that text. */
    public static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    /** The verification code that the server last sent to the phone by text message, or null. */
    public String sentCode(String phone) {
        for (Object sent : server.array("codes")) {
            if (((com.alibaba.fastjson.JSONObject) sent).getString("phone").equals(phone)) {
                return ((com.alibaba.fastjson.JSONObject) sent).getString("code");
            }
        }
        return null;
    }

    /** A real picture in the device's pictures folder. */
    public static void picture(String name, int color) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        Files.write(new File(dir, name).toPath(), out.toByteArray());
    }

    /** The texts of the visible TextViews below the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
