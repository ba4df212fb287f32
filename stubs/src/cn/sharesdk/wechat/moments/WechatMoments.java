// Stand-in for ShareSDK (cn.sharesdk), written from this app's callers: platform key.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
