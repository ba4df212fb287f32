// Stand-in for ShareSDK (cn.sharesdk), written from this app's callers: the signed-in platform user.
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;

    public String getUserId() {
        return userId;
    }
}
