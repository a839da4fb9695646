/*
 * Reuses UpdateDialog and its builder for general message dialogs; the builder gains a setMessage
 * that passes the text through setCodeMsg.
 */
package com.bririlin.wisdomschool.ui.widget;

import android.content.Context;

import com.bririlin.wisdomschool.update.UpdateDialog;

/**
 * The update dialog with a plain message: setMessage fills its message line.
 */
public class CustomDialog extends UpdateDialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends UpdateDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder setMessage(String message) {
            setCodeMsg(message);
            // Returns this builder so that further builder calls can be chained after setMessage.
            return this;
        }
    }
}
