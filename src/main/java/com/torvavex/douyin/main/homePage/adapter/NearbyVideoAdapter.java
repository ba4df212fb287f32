/*
 * Renders Video items into item_image rows through BaseQuickAdapter, which creates and recycles
 * the holders and calls convert for each bound item. It fills the same views as NearbyPageAdapter
 * but adds no click handling of its own.
 */
package com.torvavex.douyin.main.homePage.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.torvavex.douyin.R;
import com.torvavex.douyin.main.homePage.bean.Video;
import com.torvavex.douyin.utils.CuckooUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NearbyVideoAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {
    private Context mContext;

    public NearbyVideoAdapter(@Nullable List<Video> data, Context context) {
        // The layout id goes to the base class, which inflates it for each new row.
        super(R.layout.item_image, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        // getView looks the view up by id, so each cast must match the widget type declared for
        // that id in item_image.
        CuckooUtils.loadNetImgToView(item.getImg(), (ImageView) helper.getView(R.id.video_img),
                R.drawable.cover_default);
        CuckooUtils.loadNetAndErrorImg(item.getHeadpic(), (CircleImageView) helper.getView(R.id.owner_img), R.drawable.cover_default);
        helper.setText(R.id.like_num, String.valueOf(item.getFollow_num()));
        helper.setText(R.id.owner_name, item.getNickname());
        helper.setText(R.id.video_title, item.getTitle());
    }
}
