/*
 * Fills the home "guess you like" list from bare price strings. Each is shown as a yuan sign, a
 * space and the string, so "8" reads "¥ 8"; this matches the recommendation list's formatting but
 * uses another row layout.
 */
package com.torvavex.douyin.adapter;

import android.support.annotation.Nullable;

import com.torvavex.douyin.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 首页 猜你喜欢
 */
public class CuckooTabYouLikeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CuckooTabYouLikeAdapter(@Nullable List<String> data) {
        super(R.layout.item_you_like_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_good_price, "¥ "+item);
    }
}
