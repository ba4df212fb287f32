// Stand-in for the Tencent live SDK (com.tencent.rtmp), written from this app's callers: keeps state; reports push begin from a main-thread timer; no camera, no stream.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable begin = new Runnable() {
        @Override
        public void run() {
            if (pushing && listener != null) {
                listener.onPushEvent(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, new Bundle());
            }
        }
    };
    private ITXLivePushListener listener;
    private TXLivePushConfig config;
    private TXCloudVideoView preview;
    private boolean pushing;
    private boolean frontCamera = true;
    private boolean flashOn;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public int startPusher(String rtmpUrl) {
        pushing = true;
        handler.postDelayed(begin, 200);
        return 0;
    }

    public void stopPusher() {
        pushing = false;
        handler.removeCallbacks(begin);
    }

    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        preview = null;
    }

    public void stopBGM() {
    }

    public void stopScreenCapture() {
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean turnOnFlashLight(boolean enable) {
        flashOn = enable;
        return true;
    }
}
