/*
 * Holds the app configuration returned by the init request: image and page URLs, coin and VIP
 * values, and the Android update fields. objectFromData parses it with Gson. saveModelInfo writes
 * the whole bean as JSON under one fixed key through JsonDataManage, and getInitData reads that
 * key back and parses it again, so a save followed by a load yields an equal-valued new object.
 * getInitData needs a save to have happened first.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;
import com.torvavex.douyin.dao.JsonData;
import com.torvavex.douyin.manage.JsonDataManage;

/**
 * Config of the init request; saveModelInfo keeps a copy that getInitData reads back.
 */
public class InitBean {

    private String img;
    private String name;
    private String plug_ad_url;
    private String start_figure;
    private String share_url;
    private String invite_url;
    private String agreement_url;
    private String palace_url;
    private String win_virtual_coin_img;
    private String vip_page_look_video_url;
    private String vip_page_invite_user_url;
    private String shop_url;
    private String shop_apply_url;
    private String shop_user_order_url;
    private String shop_select_goods_url;
    private String shop_goods_url;
    private String virtual_coin;
    private String vip_watch_video_number;
    private String android_url;
    /**
     * An int, 0 when the JSON omits it.
     */
    private int force_update;
    /**
     * Held as an int, so version values from the server must be whole numbers.
     */
    private int android_version;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getPlug_ad_url() {
        return plug_ad_url;
    }

    public String getStart_figure() {
        return start_figure;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public String getAgreement_url() {
        return agreement_url;
    }

    public String getPalace_url() {
        return palace_url;
    }

    public String getWin_virtual_coin_img() {
        return win_virtual_coin_img;
    }

    public String getVip_page_look_video_url() {
        return vip_page_look_video_url;
    }

    public String getVip_page_invite_user_url() {
        return vip_page_invite_user_url;
    }

    public String getShop_url() {
        return shop_url;
    }

    public String getShop_apply_url() {
        return shop_apply_url;
    }

    public String getShop_user_order_url() {
        return shop_user_order_url;
    }

    public String getShop_select_goods_url() {
        return shop_select_goods_url;
    }

    public String getShop_goods_url() {
        return shop_goods_url;
    }

    public String getVirtual_coin() {
        return virtual_coin;
    }

    public String getVip_watch_video_number() {
        return vip_watch_video_number;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public int getForce_update() {
        return force_update;
    }

    public int getAndroid_version() {
        return android_version;
    }

    /**
     * Returns null for null or empty input, and throws on malformed JSON.
     */
    public static InitBean objectFromData(String str) {
        return new Gson().fromJson(str, InitBean.class);
    }

    /**
     * The single storage key used for both saving and reading, so only one configuration is kept
     * under it.
     */
    private static final String SAVE_INIT_BEAN_KEY = "SAVE_INIT_BEAN_KEY";

    /**
     * Serializes every field of the bean to JSON, with null fields left out, and passes it to
     * JsonDataManage under the fixed key.
     */
    public static void saveModelInfo(InitBean bean) {
        JsonData jsonData = new JsonData();
        jsonData.setKey(SAVE_INIT_BEAN_KEY);
        jsonData.setVal(new Gson().toJson(bean));
        JsonDataManage.getInstance().saveData(jsonData);
    }

    public static InitBean getInitData() {
        // Parses a fresh object from the stored text on every call. If getData returns null
        // because nothing was saved, calling getVal throws a NullPointerException.
        return objectFromData(JsonDataManage.getInstance().getData(SAVE_INIT_BEAN_KEY).getVal());
    }
}
