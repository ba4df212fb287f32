package com.torvavex.douyin.bean;

/**
 * Holds a challenge row's title and content strings. Both are read-only after parsing.
 */
public class DiscoverChallengeBean {

    private String c_title;
    private String c_content;

    public String getC_title() {
        return c_title;
    }

    public String getC_content() {
        return c_content;
    }
}
