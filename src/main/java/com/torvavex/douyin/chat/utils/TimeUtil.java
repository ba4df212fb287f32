package com.torvavex.douyin.chat.utils;

import com.torvavex.douyin.utils.TimeUtils;

public class TimeUtil {

    /**
     * @param seconds a server time in seconds
     */
    public static String getTimeFormatText(long seconds) {
        return TimeUtils.getFriendlyTimeSpanByNow(seconds * 1000L);
    }
}
