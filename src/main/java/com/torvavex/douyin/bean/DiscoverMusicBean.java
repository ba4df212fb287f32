/*
 * Gson model for one music entry, with fields bound to JSON keys of the same names. m_id and
 * m_usenum are int, so they read as 0 when their keys are absent, while m_uid and the text fields
 * read as null. objectFromData parses one object with a fresh Gson instance.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

public class DiscoverMusicBean {

    private int m_id;
    private String m_name;
    private String m_singerimg;
    private String m_uid;
    private int m_usenum;
    private String nickname;

    public static DiscoverMusicBean objectFromData(String str) {

        return new Gson().fromJson(str, DiscoverMusicBean.class);
    }

    public int getM_id() {
        return m_id;
    }

    public void setM_id(int m_id) {
        this.m_id = m_id;
    }

    public String getM_name() {
        return m_name;
    }

    public void setM_name(String m_name) {
        this.m_name = m_name;
    }

    public String getM_singerimg() {
        return m_singerimg;
    }

    public void setM_singerimg(String m_singerimg) {
        this.m_singerimg = m_singerimg;
    }

    public String getM_uid() {
        return m_uid;
    }

    public void setM_uid(String m_uid) {
        this.m_uid = m_uid;
    }

    public int getM_usenum() {
        return m_usenum;
    }

    public void setM_usenum(int m_usenum) {
        this.m_usenum = m_usenum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
