/*
 * Shows plain strings in the wallet row layout. Each string is written only into the amount field,
 * while type, time and status stay as the layout defines them.
 */
package com.torvavex.douyin.adapter;

import android.support.annotation.Nullable;

import com.torvavex.douyin.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 钱包界面列表
 */
public class CuckooWalletTableAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CuckooWalletTableAdapter(@Nullable List<String> data) {
        super(R.layout.item_wallet_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_money, item.toString());
    }
}
