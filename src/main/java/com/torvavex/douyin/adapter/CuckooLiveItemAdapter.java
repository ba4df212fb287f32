/*
 * Lays out live room cards as squares, each showing the host's head image as cover, the room title
 * and the nickname. A default cover drawable is passed along for the image load.
 */
package com.torvavex.douyin.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.CuckooLiveListBean;
import com.torvavex.douyin.utils.CuckooUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 直播界面Adapter
 */
public class CuckooLiveItemAdapter extends BaseQuickAdapter<CuckooLiveListBean, BaseViewHolder> {

    /**
     * Computed once when the adapter is built; a 1080 px wide screen gives 540, and later width
     * changes are not picked up.
     */
    private int width = ScreenUtils.getScreenWidth() / 2;

    public CuckooLiveItemAdapter(@Nullable List<CuckooLiveListBean> data) {
        super(R.layout.item_live_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CuckooLiveListBean item) {
        View view = helper.getConvertView();
        // Width and height both take the half-screen value, so every card becomes a square half
        // the screen wide.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, width);
        view.setLayoutParams(params);

        CuckooUtils.loadNetImgToView(item.getHead_image(), helper.getView(R.id.iv_thumb), R.drawable.cover_default);

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_name, item.getNickname());
    }
}
