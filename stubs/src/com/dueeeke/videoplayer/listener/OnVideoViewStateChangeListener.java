// Stand-in for DKPlayer (com.dueeeke.videoplayer), written from this app's callers: play-state listener.
package com.dueeeke.videoplayer.listener;

public interface OnVideoViewStateChangeListener {
    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
