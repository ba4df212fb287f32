/*
 * Holds a comment count, written through setNum and kept in num.
 */
package com.torvavex.douyin.event;

public class CommentNumChangeEvent {

    private int num;

    public void setNum(int num) {
        this.num = num;
    }
}
