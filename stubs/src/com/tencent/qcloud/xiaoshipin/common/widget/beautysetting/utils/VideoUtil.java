// Stand-in for the Tencent short-video module (com.tencent.qcloud.xiaoshipin), written from this app's callers: gives the application context.
package com.tencent.qcloud.xiaoshipin.common.widget.beautysetting.utils;

import android.content.Context;

public class VideoUtil {

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
