/*
 * Shows short or long toasts through the application-wide context, so any caller can show a toast
 * without holding an Activity or view.
 */
package com.torvavex.douyin.utils;

import android.widget.Toast;

import com.torvavex.douyin.MyApplication;

public class ToastUtil {

    public static void showShortToast(String msg) {
        Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_LONG).show();
    }
}
