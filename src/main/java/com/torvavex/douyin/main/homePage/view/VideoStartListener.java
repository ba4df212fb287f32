/*
 * Click listener that starts the VideoView passed to its constructor, whichever view was clicked.
 */
package com.torvavex.douyin.main.homePage.view;

import android.view.View;

import com.dueeeke.videoplayer.player.VideoView;

class VideoStartListener implements View.OnClickListener {
    final VideoView video;

    VideoStartListener(VideoView video) {
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        video.start();
    }
}
