/*
 * Data holder for one live-stream list entry that can cross Android component boundaries as a
 * Parcelable. writeToParcel flattens the twenty fields in declaration order, and the Parcel
 * constructor reads them back in that same order. CREATOR is the entry point Android uses to
 * rebuild single instances and arrays. The public no-arg constructor leaves every field at its
 * default, for callers or mappers that fill it through setters or reflection.
 */
package com.torvavex.douyin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CuckooLiveListBean implements Parcelable {

    private String lid;
    /**
     * begin_time, create_time and end_time are int while monitor_time is a String, so each needs a
     * different Parcel call; changing any field's type means updating both the write and the read.
     */
    private int begin_time;
    private String channelid;
    private int create_time;
    private int end_time;
    private String group_id;
    private String head_image;
    private String headpic;
    private String live_image;
    private int live_in;
    private String monitor_time;
    private String nickname;
    private int online_status;
    private String play_flv;
    private String play_hls;
    private String play_rtmp;
    private String push_rtmp;
    private int sex;
    private String title;
    private String user_id;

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

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


    /**
     * Declared explicitly because the protected Parcel constructor removes Java's implicit default
     * constructor.
     */
    public CuckooLiveListBean() {
    }

    /**
     * Returns 0 because no field holds a file descriptor, so no special marshalling flags are
     * reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence is the wire format, and the Parcel constructor must read exactly the
        // same types in exactly this order. For example, adding a String after lid without a
        // matching read would make begin_time read string data as an int and would shift every
        // later field.
        dest.writeString(this.lid);
        dest.writeInt(this.begin_time);
        dest.writeString(this.channelid);
        dest.writeInt(this.create_time);
        dest.writeInt(this.end_time);
        dest.writeString(this.group_id);
        dest.writeString(this.head_image);
        dest.writeString(this.headpic);
        dest.writeString(this.live_image);
        dest.writeInt(this.live_in);
        dest.writeString(this.monitor_time);
        dest.writeString(this.nickname);
        // live_in, online_status and sex are all written with writeInt, so swapping two int writes
        // would raise no error but would silently exchange their values after unparceling.
        dest.writeInt(this.online_status);
        dest.writeString(this.play_flv);
        dest.writeString(this.play_hls);
        dest.writeString(this.play_rtmp);
        dest.writeString(this.push_rtmp);
        dest.writeInt(this.sex);
        dest.writeString(this.title);
        dest.writeString(this.user_id);
    }

    /**
     * Mirrors writeToParcel step for step; readString returns null for a string written as null,
     * so null strings survive the round trip, while the ints can never carry null.
     */
    protected CuckooLiveListBean(Parcel in) {
        this.lid = in.readString();
        this.begin_time = in.readInt();
        this.channelid = in.readString();
        this.create_time = in.readInt();
        this.end_time = in.readInt();
        this.group_id = in.readString();
        this.head_image = in.readString();
        this.headpic = in.readString();
        this.live_image = in.readString();
        this.live_in = in.readInt();
        this.monitor_time = in.readString();
        this.nickname = in.readString();
        this.online_status = in.readInt();
        this.play_flv = in.readString();
        this.play_hls = in.readString();
        this.play_rtmp = in.readString();
        this.push_rtmp = in.readString();
        this.sex = in.readInt();
        this.title = in.readString();
        this.user_id = in.readString();
    }

    /**
     * Parcelable requires a public static field named CREATOR. createFromParcel delegates to the
     * protected constructor, and newArray only allocates the array, so size 3 gives three null
     * slots.
     */
    public static final Creator<CuckooLiveListBean> CREATOR = new Creator<CuckooLiveListBean>() {
        @Override
        public CuckooLiveListBean createFromParcel(Parcel source) {
            return new CuckooLiveListBean(source);
        }

        @Override
        public CuckooLiveListBean[] newArray(int size) {
            return new CuckooLiveListBean[size];
        }
    };
}
