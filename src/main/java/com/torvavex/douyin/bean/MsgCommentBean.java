package com.torvavex.douyin.bean;

/**
 * Holds one comment message: picture, full name, comment text, image and creation time. It is
 * read-only after parsing.
 */
public class MsgCommentBean {

    private String headpic;
    private String full_name;
    private String c_content;
    private String img;
    /**
     * An int, 0 when the field is absent.
     */
    private int createtime;

    public String getHeadpic() {
        return headpic;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getC_content() {
        return c_content;
    }

    public String getImg() {
        return img;
    }

    public int getCreatetime() {
        return createtime;
    }
}
