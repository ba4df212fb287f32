/*
 * Mutable user profile with a getter and setter for every field: identity and text fields as
 * strings, sex and city as ints, and follow, fans and like counts as ints. It has no parser of its
 * own, so whatever creates it either fills it through the setters or passes it to a JSON library.
 */
package com.torvavex.douyin.bean;

public class UserCenterInfoBean {

    private String uid;
    private String nickname;
    private String headpic;
    private String douyinhao;
    private String signature;
    private String birthday;
    /**
     * is_follow is a String here, unlike the int is_follow of MsgFansBackBean.DataBean, so values
     * from the two cannot be copied across without conversion.
     */
    private String is_follow;
    /**
     * sex and city are ints, so an unset value reads as 0 rather than null.
     */
    private int sex;
    private int city;
    /**
     * The counts have setters, so they can be changed in place, e.g. follow_count 10 becomes 11
     * through setFollow_count(getFollow_count() + 1), without parsing again; keeping them in step
     * with the server is then up to the caller.
     */
    private int follow_count;
    private int fans_count;
    private int like_count;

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

    public String getDouyinhao() {
        return douyinhao;
    }

    public void setDouyinhao(String douyinhao) {
        this.douyinhao = douyinhao;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }
}
