package com.torvavex.douyin.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.torvavex.douyin.bean.Music;

import java.util.List;

/**
 * Music rows of one category screen. "Use" answers with result code 112 and "bgm_path", which
 * CuckooMusicSelectActivity forwards.
 */
public class UserTypeMusicTableAdapter extends UserMusicTableAdapter {

    public UserTypeMusicTableAdapter(Activity host, @Nullable List<Music> data) {
        super(host, data);
    }

    @Override
    protected int getResultCode() {
        return 112;
    }
}
