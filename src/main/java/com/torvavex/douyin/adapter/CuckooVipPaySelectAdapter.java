/*
 * Shows VIP payment options with icon and name, plus a check mark on the one row whose index
 * equals the stored selection. The caller moves the selection through setPosition.
 */
package com.torvavex.douyin.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.PayVipDataBean;
import com.torvavex.douyin.utils.CuckooUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 会员中心充值列表
 */
public class CuckooVipPaySelectAdapter extends BaseQuickAdapter<PayVipDataBean.PayVipBean, BaseViewHolder> {
    /**
     * Selected row index, 0 by default, so the first option shows as checked until setPosition is
     * called.
     */
    private int position ;

    public int getPosition() {
        return position;
    }

    /**
     * Only stores the index. Rows already on screen keep the old check mark until they are bound
     * again, for example after notifyDataSetChanged.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public CuckooVipPaySelectAdapter(@Nullable List<PayVipDataBean.PayVipBean> data) {
        super(R.layout.item_vip_pay_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayVipDataBean.PayVipBean item) {
        CuckooUtils.loadNetImgToView(item.getIcon(), helper.getView(R.id.iv_pay_select), R.drawable.app_icon);
        helper.setText(R.id.tv_pay_select_name, item.getName().toString());
        if (position == helper.getPosition()) {
            ((ImageView)helper.getView(R.id.iv_check)).setImageResource(R.drawable.vip_pay_checked);
        } else {
            ((ImageView)helper.getView(R.id.iv_check)).setImageResource(R.drawable.vip_pay_unchecked);
        }

    }
}
