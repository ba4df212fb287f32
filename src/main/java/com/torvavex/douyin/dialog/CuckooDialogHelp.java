/*
 * Keeps at most one static ProgressDialog: each show call dismisses the previous one before
 * creating and showing a new one.
 */
package com.torvavex.douyin.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared wait dialog. hideWaitDialog() is safe when nothing is shown.
 */
public class CuckooDialogHelp {

    private static ProgressDialog waitDialog;

    public static void showWaitDialog(Context context) {
        showWaitTextDialog(context, null);
    }

    public static void showWaitTextDialog(Context context, String text) {
        hideWaitDialog();
        // The new dialog, and through it this context, stays referenced by the static field until
        // hideWaitDialog() runs.
        waitDialog = new ProgressDialog(context);
        // Only outside taps are blocked; the back key can still cancel the dialog.
        waitDialog.setCanceledOnTouchOutside(false);
        if (text != null) {
            waitDialog.setMessage(text);
        }
        waitDialog.show();
    }

    public static void hideWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = null;
    }
}
