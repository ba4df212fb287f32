// Stand-in for DKPlayer (com.dueeeke.videoplayer), written from this app's callers: holds the config and the playing VideoView.
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    private static final VideoViewManager INSTANCE = new VideoViewManager();
    private static VideoViewConfig config;
    private VideoView current;

    public static void setConfig(VideoViewConfig videoViewConfig) {
        config = videoViewConfig;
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
