/*
 * Binds each video search result to a tile holding the author's avatar and nickname and the video
 * cover. Tile sizes come from the screen width once, in the constructor, and are then applied to
 * every bound row along with its margins.
 */
package com.torvavex.douyin.search.adapt;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.DiscoverVideoBean;
import com.torvavex.douyin.utils.CuckooUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DiscoverSearchVideoAdapter extends BaseQuickAdapter<DiscoverVideoBean, BaseViewHolder> {

    private Context context;
    private int dp1, margin, itemWidth, itemHeight;

    public DiscoverSearchVideoAdapter(Context context, @Nullable List<DiscoverVideoBean> data) {
        super(R.layout.item_discover_video_search, data);
        this.context = context;
        // One dp in pixels. At a density of 3 this is 3 px, which makes margin 6 px.
        this.dp1 = ConvertUtils.dp2px(1);
        this.margin = dp1 * 2;
        // Half the screen width less 8 dp. On a 1080 px screen at density 3, this gives 540 − 24 =
        // 516 px, and itemHeight comes to 516 + 172 = 688 px.
        this.itemWidth = ScreenUtils.getScreenWidth() / 2 - dp1 * 8;
        this.itemHeight = itemWidth + itemWidth / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverVideoBean item) {
        // New params are set on every bind, with the width filling the parent and the height set
        // to itemWidth (516 px in the example above).
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, itemWidth);
        params.setMargins(margin, margin, margin, margin);
        helper.getConvertView().setLayoutParams(params);
        if (item.getHeadpic() != null && !item.getHeadpic().equals("")) {
            CuckooUtils.loadNetImgToView(item.getHeadpic(), helper.getView(R.id.user_circle_img),R.drawable.app_icon);
        } else {
            // A recycled row drops the previous video's pictures for the layout's blank ones.
            Glide.clear(helper.<ImageView>getView(R.id.user_circle_img));
            ((ImageView) helper.getView(R.id.user_circle_img)).setImageResource(R.drawable.app_icon);
        }
        helper.setText(R.id.user_name, item.getNickname());
        // The cover falls back to cover_default when there is no URL, while a failed or pending
        // network load uses app_icon as its placeholder.
        if (item.getImg() != null && !item.getImg().equals("")) {
            CuckooUtils.loadNetImgToView(item.getImg(), helper.getView(R.id.video_img), R.drawable.app_icon);
        } else {
            Glide.clear(helper.<ImageView>getView(R.id.video_img));
            ((ImageView) helper.getView(R.id.video_img)).setImageResource(R.drawable.cover_default);
        }
    }
}
