package com.torvavex.douyin.main.record.view;

import com.torvavex.douyin.main.record.presenter.MusicListPre;

/**
 * Record page view contract, made up only of the music-list callbacks.
 */
public interface RecordPageViewInterface extends MusicListPre {
}
