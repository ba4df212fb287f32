/*
 * Binds each Video to an item_mine_page_video row: convert loads the cover from getImg into
 * video_img and writes getFollow_num into like_num.
 */
package com.torvavex.douyin.main.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.torvavex.douyin.R;
import com.torvavex.douyin.main.homePage.bean.Video;
import com.torvavex.douyin.utils.CuckooUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MinePageVideoAdapter extends BaseQuickAdapter<Video,BaseViewHolder>{

    private Context mContext;

    public MinePageVideoAdapter(@Nullable List<Video> data,Context mContext) {
        super(R.layout.item_mine_page_video, data);

        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
       // pic_public_cover is passed to the loader together with the image URL and the target view.
       CuckooUtils.loadNetImgToView(item.getImg(), (ImageView) helper.getView(R.id.video_img), R.drawable.pic_public_cover);
       // String.valueOf is required here, because an int argument would pick the setText overload
       // that treats the value as a string resource id.
       helper.setText(R.id.like_num,String.valueOf(item.getFollow_num()));
    }
}
