// Stand-in for the Tencent live SDK (com.tencent.rtmp), written from this app's callers: pusher settings.
package com.tencent.rtmp;

public class TXLivePushConfig {
    boolean nearestIP = true;

    public void enableNearestIP(boolean enable) {
        nearestIP = enable;
    }
}
