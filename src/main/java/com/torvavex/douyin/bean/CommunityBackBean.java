/*
 * Gson model holding ten int counters in two groups of five, prefixed invitation1 and invitation2,
 * each with levels1, levels2, levels3, novip and vip fields. Fields bind to JSON keys of exactly
 * these names. Renaming a field silently breaks its mapping and leaves it at 0. A key absent from
 * the JSON also reads as 0, so a zero cannot tell a missing value from a real one. objectFromData
 * parses with a new Gson per call.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

public class CommunityBackBean {

    /**
     * Because these are ints, a JSON value with a fraction, such as 1.5, makes Gson's parse fail
     * with an exception instead of truncating the value.
     */
    private int invitation1levels1;
    private int invitation1levels2;
    private int invitation1levels3;
    private int invitation1novip;
    private int invitation1vip;
    private int invitation2levels1;
    private int invitation2levels2;
    private int invitation2levels3;
    private int invitation2novip;
    private int invitation2vip;

    public static CommunityBackBean objectFromData(String str) {

        return new Gson().fromJson(str, CommunityBackBean.class);
    }

    public int getInvitation1levels1() {
        return invitation1levels1;
    }

    public void setInvitation1levels1(int invitation1levels1) {
        this.invitation1levels1 = invitation1levels1;
    }

    public int getInvitation1levels2() {
        return invitation1levels2;
    }

    public void setInvitation1levels2(int invitation1levels2) {
        this.invitation1levels2 = invitation1levels2;
    }

    public int getInvitation1levels3() {
        return invitation1levels3;
    }

    public void setInvitation1levels3(int invitation1levels3) {
        this.invitation1levels3 = invitation1levels3;
    }

    public int getInvitation1novip() {
        return invitation1novip;
    }

    public void setInvitation1novip(int invitation1novip) {
        this.invitation1novip = invitation1novip;
    }

    public int getInvitation1vip() {
        return invitation1vip;
    }

    public void setInvitation1vip(int invitation1vip) {
        this.invitation1vip = invitation1vip;
    }

    public int getInvitation2levels1() {
        return invitation2levels1;
    }

    public void setInvitation2levels1(int invitation2levels1) {
        this.invitation2levels1 = invitation2levels1;
    }

    public int getInvitation2levels2() {
        return invitation2levels2;
    }

    public void setInvitation2levels2(int invitation2levels2) {
        this.invitation2levels2 = invitation2levels2;
    }

    public int getInvitation2levels3() {
        return invitation2levels3;
    }

    public void setInvitation2levels3(int invitation2levels3) {
        this.invitation2levels3 = invitation2levels3;
    }

    public int getInvitation2novip() {
        return invitation2novip;
    }

    public void setInvitation2novip(int invitation2novip) {
        this.invitation2novip = invitation2novip;
    }

    public int getInvitation2vip() {
        return invitation2vip;
    }

    public void setInvitation2vip(int invitation2vip) {
        this.invitation2vip = invitation2vip;
    }
}
