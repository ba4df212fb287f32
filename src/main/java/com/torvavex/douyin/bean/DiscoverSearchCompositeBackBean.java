/*
 * Gson model for a combined search response that groups four result kinds: a paged video list
 * object plus plain arrays of challenges, members and music. The JSON key member_list fills the
 * member list. Each list stays null rather than empty when its key is missing, so callers must
 * check each one before use. VideolistBean carries the paging fields current_page, per_page and
 * total alongside the Video items in data.
 */
package com.torvavex.douyin.bean;

import com.torvavex.douyin.main.homePage.bean.Video;
import com.google.gson.Gson;

import java.util.List;

public class DiscoverSearchCompositeBackBean {

    /**
     * Unlike the three lists, videolist is a JSON object rather than an array, so the response
     * must nest the video items under videolist.data.
     */
    private VideolistBean videolist;
    private List<DiscoverChallengeBean> challenge;
    private List<DiscoverUserBean> member_list;
    private List<DiscoverMusicBean> music;

    public static DiscoverSearchCompositeBackBean objectFromData(String str) {

        return new Gson().fromJson(str, DiscoverSearchCompositeBackBean.class);
    }

    public VideolistBean getVideolist() {
        return videolist;
    }

    public void setVideolist(VideolistBean videolist) {
        this.videolist = videolist;
    }

    public List<DiscoverChallengeBean> getChallenge() {
        return challenge;
    }

    public void setChallenge(List<DiscoverChallengeBean> challenge) {
        this.challenge = challenge;
    }

    public List<DiscoverUserBean> getMember_list() {
        return member_list;
    }

    public void setMember_list(List<DiscoverUserBean> member_list) {
        this.member_list = member_list;
    }

    public List<DiscoverMusicBean> getMusic() {
        return music;
    }

    public void setMusic(List<DiscoverMusicBean> music) {
        this.music = music;
    }

    /**
     * Static, so Gson can build it without an enclosing instance; its objectFromData parses a
     * standalone page object.
     */
    public static class VideolistBean {

        private int current_page;
        private List<Video> data;
        private int per_page;
        private int total;

        public static VideolistBean objectFromData(String str) {

            return new Gson().fromJson(str, VideolistBean.class);
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getPer_page() {
            return per_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<Video> getData() {
            return data;
        }

        public void setData(List<Video> data) {
            this.data = data;
        }
    }

}
