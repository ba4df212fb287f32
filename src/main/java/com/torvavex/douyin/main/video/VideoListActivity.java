/*
 * Shows a vertically swiped pager of videos, one VideoFragment for each Video in the application's
 * liked list, opened at the page index passed in the intent. initView builds every fragment up
 * front. It attaches the adapter and only then selects the page, because selecting a page needs an
 * adapter with items.
 */
package com.torvavex.douyin.main.video;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.main.homePage.adapter.VideoFragmentPagerAdapter;
import com.torvavex.douyin.main.homePage.bean.Video;
import com.torvavex.douyin.main.homePage.view.VideoFragment;
import com.torvavex.douyin.viewpager.VerticalViewPager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends CuckooBaseActivity {

    @BindView(R.id.vvp)
    VerticalViewPager vvp;

    @BindView(R.id.icon_titlebar_bigback)
    ImageView finishBtn;

    private VideoFragmentPagerAdapter adapter;
    private List<Video> videos;
    private List<Fragment> list = new ArrayList<>();
    private int page;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);

        getTopBar().setVisibility(View.GONE);
        Intent intent=getIntent();
        // The liked list must not be null, since the loop below iterates it; an empty list gives a
        // pager with no pages.
        videos= MyApplication.getLikevideo();
        // A fragment's page index equals its position in the list, because fragments are added in
        // list order; the default 0 opens the first video.
        page=intent.getIntExtra("page",0);
        // Set before any VideoFragment is created.
        MyApplication.isFirstVideo=true;
        for (Video video : videos) {
            list.add(VideoFragment.newInstance(video));
        }

        adapter=new VideoFragmentPagerAdapter(getSupportFragmentManager(),list);
        vvp.setAdapter(adapter);
        // Called after setAdapter, so the requested page exists to select.
        vvp.setCurrentItem(page);
        vvp.setOffscreenPageLimit(0);
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initSet() {

    }
}
