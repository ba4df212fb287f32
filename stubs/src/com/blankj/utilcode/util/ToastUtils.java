// Working replacement for AndroidUtilCode 1.x, written from this app's callers: a long toast.
package com.blankj.utilcode.util;

import android.widget.Toast;

public class ToastUtils {
    public static void showLong(CharSequence text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_LONG).show();
    }
}
