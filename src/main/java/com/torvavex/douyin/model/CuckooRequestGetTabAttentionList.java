/*
 * Same shape as VideoList, declared under its own name with no added members.
 */
package com.torvavex.douyin.model;

import com.torvavex.douyin.main.homePage.bean.VideoList;

public class CuckooRequestGetTabAttentionList extends VideoList {
}
