package com.torvavex.douyin.bean.custom;

/**
 * A live-room IM message: type 0 is a CustomLiveMsg, 1 a CustomLiveGiftMsg.
 */
public interface ICustomMsg {

    int getType();
}
