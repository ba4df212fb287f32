// Stand-in for the Tencent live SDK (com.tencent.rtmp), written from this app's callers: pusher events.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
