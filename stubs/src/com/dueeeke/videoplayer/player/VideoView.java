// Stand-in for DKPlayer (com.dueeeke.videoplayer), written from this app's callers: the VideoView, a FrameLayout keeping the play state (0 idle, 1 preparing, 3 playing, 4 paused), reported on the main thread; no media.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout {
    private final List<OnVideoViewStateChangeListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            setState(3);
        }
    };
    private int state;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The URL is ignored in this stub, unlike DKPlayer, which plays it on start.
     */
    public void setUrl(String url) {
    }

    public void setScreenScale(int screenScale) {
    }

    public void setLooping(boolean looping) {
    }

    /**
     * Unlike DKPlayer, nothing is loaded here; preparing turns into playing after a fixed 300 ms.
     */
    public void start() {
        VideoViewManager.instance().setCurrent(this);
        if (state == 0) {
            setState(1);
            handler.postDelayed(prepared, 300);
        } else if (state == 4) {
            setState(3);
        }
    }

    public void pause() {
        if (state == 3) {
            setState(4);
        }
    }

    public boolean isPlaying() {
        return state == 3;
    }

    public void release() {
        handler.removeCallbacks(prepared);
        VideoViewManager.instance().clear(this);
        if (state != 0) {
            setState(0);
        }
    }

    public boolean isFullScreen() {
        return false;
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        listeners.add(listener);
    }

    private void setState(int newState) {
        state = newState;
        for (OnVideoViewStateChangeListener l : new ArrayList<>(listeners)) {
            l.onPlayStateChanged(newState);
        }
    }
}
