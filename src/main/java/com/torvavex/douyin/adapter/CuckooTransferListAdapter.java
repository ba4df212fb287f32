/*
 * Lists outgoing transfers in the shared wallet row layout. Each row shows the recipient name
 * wrapped in a fixed "transfer to" label, the amount, the time and a status view that is made
 * visible.
 */
package com.torvavex.douyin.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.TransferListBackBean;
import com.torvavex.douyin.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

/**
 * 转账记录列表
 */
public class CuckooTransferListAdapter extends BaseQuickAdapter<TransferListBackBean.DataBean, BaseViewHolder> {

    public CuckooTransferListAdapter(@Nullable List<TransferListBackBean.DataBean> data) {
        super(R.layout.item_wallet_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferListBackBean.DataBean item) {
        helper.setText(R.id.tv_type, "转给("+item.getTransfer_name()+")");
        helper.setText(R.id.tv_money, item.getMoney());
        //祖父接口返回的是时间戳 需要转换
        helper.setText(R.id.tv_time, TimeUtils.date2String(new Date((long)item.getAddtime()*1000)));
        // Visibility is set explicitly on each bind rather than relying on the layout default,
        // which the other lists using this layout hide.
        helper.getView(R.id.tv_state).setVisibility(View.VISIBLE);
        // Status 0 shows under review and 1 shows success. Any other value falls to failure, for
        // example 2 or -1.
        if (item.getStatus() == 0) {
            helper.setText(R.id.tv_state, "审核中");
        } else if (item.getStatus() == 1) {
            helper.setText(R.id.tv_state, "成功");
        } else {
            helper.setText(R.id.tv_state, "失败");
        }
    }
}
