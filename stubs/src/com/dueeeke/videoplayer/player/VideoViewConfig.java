// Stand-in for DKPlayer (com.dueeeke.videoplayer), written from this app's callers: global player config (nothing reads it: there is no media).
package com.dueeeke.videoplayer.player;

public class VideoViewConfig {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setPlayerFactory(PlayerFactory factory) {
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig();
        }
    }
}
