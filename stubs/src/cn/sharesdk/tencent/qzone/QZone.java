// Stand-in for ShareSDK (cn.sharesdk), written from this app's callers: platform key.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
