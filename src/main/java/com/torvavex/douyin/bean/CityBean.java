/*
 * Holds a list of cities, each with a code and a name, parsed from JSON.
 */
package com.torvavex.douyin.bean;

import java.util.List;

public class CityBean {

    /**
     * Null when the JSON has no citylist field.
     */
    private List<CitylistBean> citylist;

    public List<CitylistBean> getCitylist() {
        return citylist;
    }

    public static class CitylistBean {

        /**
         * Kept as a String so the code keeps any leading zeros exactly as sent.
         */
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
