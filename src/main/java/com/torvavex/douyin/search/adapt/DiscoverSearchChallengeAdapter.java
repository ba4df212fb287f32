/*
 * Binds each challenge search result to one row, copying the bean's title and content into the
 * row's text views. The base adapter inflates the layout whose id is passed to super and calls
 * convert once for each visible position.
 */
package com.torvavex.douyin.search.adapt;

import android.content.Context;
import android.support.annotation.Nullable;

import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.DiscoverChallengeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DiscoverSearchChallengeAdapter extends BaseQuickAdapter<DiscoverChallengeBean, BaseViewHolder> {

    private Context context;

    public DiscoverSearchChallengeAdapter(Context context, @Nullable List<DiscoverChallengeBean> data) {
        super(R.layout.item_discover_challenge_search, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverChallengeBean item) {
        // Only text is set here, so a recycled row needs no reset: each of the three views is
        // overwritten on every bind.
        helper.setText(R.id.challenge_name, item.getC_title());
        helper.setText(R.id.challenge_content, item.getC_content());
        helper.setText(R.id.challenge_num, "人数:" + item.getC_content());
    }

}
