/*
 * Fills a bank picker list. Each row shows only the bank type's name, taken from the list passed
 * to the constructor and laid out with the bank select row.
 */
package com.torvavex.douyin.adapter;

import android.support.annotation.Nullable;

import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.BankTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择银行
 */
public class CuckooBankSelectAdapter extends BaseQuickAdapter<BankTypeBean, BaseViewHolder> {

    public CuckooBankSelectAdapter(@Nullable List<BankTypeBean> data) {
        super(R.layout.item_bank_select_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankTypeBean item) {
        helper.setText(R.id.tv_bankname, item.getBank_name());
    }
}
