/*
 * Describes one comment: its id, vuid, the sender's nickname and picture, the text, the like
 * count, the creation time and an int state. Every field has a plain getter and setter, so callers
 * may change a comment locally after parsing.
 */
package com.torvavex.douyin.bean;

public class CommonBean {

    private String c_id;
    private String vuid;
    private String send_nickname;
    private String send_headpic;
    private String c_content;
    /**
     * The like count is a String, so incrementing it means parsing the text, for example "12"
     * becomes 13, and writing it back with setLike_num.
     */
    private String like_num;
    /**
     * Creation time here is a String, while several other beans hold it as an int.
     */
    private String createtime;
    /**
     * Defaults to 0 when the JSON omits state.
     */
    private int state;

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getVuid() {
        return vuid;
    }

    public void setVuid(String vuid) {
        this.vuid = vuid;
    }

    public String getSend_nickname() {
        return send_nickname;
    }

    public void setSend_nickname(String send_nickname) {
        this.send_nickname = send_nickname;
    }

    public String getSend_headpic() {
        return send_headpic;
    }

    public void setSend_headpic(String send_headpic) {
        this.send_headpic = send_headpic;
    }

    public String getC_content() {
        return c_content;
    }

    public void setC_content(String c_content) {
        this.c_content = c_content;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
