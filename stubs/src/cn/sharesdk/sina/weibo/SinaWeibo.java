// Stand-in for ShareSDK (cn.sharesdk), written from this app's callers: platform key.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
