// Stand-in for DKPlayer (com.dueeeke.videoplayer), written from this app's callers: MediaPlayer factory (no media here).
package com.dueeeke.videoplayer.player;

import android.content.Context;

public class AndroidMediaPlayerFactory extends PlayerFactory {

    public static AndroidMediaPlayerFactory create(Context context) {
        return new AndroidMediaPlayerFactory();
    }
}
