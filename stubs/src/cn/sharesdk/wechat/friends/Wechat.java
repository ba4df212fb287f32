// Stand-in for ShareSDK (cn.sharesdk), written from this app's callers: platform key.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
