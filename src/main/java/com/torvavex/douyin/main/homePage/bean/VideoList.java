/*
 * VideolistBean from DiscoverSearchCompositeBackBean under a home-page name, adding nothing.
 */
package com.torvavex.douyin.main.homePage.bean;

import com.torvavex.douyin.bean.DiscoverSearchCompositeBackBean;

public class VideoList extends DiscoverSearchCompositeBackBean.VideolistBean {
}
