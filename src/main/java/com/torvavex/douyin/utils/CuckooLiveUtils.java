/*
 * Checks a live push address and shows a toast, returning false, unless it is an RTMP URL.
 */
package com.torvavex.douyin.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.torvavex.douyin.MyApplication;

public class CuckooLiveUtils {
    public static boolean checkPushUrl(String str) {
        String url = "";
        if (!TextUtils.isEmpty(str)) {
            String[] array = str.split("###");
            if (array.length > 0) {
                url = array[0];
            }
        }
        if (!TextUtils.isEmpty(url) && url.trim().toLowerCase().startsWith("rtmp://")) {
            return true;
        } else {
            Toast.makeText(MyApplication.getAppContext(), "推流地址不合法，目前支持rtmp推流!", Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
