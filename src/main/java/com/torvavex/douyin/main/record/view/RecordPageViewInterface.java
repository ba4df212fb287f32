package com.torvavex.douyin.main.record.view;

import com.torvavex.douyin.bean.MusicList;

public interface RecordPageViewInterface {

    void onGetMusicListSuccess(MusicList result);

    void onGetMusicListFailed(String errorMsg);
}
