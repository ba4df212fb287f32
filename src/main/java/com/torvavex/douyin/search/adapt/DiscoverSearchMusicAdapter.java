/*
 * Binds each music search result to one row with a cover image, name, singer nickname and use
 * count. convert runs on every bind of a recycled row, so each view is written on both branches.
 */
package com.torvavex.douyin.search.adapt;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.DiscoverMusicBean;
import com.torvavex.douyin.utils.CuckooUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DiscoverSearchMusicAdapter extends BaseQuickAdapter<DiscoverMusicBean, BaseViewHolder> {

    private Context context;

    public DiscoverSearchMusicAdapter(Context context, @Nullable List<DiscoverMusicBean> data) {
        // The context is kept as a field, while image loading goes through CuckooUtils, which is
        // given only the URL and the target view.
        super(R.layout.item_discover_music_search, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverMusicBean item) {
        // Loads the cover only for a non-null, non-empty URL. Otherwise a recycled row drops the
        // previous song's cover (and its pending load) for the layout's blank one.
        if (item.getM_singerimg() != null && !item.getM_singerimg().equals("")) {
            CuckooUtils.loadNetImgToView(item.getM_singerimg(), helper.getView(R.id.music_img));
        } else {
            // Clearing first cancels any Glide request still tied to the view, so a slow earlier
            // load cannot land after the placeholder is set.
            Glide.clear(helper.<ImageView>getView(R.id.music_img));
            ((ImageView) helper.getView(R.id.music_img)).setImageResource(R.drawable.ph_icon);
        }
        helper.setText(R.id.music_name, item.getM_name());
        helper.setText(R.id.music_nickname, item.getNickname());
        // The count goes through String.valueOf because an int given to setText would be read as a
        // string resource id and not shown as a number.
        helper.setText(R.id.music_use_num, String.valueOf(item.getM_usenum()));
    }

}
