/*
 * Stores small user and app values in one private SharedPreferences file under fixed keys. Two
 * private helpers choose the typed put or get call from the runtime class of the value or the
 * default. Each public pair reads and writes one key, mostly as strings with "" as the default.
 */
package com.torvavex.douyin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvavex.douyin.MyApplication;

/**
 * SharedPreferences存储的工具类
 * 存储String，Integer等简单的数据。
 */
public class SharedPerferenceUtil {
    private static final String fileName = "bugu_douyin";
    /**
     * value must not be null, because its class name chooses the put call and getClass on null
     * throws NullPointerException.
     */
    private static void saveData(String key, Object value) {
        //得到数据的类型
        String type = value.getClass().getSimpleName();
        SharedPreferences sp = MyApplication.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        //根据类型调用不同的存储方法
        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        }
        // apply updates memory at once and writes to disk in the background, so an immediate read
        // sees the new value. A value of any other type, such as Double, puts nothing before this.
        editor.apply();
    }
    private static Object getData(String key, Object defaultValue) {
        // The default's type decides which getter runs, so a key must be read with a default of
        // the type it was saved with; SharedPreferences throws ClassCastException when the stored
        // type differs.
        String type = defaultValue.getClass().getSimpleName();
        SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        //defaultValue为默认值，如果当前获取不到数据就返回它
        //根据类型返回不同的数据
        if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        }
        // For unsupported default types the default is returned without reading the file.
        return defaultValue;
    }


    /**
     * 更新token
     *
     * @param token
     */
    public static void saveToken(String token) {
        // Logout saves "" here, and getToken cannot tell that apart from a token that was never
        // saved.
        saveData("token", token);
    }


    /**
     * 获取token
     *
     * @return
     */
    public static String getToken() {
        return (String) getData("token", "");
    }


    /**
     * 更新vip时间
     *
     * @param vip_time
     */
    public static void saveVipTime(String vip_time) {
        saveData("vip_time", vip_time);
    }


    /**
     * 获取邀请码
     *
     * @return
     */
    public static String getInvite() {
        return (String) getData("invite", "");
    }


    /**
     * 更新邀请码
     *
     * @param invite
     */
    public static void saveInvite(String invite) {
        saveData("invite", invite);
    }


    /**
     * 获取vip需要观看视频数量
     *
     * @return
     */
    public static String getvipNeedWatchvideoNumber() {
        // Counts are kept as strings, so callers must parse them; an unset count reads as "".
        return (String) getData("vipneedwatchnum", "");
    }


    /**
     * 更新vip需要观看视频数量
     *
     * @param videonum
     */
    public static void savevipNeedWatchvideoNumber(String videonum) {
        saveData("vipneedwatchnum", videonum);
    }


    /**
     * 获取vip已观看视频数量
     *
     * @return
     */
    public static String getvipWatchNumber() {
        return (String) getData("vipwatchnum", "");
    }


    /**
     * 更新vip已观看视频数量
     *
     * @param videonum
     */
    public static void savevipWatchNumber(String videonum) {
        saveData("vipwatchnum", videonum);
    }


    /**
     * 获取vip时间
     *
     * @return
     */
    public static String getVipTime() {
        return (String) getData("vip_time", "");
    }


    /**
     * 保存搜索历史记录
     *
     * @param record
     */
    public static void saveSearchRecord(String record) {
        saveData("record", record);
    }


    /**
     * 获取搜索历史记录
     *
     * @return
     */
    public static String getSearchRecord() {
        return (String) getData("record", "");
    }


    /**
     * 保存视频历史记录
     *
     * @param record
     */
    public static void saveVideoRecord(String record) {
        saveData("video", record);
    }


    /**
     * 获取视频历史记录
     *
     * @return
     */
    public static String getVideoRecord() {
        return (String) getData("video", "");
    }


    /**
     * 保存当天的日期
     * @param day
     */
    public static void saveDay(String day) {
        saveData("day", day);
    }


    /**
     * 获取保存的日期
     * @return
     */
    public static String getDay() {
        return (String) getData("day", "");
    }

    /**
     * 设置是否在前台
     * @param isReturnForground
     */
    public static void setIsReturnForground(Boolean isReturnForground) {
        // Stored as a real boolean under its key.
        saveData("isReturnForground", isReturnForground);
    }

    /**
     * 是否在前台
     * @return
     */
    public static String isReturnForground() {
        // The boolean comes back as the text "true" or "false", and "false" when unset.
        return String.valueOf(getData("isReturnForground", false));
    }
}
