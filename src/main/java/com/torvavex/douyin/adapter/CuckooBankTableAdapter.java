/*
 * Shows the user's bank cards, one row per card, with the bank name and the card number exactly as
 * the bean holds them. No masking or formatting is applied here.
 */
package com.torvavex.douyin.adapter;

import android.support.annotation.Nullable;

import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.BankListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 银行卡列表
 */
public class CuckooBankTableAdapter extends BaseQuickAdapter<BankListBean, BaseViewHolder> {

    public CuckooBankTableAdapter(@Nullable List<BankListBean> data) {
        super(R.layout.item_bank_card_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankListBean item) {
        // Both text views are set on every bind, so a reused row never keeps another card's text.
        helper.setText(R.id.tv_bank_name, item.getBank_name());
        helper.setText(R.id.tv_cardnum, item.getBank_number());
    }
}
