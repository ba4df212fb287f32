// Stand-in for the Tencent live SDK (com.tencent.rtmp), written from this app's callers: pusher settings (nothing reads them: there is no stream).
package com.tencent.rtmp;

public class TXLivePushConfig {
    public void enableNearestIP(boolean enable) {
    }
}
