// Stand-in for the Tencent live SDK (com.tencent.rtmp), written from this app's callers: the pusher's listener type (the app only clears it).
package com.tencent.rtmp;

public interface ITXLivePushListener {
}
