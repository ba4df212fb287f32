// Working replacement for AndroidUtilCode 1.x, written from this app's callers: dp to px.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public class ConvertUtils {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
