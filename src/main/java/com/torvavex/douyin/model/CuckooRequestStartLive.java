/*
 * Carries the result of starting a live stream: ids, times, stream addresses, host details and a
 * member count, with getters and setters for each. It implements Parcelable so it can travel in an
 * Intent or Bundle. writeToParcel writes twenty fields and the Parcel constructor reads them back
 * in exactly the same order. CREATOR is the entry point Android uses to rebuild an instance.
 */
package com.torvavex.douyin.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开始直播返回的实体类
 *
 */

public class CuckooRequestStartLive implements Parcelable {

    /**
     * The time fields and the ids user_id, live_in, online_status and sex are ints, written with
     * writeInt; every other field is a String, written with writeString.
     */
    private String lid;
    private int begin_time;
    private String channelid;
    private int create_time;
    private int end_time;
    private String group_id;
    private String head_image;
    private String live_image;
    private int live_in;
    private String monitor_time;
    private int online_status;
    private String play_flv;
    private String play_hls;
    private String play_rtmp;
    private String push_rtmp;
    private int sex;
    private String title;
    private int user_id;
    private String nickname;

    /**
     * Kept as a String, not a number, so it is parcelled with writeString like the other text
     * fields.
     */
    private String member_count;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMember_count() {
        return member_count;
    }

    public void setMember_count(String member_count) {
        this.member_count = member_count;
    }

    /**
     * Returns the same CREATOR instance as the public static field.
     */
    public static Creator<CuckooRequestStartLive> getCREATOR() {
        return CREATOR;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public int getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(int begin_time) {
        this.begin_time = begin_time;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getLive_image() {
        return live_image;
    }

    public void setLive_image(String live_image) {
        this.live_image = live_image;
    }

    public int getLive_in() {
        return live_in;
    }

    public void setLive_in(int live_in) {
        this.live_in = live_in;
    }

    public String getMonitor_time() {
        return monitor_time;
    }

    public void setMonitor_time(String monitor_time) {
        this.monitor_time = monitor_time;
    }

    public int getOnline_status() {
        return online_status;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }

    public String getPlay_flv() {
        return play_flv;
    }

    public void setPlay_flv(String play_flv) {
        this.play_flv = play_flv;
    }

    public String getPlay_hls() {
        return play_hls;
    }

    public void setPlay_hls(String play_hls) {
        this.play_hls = play_hls;
    }

    public String getPlay_rtmp() {
        return play_rtmp;
    }

    public void setPlay_rtmp(String play_rtmp) {
        this.play_rtmp = play_rtmp;
    }

    public String getPush_rtmp() {
        return push_rtmp;
    }

    public void setPush_rtmp(String push_rtmp) {
        this.push_rtmp = push_rtmp;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }


    /**
     * An empty instance with every field null or 0; the setters fill it.
     */
    public CuckooRequestStartLive() {
    }


    /**
     * 0 declares that no file descriptors are inside the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor read for read. If a String were inserted
     * before begin_time here but not there, begin_time would be read from the String's bytes and
     * every later field would shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lid);
        dest.writeInt(this.begin_time);
        dest.writeString(this.channelid);
        dest.writeInt(this.create_time);
        dest.writeInt(this.end_time);
        dest.writeString(this.group_id);
        dest.writeString(this.head_image);
        dest.writeString(this.live_image);
        dest.writeInt(this.live_in);
        dest.writeString(this.monitor_time);
        dest.writeInt(this.online_status);
        dest.writeString(this.play_flv);
        dest.writeString(this.play_hls);
        dest.writeString(this.play_rtmp);
        dest.writeString(this.push_rtmp);
        dest.writeInt(this.sex);
        dest.writeString(this.title);
        dest.writeInt(this.user_id);
        // nickname and member_count come last, and the constructor also reads them last.
        dest.writeString(this.nickname);
        dest.writeString(this.member_count);
    }

    /**
     * Android looks up this public static field by name when it unparcels the class, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<CuckooRequestStartLive> CREATOR = new Creator<CuckooRequestStartLive>() {
        @Override
        public CuckooRequestStartLive createFromParcel(Parcel source) {
            return new CuckooRequestStartLive(source);
        }

        @Override
        public CuckooRequestStartLive[] newArray(int size) {
            // Returns an array of nulls of the requested size; the framework fills it.
            return new CuckooRequestStartLive[size];
        }
    };

    /**
     * Reads the fields in the same order writeToParcel wrote them: twenty reads, each String or
     * int matching its write.
     */
    protected CuckooRequestStartLive(Parcel in) {
        this.lid = in.readString();
        this.begin_time = in.readInt();
        this.channelid = in.readString();
        this.create_time = in.readInt();
        this.end_time = in.readInt();
        this.group_id = in.readString();
        this.head_image = in.readString();
        this.live_image = in.readString();
        this.live_in = in.readInt();
        this.monitor_time = in.readString();
        this.online_status = in.readInt();
        this.play_flv = in.readString();
        this.play_hls = in.readString();
        this.play_rtmp = in.readString();
        this.push_rtmp = in.readString();
        this.sex = in.readInt();
        this.title = in.readString();
        this.user_id = in.readInt();
        this.nickname = in.readString();
        this.member_count = in.readString();
    }
}
