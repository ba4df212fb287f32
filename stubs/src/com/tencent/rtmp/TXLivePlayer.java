// Stand-in for the Tencent live SDK (com.tencent.rtmp), written from this app's callers: reports first frame, begin, progress and (VOD) end from a main-thread timer; no media.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_MP4 = 4;
    // length in seconds of the stand-in VOD
    private static final int DURATION = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };
    private ITXLivePlayListener listener;
    private boolean started;
    private boolean playing;
    private int type;
    private int progress;
    private int generation;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setRenderMode(int mode) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void startPlay(String playUrl, int playType) {
        handler.removeCallbacks(tick);
        generation++;
        type = playType;
        progress = -1;
        started = true;
        playing = true;
        handler.postDelayed(tick, 200);
    }

    public void stopPlay(boolean clearLastFrame) {
        handler.removeCallbacks(tick);
        generation++;
        started = false;
        playing = false;
    }

    public void pause() {
        handler.removeCallbacks(tick);
        playing = false;
    }

    public void resume() {
        if (started && !playing) {
            playing = true;
            handler.postDelayed(tick, 200);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    private void step() {
        // a listener may start or stop the player again while it is told of an event
        int run = generation;
        if (progress < 0) {
            progress = 0;
            fire(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME);
            if (run == generation) {
                fire(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
            }
        } else {
            progress++;
        }
        // a live stream only begins; a VOD goes on to progress and end
        if (type != PLAY_TYPE_VOD_MP4 || run != generation || !playing) {
            return;
        }
        if (progress >= DURATION) {
            started = false;
            playing = false;
        }
        fire(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS);
        if (run != generation) {
            return;
        }
        if (progress >= DURATION) {
            fire(TXLiveConstants.PLAY_EVT_PLAY_END);
        } else if (playing) {
            handler.postDelayed(tick, 1000);
        }
    }

    private void fire(int event) {
        if (listener == null) {
            return;
        }
        Bundle param = new Bundle();
        param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, Math.max(progress, 0));
        param.putInt(TXLiveConstants.EVT_PLAY_DURATION, type == PLAY_TYPE_VOD_MP4 ? DURATION : 0);
        listener.onPlayEvent(event, param);
    }
}
