/*
 * Binds the home page feed of followed accounts. Each row shows the uploader's avatar, the video's
 * cover image, the uploader's nickname and the video title, each image load with its own fallback
 * drawable.
 */
package com.torvavex.douyin.adapter;

import android.support.annotation.Nullable;

import com.torvavex.douyin.R;
import com.torvavex.douyin.main.homePage.bean.Video;
import com.torvavex.douyin.utils.CuckooUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 首页我关注
 */
public class CuckooTabLAttentionAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    public CuckooTabLAttentionAdapter(@Nullable List<Video> data) {
        super(R.layout.item_tab_attention, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        CuckooUtils.loadNetImgToView(item.getHeadpic(), helper.getView(R.id.item_tab_attention_head), R.drawable.app_icon);
        // The cover falls back to the public cover drawable, while the avatar above falls back to
        // the app icon.
        CuckooUtils.loadNetImgToView(item.getImg(), helper.getView(R.id.item_iv_thumb), R.drawable.pic_public_cover);
        helper.setText(R.id.item_tab_tv_name, item.getNickname());
        helper.setText(R.id.item_tab_tv_title, item.getTitle());
    }
}
