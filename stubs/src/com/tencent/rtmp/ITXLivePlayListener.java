// Stand-in for the Tencent live SDK (com.tencent.rtmp), written from this app's callers: player events.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
