/*
 * Checks the 记住密码 toggle of the login screen. Each case logs in with the box set one way and then
 * starts a new login screen. That screen always shows the last phone, but it shows the password
 * and a checked box only when the box was checked, and an unchecked login also clears the stored
 * password.
 */
package com.bririlin.wisdomschool.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ToggleButton;

import com.bririlin.wisdomschool.AppParam;
import com.bririlin.wisdomschool.AppTestBase;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.mainview.MainActivity;

import org.junit.Test;

public class RememberPasswordTest extends AppTestBase {

    /**
     * Returns the second login screen, whose fields come from what the first login saved.
     */
    private LoginActivity loginWithBox(String phone, boolean remember) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        ToggleButton box = login.findViewById(R.id.box_pwd);
        // The box's starting state depends on what an earlier login saved, so it is clicked only
        // when it differs from the wanted state.
        if (box.isChecked() != remember) {
            click(box);
        }
        // Waits for MainActivity to be asked for, so the login has finished and saved its fields
        // before the next screen starts.
        next(submitLogin(login, phone, PASSWORD), MainActivity.class);
        return start(LoginActivity.class);
    }

    @Test
    public void nextStartShowsPhoneAndPasswordOnlyWhenRemembered() throws Exception {
        LoginActivity again = loginWithBox(PARENT, true);
        assertEquals(PARENT, ((EditText) again.findViewById(R.id.phone)).getText().toString());
        assertEquals(PASSWORD, ((EditText) again.findViewById(R.id.password)).getText().toString());
        assertTrue(((ToggleButton) again.findViewById(R.id.box_pwd)).isChecked());

        // The second login uses another phone with the box unchecked, so its result must replace
        // what the first one remembered.
        again = loginWithBox(PARENT2, false);
        assertEquals(PARENT2, ((EditText) again.findViewById(R.id.phone)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.password)).getText().toString());
        assertFalse(((ToggleButton) again.findViewById(R.id.box_pwd)).isChecked());
        // The stored password is cleared too, not only left out of the field.
        assertEquals("", new AppParam().getpassword(again));
    }
}
