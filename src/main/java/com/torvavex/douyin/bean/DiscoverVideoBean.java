package com.torvavex.douyin.bean;

import com.torvavex.douyin.main.homePage.bean.Video;

/**
 * Adds no members to Video. Gson fills the inherited Video fields.
 */
public class DiscoverVideoBean extends Video {
}
