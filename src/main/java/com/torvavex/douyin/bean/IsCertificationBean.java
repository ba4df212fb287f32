package com.torvavex.douyin.bean;

/**
 * Holds a user name and an int certification state, both settable.
 */
public class IsCertificationBean {

    private String user_name;
    /**
     * 0 when the JSON omits the field.
     */
    private int state;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
