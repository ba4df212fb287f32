/*
 * Gson model of one JSON object holding a slideshow list of picture and link pairs, vip_money,
 * is_vip, a long vip_time and a vip_rules list of icon, name and center strings. objectFromData
 * builds the whole tree at once, and every field is read-only afterwards.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

public class VipMainBean {

    /**
     * Either list is null, not empty, when its key is absent from the JSON.
     */
    private List<SlideshowBean> slideshow;
    private String vip_money;
    /**
     * is_vip is a String, so callers compare it as text rather than as a number or boolean.
     */
    private String is_vip;
    /**
     * Declared long, so it holds values beyond the int range used by addtime in other beans here.
     */
    private long vip_time;
    private List<VipRulesBean> vip_rules;

    public List<SlideshowBean> getSlideshow() {
        return slideshow;
    }

    public String getVip_money() {
        return vip_money;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public long getVip_time() {
        return vip_time;
    }

    public List<VipRulesBean> getVip_rules() {
        return vip_rules;
    }

    public static VipMainBean objectFromData(String str) {
        return new Gson().fromJson(str, VipMainBean.class);
    }

    /**
     * One slideshow entry: the plug_ad_pic and plug_ad_url strings as parsed.
     */
    public static class SlideshowBean {

        private String plug_ad_pic;
        private String plug_ad_url;

        public String getPlug_ad_pic() {
            return plug_ad_pic;
        }

        public String getPlug_ad_url() {
            return plug_ad_url;
        }
    }

    /**
     * One vip_rules entry of three strings, read-only after parsing.
     */
    public static class VipRulesBean {

        private String vip_icon;
        private String vip_name;
        private String vip_center;

        public String getVip_icon() {
            return vip_icon;
        }

        public String getVip_name() {
            return vip_name;
        }

        public String getVip_center() {
            return vip_center;
        }
    }
}
