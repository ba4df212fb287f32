/*
 * Formats timestamps as text and derives a star sign and an age from a "yyyy-MM-dd" birthday. The
 * sign and age methods share parse, which returns null for unreadable or null input, so both fall
 * back to "" and 0.
 */
package com.torvavex.douyin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * There are thirteen names so that a December date on or after its start day (month 11 plus 1)
     * reaches index 12, the repeated first name, without wrapping.
     */
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** First day of the next sign in each month. */
    private static final int[] SIGN_START_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    public static String date2String(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }

    /**
     * "刚刚", "N秒前", "N分钟前", "今天 HH:mm", "昨天 HH:mm", else the date.
     */
    public static String getFriendlyTimeSpanByNow(long millis) {
        long span = System.currentTimeMillis() - millis;
        // The span >= 0 tests keep future timestamps out of the relative forms, so they fall
        // through to the calendar checks.
        if (span >= 0 && span < 1000) {
            return "刚刚";
        } else if (span >= 0 && span < 60 * 1000) {
            // A span of 45,300 ms gives 45秒前, and 3,599,999 ms gives 59分钟前.
            return span / 1000 + "秒前";
        } else if (span >= 0 && span < 60 * 60 * 1000) {
            return span / 60000 + "分钟前";
        }
        // This is midnight at the start of today in the default time zone. Times at least an hour
        // old are compared against it.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long wee = today.getTimeInMillis();
        // This covers the same day but an hour or more ago, shown as hour:minute. A future time
        // today fails span >= 0 and also fails the next test, so it falls to the date form.
        if (millis >= wee && span >= 0) {
            return String.format(Locale.getDefault(), "今天 %tR", millis);
        } else if (millis >= wee - 86400000L && millis < wee) {
            return String.format(Locale.getDefault(), "昨天 %tR", millis);
        }
        return String.format(Locale.getDefault(), "%tF", millis);
    }

    /**
     * "yyyy-MM-dd" to the sign's name; "" when the date can't be read.
     */
    public static String getConstellations(String birthday) {
        Calendar c = parse(birthday);
        if (c == null) {
            return "";
        }
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // A January 25 birthday gives month 0 with 25 ≥ 20, so index 1. A December 25 birthday
        // gives month 11 with 25 ≥ 22, so index 12.
        return CONSTELLATIONS[day < SIGN_START_DAY[month] ? month : month + 1];
    }

    /**
     * Full years from "yyyy-MM-dd" to today; 0 when the date can't be read.
     */
    public static int getAgeFromBirthTime(String birthday) {
        Calendar birth = parse(birthday);
        if (birth == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int birthMonth = birth.get(Calendar.MONTH);
        // Subtracts one while this year's birthday has not yet come. For someone born March 10, on
        // March 9 the year difference is reduced by one.
        if (nowMonth < birthMonth || nowMonth == birthMonth && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    private static Calendar parse(String date) {
        try {
            Calendar c = Calendar.getInstance();
            // A null string makes parse throw NullPointerException, which is caught here.
            // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
            // over instead of failing.
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date));
            return c;
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}
