/*
 * Feed item holding its ids, author, media and music URLs, counters, int flags and ad/goods
 * fields, each with a getter and setter. Android rebuilds it from a Parcel through CREATOR, which
 * calls the protected constructor. The no-arg constructor builds an empty item to fill through
 * setters. String fields go through writeString/readString, so null values survive a round trip.
 */
package com.torvavex.douyin.main.homePage.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Feed item; writeToParcel and the Parcel constructor keep the same field order.
 */
public class Video implements Parcelable {

    /**
     * The video id is a String, like uid, not a number.
     */
    private String vid;
    private String uid;
    private String nickname;
    private String headpic;
    private String title;
    private String img;
    private String video_url;
    private String music_id;
    private String music_name;
    private String m_singerimg;
    /**
     * The ints default to 0 when never set, and 0 is also what gets written to the Parcel.
     */
    private int addtime;
    private int comment_count;
    private int share;
    private int follow_num;
    /**
     * is_likes, is_follow and is_ads are int flags, not booleans; this class does not interpret
     * their values.
     */
    private int is_likes;
    private int is_follow;
    private int is_ads;
    private int gid;
    /**
     * The ad and goods strings are separate fields; nothing here ties them to is_ads.
     */
    private String ads_url;
    private String attr_id;
    private String goods_title;
    private String icon;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getMusic_id() {
        return music_id;
    }

    public void setMusic_id(String music_id) {
        this.music_id = music_id;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public String getM_singerimg() {
        return m_singerimg;
    }

    public void setM_singerimg(String m_singerimg) {
        this.m_singerimg = m_singerimg;
    }

    public int getAddtime() {
        return addtime;
    }

    public void setAddtime(int addtime) {
        this.addtime = addtime;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getIs_likes() {
        return is_likes;
    }

    public void setIs_likes(int is_likes) {
        this.is_likes = is_likes;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_ads() {
        return is_ads;
    }

    public void setIs_ads(int is_ads) {
        this.is_ads = is_ads;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getAds_url() {
        return ads_url;
    }

    public void setAds_url(String ads_url) {
        this.ads_url = ads_url;
    }

    public String getAttr_id() {
        return attr_id;
    }

    public void setAttr_id(String attr_id) {
        this.attr_id = attr_id;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vid);
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(headpic);
        dest.writeString(title);
        dest.writeString(img);
        dest.writeString(video_url);
        dest.writeString(music_id);
        dest.writeString(music_name);
        dest.writeString(m_singerimg);
        dest.writeInt(addtime);
        dest.writeInt(comment_count);
        dest.writeInt(share);
        dest.writeInt(follow_num);
        dest.writeInt(is_likes);
        dest.writeInt(is_follow);
        dest.writeInt(is_ads);
        dest.writeInt(gid);
        dest.writeString(ads_url);
        dest.writeString(attr_id);
        dest.writeString(goods_title);
        dest.writeString(icon);
    }

    public Video() {
    }

    /**
     * Reads the same 22 values in write order. A single misplaced read shifts every later field,
     * for example turning an int into a string read.
     */
    protected Video(Parcel in) {
        vid = in.readString();
        uid = in.readString();
        nickname = in.readString();
        headpic = in.readString();
        title = in.readString();
        img = in.readString();
        video_url = in.readString();
        music_id = in.readString();
        music_name = in.readString();
        m_singerimg = in.readString();
        addtime = in.readInt();
        comment_count = in.readInt();
        share = in.readInt();
        follow_num = in.readInt();
        is_likes = in.readInt();
        is_follow = in.readInt();
        is_ads = in.readInt();
        gid = in.readInt();
        ads_url = in.readString();
        attr_id = in.readString();
        goods_title = in.readString();
        icon = in.readString();
    }

    /**
     * Parcelable classes must expose this static CREATOR field for Android to unmarshal them.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new Video[size];
        }
    };
}
