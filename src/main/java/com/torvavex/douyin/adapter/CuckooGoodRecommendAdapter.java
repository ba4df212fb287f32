/*
 * Shows recommended goods from bare price strings. Each row prefixes the string with a yuan sign
 * and a space, so "19.9" displays as "¥ 19.9".
 */
package com.torvavex.douyin.adapter;

import android.support.annotation.Nullable;

import com.torvavex.douyin.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 首页 为你推荐
 */
public class CuckooGoodRecommendAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CuckooGoodRecommendAdapter(@Nullable List<String> data) {
        super(R.layout.item_good_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_good_price, "¥ "+item);
    }
}
