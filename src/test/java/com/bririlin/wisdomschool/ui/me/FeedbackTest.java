/*
 * Submits feedback from settings. Text of only spaces is refused with a toast, keeps the screen
 * open and sends nothing. Real text is stored on the server under the user's phone, and the screen
 * closes after the success toast.
 */
package com.bririlin.wisdomschool.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.bririlin.wisdomschool.AppTestBase;
import com.bririlin.wisdomschool.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTestBase {

    @Test
    public void feedbackIsStoredAndEmptyTextIsRefused() throws Exception {
        SettingActivity settings = HelpAboutTest.openSettings(PARENT);
        click(settings.findViewById(R.id.feedback_ly));
        FeedbackActivity feedback = next(settings, FeedbackActivity.class);

        // Two spaces must count as empty, so the check looks past whitespace.
        type(feedback, R.id.context_et, "  ");
        click(feedback.findViewById(R.id.right));
        assertEquals("请填写您的意见", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // The server's feedback array is still empty, so nothing was sent.
        assertTrue(server.array("feedback").isEmpty());

        type(feedback, R.id.context_et, "希望增加请假功能");
        click(feedback.findViewById(R.id.right));
        waitForToast("提交成功");
        assertTrue(feedback.isFinishing());
        JSONObject stored = server.array("feedback").getJSONObject(0);
        assertEquals(PARENT, stored.getString("phone"));
        assertEquals("希望增加请假功能", stored.getString("content"));
    }
}
