// Working replacement for AndroidUtilCode 1.x, written from this app's callers: starts an activity without a caller Activity.
package com.blankj.utilcode.util;

import android.content.Intent;

public class ActivityUtils {
    public static void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
