// Stand-in for ShareSDK (cn.sharesdk), written from this app's callers: platform key.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
