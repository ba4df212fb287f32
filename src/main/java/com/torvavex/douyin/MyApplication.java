/*
 * Holds process-wide state for the app's screens. onCreate stores the instance, initializes the
 * utility library and caches the login flag. The static fields are plain set/get pairs with no
 * logic, so each value is whatever the last setter call stored, and null, 0 or false before the
 * first one. startlocation passes each enabled provider's last fix, then one fresh fix, to
 * onLocationChanged, which rewrites the lat and lng strings. getInstance and getAppContext depend
 * on onCreate having run first.
 */
package com.torvavex.douyin;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.torvavex.douyin.bean.CityBean;
import com.torvavex.douyin.bean.InitBean;
import com.torvavex.douyin.bean.UserCenterInfoBean;
import com.torvavex.douyin.main.homePage.bean.Video;
import com.torvavex.douyin.utils.CuckooModelUtils;

import java.util.List;

/**
 * 全局Application：保存各页面之间共享的状态（配置、当前查看的用户、视频列表、定位）
 */
public class MyApplication extends Application implements LocationListener {

    /**
     * Assigned in onCreate. Until then getInstance returns null and getAppContext throws a
     * NullPointerException.
     */
    private static MyApplication instance;
    private static InitBean initBean;
    private static List<CityBean> cityBeans;
    private static String touserid;
    private static List<Video> likevideo;
    private static List<Video> mainVideos;
    private static int currentVideoPos;
    private static boolean followchange;
    private static UserCenterInfoBean userAppBean;
    public static boolean isFirstVideo;

    /**
     * lat and lng start as empty strings and change only when a non-null fix arrives. They are
     * never cleared, so they always hold the last known position.
     */
    public String lat = "";
    public String lng = "";
    private boolean isLogin;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        // Read once at startup. Afterwards only setIsLogin changes this cached field.
        isLogin = CuckooModelUtils.isLogin();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * 开始定位：先取各个可用定位源的最后位置，再请求一次更新
     */
    public void startlocation() {
        // Each call queries the providers again and registers new one-shot requests, so repeated
        // calls can deliver several overlapping updates.
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // getProviders(true) lists only enabled providers. If none are enabled, the loop does
            // nothing and lat and lng keep their old values.
            for (String provider : manager.getProviders(true)) {
                // Last-known fixes are applied first so a position exists before any fresh update
                // arrives. getLastKnownLocation may return null, and onLocationChanged ignores it.
                // When several providers answer, the one that reports last sets the final values.
                onLocationChanged(manager.getLastKnownLocation(provider));
                // Registers for a single update per provider, delivered to onLocationChanged on
                // the main thread.
                manager.requestSingleUpdate(provider, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            com.blankj.utilcode.util.LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null location (no cached fix) leaves the previous coordinates untouched.
        if (location != null) {
            // Stored as decimal text, for example a latitude of 31.2304 becomes "31.2304".
            lat = String.valueOf(location.getLatitude());
            lng = String.valueOf(location.getLongitude());
        }
    }

    /**
     * Required by LocationListener. The three status callbacks do nothing here.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public boolean isIsLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public static InitBean getInitBean() {
        return initBean;
    }

    public static void setInitBean(InitBean initBean) {
        MyApplication.initBean = initBean;
    }

    public static List<CityBean> getCityBeans() {
        return cityBeans;
    }

    public static void setCityBeans(List<CityBean> cityBeans) {
        MyApplication.cityBeans = cityBeans;
    }

    public static String getTouserid() {
        return touserid;
    }

    public static void setTouserid(String touserid) {
        MyApplication.touserid = touserid;
    }

    public static List<Video> getLikevideo() {
        return likevideo;
    }

    public static void setLikevideo(List<Video> likevideo) {
        MyApplication.likevideo = likevideo;
    }

    public static List<Video> getMainVideos() {
        return mainVideos;
    }

    public static void setMainVideos(List<Video> mainVideos) {
        MyApplication.mainVideos = mainVideos;
    }

    public static int getCurrentVideoPos() {
        return currentVideoPos;
    }

    public static void setCurrentVideoPos(int currentVideoPos) {
        MyApplication.currentVideoPos = currentVideoPos;
    }

    public static boolean isFollowchange() {
        return followchange;
    }

    public static void setFollowchange(boolean followchange) {
        MyApplication.followchange = followchange;
    }

    public static void setUserAppBean(UserCenterInfoBean userAppBean) {
        MyApplication.userAppBean = userAppBean;
    }
}
