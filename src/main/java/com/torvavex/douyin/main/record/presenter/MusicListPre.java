package com.torvavex.douyin.main.record.presenter;

import com.torvavex.douyin.bean.MusicList;

/**
 * Music list callbacks: a MusicList or an error message.
 */
public interface MusicListPre {

    void onGetMusicListSuccess(MusicList result);

    void onGetMusicListFailed(String errorMsg);
}
