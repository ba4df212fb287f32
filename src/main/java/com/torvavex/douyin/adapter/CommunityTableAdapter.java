/*
 * Binds community member rows. Each row shows the member's avatar, with the app icon as the error
 * image, along with the nickname, the username and the time the member was added. Every row also
 * carries the same label, which is supplied once at construction.
 */
package com.torvavex.douyin.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.CommunityTableBean;
import com.torvavex.douyin.utils.CuckooUtils;
import com.torvavex.douyin.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

public class CommunityTableAdapter extends BaseQuickAdapter<CommunityTableBean.DataBean, BaseViewHolder> {

    private Context context;
    /**
     * Label passed in at construction and written unchanged into the type field of every row.
     */
    private String type;

    public CommunityTableAdapter(Context context, @Nullable List<CommunityTableBean.DataBean> data,String type) {
        super(R.layout.item_community_table, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityTableBean.DataBean item) {
        CuckooUtils.loadNetAndErrorImg(item.getHeadpic(), helper.getView(R.id.user_image), R.drawable.app_icon);
        helper.setText(R.id.user_name,item.getNickname());
        helper.setText(R.id.phone,item.getUsername());
        helper.setText(R.id.type_name,type);
        // getAddtime holds seconds. The cast to long happens before the multiply by 1000, so
        // 2,000,000,000 s becomes 2,000,000,000,000 ms instead of wrapping past the int limit.
        helper.setText(R.id.time, TimeUtils.date2String(new Date((long)item.getAddtime()*1000)));
    }
}
