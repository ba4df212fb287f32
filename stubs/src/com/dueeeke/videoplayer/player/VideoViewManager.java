// Stand-in for DKPlayer (com.dueeeke.videoplayer), written from this app's callers: takes the config and releases the playing VideoView.
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    private static final VideoViewManager INSTANCE = new VideoViewManager();
    private VideoView current;

    public static void setConfig(VideoViewConfig videoViewConfig) {
    }

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    void setCurrent(VideoView view) {
        current = view;
    }

    void clear(VideoView view) {
        if (current == view) {
            current = null;
        }
    }

    public void release() {
        if (current != null) {
            current.release();
        }
    }
}
