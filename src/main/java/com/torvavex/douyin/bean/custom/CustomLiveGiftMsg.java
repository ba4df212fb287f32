/*
 * A CustomLiveMsg whose constructor sets type 1, so its getType differs from the plain message's
 * default 0.
 */
package com.torvavex.douyin.bean.custom;

public class CustomLiveGiftMsg extends CustomLiveMsg {

    public CustomLiveGiftMsg() {
        setType(1);
    }
}
