/*
 * Gson model of a report_type list whose entries each pair a String id with a title;
 * objectFromData builds it from one JSON object.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

public class ReportTypeBackBean {

    /**
     * Null when the JSON has no report_type key, so callers must check before iterating.
     */
    private List<ReportTypeBean> report_type;

    public List<ReportTypeBean> getReport_type() {
        return report_type;
    }

    public static ReportTypeBackBean objectFromData(String str) {
        return new Gson().fromJson(str, ReportTypeBackBean.class);
    }

    public static class ReportTypeBean {

        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
