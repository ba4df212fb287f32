/*
 * Same paged Music list as MusicBackBean; the inherited objectFromData still returns a
 * MusicBackBean.
 */
package com.torvavex.douyin.bean;

public class MusicList extends MusicBackBean {
}
