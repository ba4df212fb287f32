/*
 * Click listener that pauses the VideoView passed to its constructor, whichever view was clicked.
 */
package com.torvavex.douyin.main.homePage.view;

import android.view.View;

import com.dueeeke.videoplayer.player.VideoView;

class VideoPauseListener implements View.OnClickListener {
    final VideoView video;

    VideoPauseListener(VideoView video) {
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        video.pause();
    }
}
