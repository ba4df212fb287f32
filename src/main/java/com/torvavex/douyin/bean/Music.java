/*
 * Adds m_singer, m_duration, m_url and an int mf_status to DiscoverMusicBean; it is the element
 * type that MusicBackBean's Gson parsing fills.
 */
package com.torvavex.douyin.bean;

public class Music extends DiscoverMusicBean {

    private String m_singer;
    private String m_duration;
    private String m_url;
    private int mf_status;

    public String getM_singer() {
        return m_singer;
    }

    public String getM_duration() {
        return m_duration;
    }

    public String getM_url() {
        return m_url;
    }

    public int getMf_status() {
        return mf_status;
    }

    /**
     * mf_status is the only settable field, so callers can change it locally without parsing
     * again.
     */
    public void setMf_status(int mf_status) {
        this.mf_status = mf_status;
    }
}
