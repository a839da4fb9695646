/*
 * Declares how a screen shows a wait dialog, with a default, resource or text message, and hides
 * it.
 */
package com.bririlin.wisdomschool.ui.dialog;

import android.app.ProgressDialog;

public interface DialogControl {

    public ProgressDialog showWaitDialog();
    public ProgressDialog showWaitDialog(int resid);
    public ProgressDialog showWaitDialog(String text);
    public void hideWaitDialog();
}
