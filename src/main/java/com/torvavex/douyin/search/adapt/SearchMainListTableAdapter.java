/*
 * Builds the discover list, where each row is a hot music or hot topic header with a count and a
 * horizontal strip of its video covers. Each row creates its own SearchListPhotoAdapter, and a tap
 * on a cover puts that row's videos into application-wide state before opening VideoListActivity
 * at the tapped index.
 */
package com.torvavex.douyin.search.adapt;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.SearchDiscoverListBean;
import com.torvavex.douyin.main.homePage.bean.Video;
import com.torvavex.douyin.main.video.VideoListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchMainListTableAdapter extends BaseQuickAdapter<SearchDiscoverListBean.ListsBean, BaseViewHolder> {

    private Context context;

    public SearchMainListTableAdapter(Context context, @Nullable List<SearchDiscoverListBean.ListsBean> data) {
        super(R.layout.item_search_discover_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchDiscoverListBean.ListsBean item) {

        // Any is_music value other than 1 is shown as a topic.
        if (item.getIs_music() == 1) { // 是音乐
            helper.getView(R.id.iv_type).setBackground(context.getResources().getDrawable(R.drawable.search_music_icon));
            helper.setText(R.id.tv_type, "热门音乐");
        } else {
            helper.getView(R.id.iv_type).setBackground(context.getResources().getDrawable(R.drawable.search_topic_icon));
            helper.setText(R.id.tv_type, "热门话题");
        }

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_num,String.valueOf(item.getCount()));
        // A new layout manager and inner adapter are built on each bind, so a recycled row never
        // keeps the previous item's thumbnails.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The inner adapter holds the bean's own video list, so a call to its setDataList would
        // change the bean.
        SearchListPhotoAdapter searchListPhotoAdapter = new SearchListPhotoAdapter(context,item.getVideolist());
        ((RecyclerView)helper.getView(R.id.rv_image)).setLayoutManager(layoutManager);
        ((RecyclerView)helper.getView(R.id.rv_image)).setAdapter(searchListPhotoAdapter);
        searchListPhotoAdapter.setCallback(new SearchListPhotoAdapter.ItemClickHelp() {
            @Override
            public void onClick(View view, int position, Video data) {
                // The whole list for the row is stored, not just the tapped video, so the player
                // can move through its neighbours. Tapping the third cover sends page 2.
                MyApplication.setLikevideo(item.getVideolist());
                Intent intent = new Intent(MyApplication.getAppContext(), VideoListActivity.class);
                intent.putExtra("page",position);
                ActivityUtils.startActivity(intent);
            }
        });
    }
}
