/*
 * Builds AlertDialog builders with a 确定 button, and optionally a 取消 button, and leaves show() to
 * the caller.
 */
package com.bririlin.wisdomschool.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogHelp {

    public static AlertDialog.Builder getMessageDialog(Context context, String message,
                                                       DialogInterface.OnClickListener onOkClick) {
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", onOkClick);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       DialogInterface.OnClickListener onOkClick) {
        // The null listener makes 取消 only dismiss the dialog, which is what AlertDialog buttons do
        // by default.
        return getMessageDialog(context, message, onOkClick).setNegativeButton("取消", null);
    }
}
