/*
 * Renders gift cells with the gift icon, its name and a background that marks selection. The
 * selection comes from each item's is_select value, not from adapter state.
 */
package com.torvavex.douyin.adapter;

import android.support.annotation.Nullable;

import com.torvavex.douyin.R;
import com.torvavex.douyin.model.CuckooLiveGiftModel;
import com.torvavex.douyin.utils.CuckooStringUtils;
import com.torvavex.douyin.utils.CuckooUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 礼物列表
 */
public class CuckooGiftAdapter extends BaseQuickAdapter<CuckooLiveGiftModel, BaseViewHolder> {

    public CuckooGiftAdapter(@Nullable List<CuckooLiveGiftModel> data) {
        super(R.layout.item_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CuckooLiveGiftModel item) {
        CuckooUtils.loadNetImgToView(item.getIcon(), helper.getView(R.id.item_iv_icon), 0);
        helper.setText(R.id.item_tv_name, item.getName());

        // is_select goes through toInt, and only the value 1 counts as selected. Both branches set
        // a background, so a reused cell always drops its previous look.
        if(CuckooStringUtils.toInt(item.getIs_select()) == 1) {
            helper.setBackgroundRes( R.id.ll_gift_bg,R.drawable.bg_select_gift);
        } else {
            helper.setBackgroundRes( R.id.ll_gift_bg,R.drawable.bg_unselect_gift);
        }
    }
}
