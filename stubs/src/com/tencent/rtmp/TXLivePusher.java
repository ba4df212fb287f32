// Stand-in for the Tencent live SDK (com.tencent.rtmp), written from this app's callers: no camera, no stream; the app sets no push listener, so there are no events.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    public void setPushListener(ITXLivePushListener listener) {
    }

    public void startPusher(String rtmpUrl) {
    }

    public void stopPusher() {
    }

    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    public void stopBGM() {
    }

    public void stopScreenCapture() {
    }

    public void switchCamera() {
    }

    public void turnOnFlashLight(boolean enable) {
    }
}
