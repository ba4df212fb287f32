package com.torvavex.douyin.bean;

/**
 * Describes one user row: uid, nickname, picture, signature, follower count and follow flag. Only
 * the follow flag can be changed after parsing.
 */
public class DiscoverUserBean {

    private String uid;
    private String nickname;
    private String headpic;
    private String signature;
    private int fans_count;
    /**
     * The only field with a setter, so a row's follow state can be flipped locally without
     * reparsing. It is 0 when the JSON omits it.
     */
    private int is_follow;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getSignature() {
        return signature;
    }

    public int getFans_count() {
        return fans_count;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
