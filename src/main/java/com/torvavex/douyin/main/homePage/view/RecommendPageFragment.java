/*
 * Shows recommended videos one per page in a vertical pager and loads them in pages through
 * HomePresenter. initData requests page 1, and the presenter answers through onHomeSuccess or
 * onHomeFailed. onHomeSuccess appends the received videos and builds one VideoFragment per video
 * into fragmentList, which backs the pager adapter. onPageSelected records the visible position,
 * publishes that video's uid to HomePageFragment and MyApplication, and asks for more data near
 * the end of the list. page, total, currcentPos, videos and fragmentList are shared by these
 * callbacks, and videos and fragmentList stay aligned index for index.
 */
package com.torvavex.douyin.main.homePage.view;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseFragment;
import com.torvavex.douyin.main.homePage.adapter.VideoFragmentPagerAdapter;
import com.torvavex.douyin.main.homePage.bean.Video;
import com.torvavex.douyin.main.homePage.bean.VideoList;
import com.torvavex.douyin.main.homePage.presenter.HomePresenter;
import com.torvavex.douyin.utils.ToastUtil;
import com.torvavex.douyin.viewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐页面
 */
public class RecommendPageFragment extends CuckooBaseFragment implements IHomeViewInterface {
    private View view;
    private RecommendPageFragment mFragment;
    @BindView(R.id.vvp)
    VerticalViewPager viewPager;
    private VideoFragmentPagerAdapter adapter;
    /**
     * Page number of the latest request; it starts at 1 and goes back to 1 when the list wraps to
     * its first page.
     */
    private int page = 1;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Item total reported by the latest response; onPageSelected divides by it in both of its
     * paging checks.
     */
    private int total;
    private List<Video> videos = new ArrayList<>();
    private int currcentPos = 0;
    private HomePresenter homePresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_page;
    }

    @Override
    public void initData() {
        mFragment = this;
        // The presenter has to exist before the request, because its answer comes back through
        // this fragment's IHomeViewInterface callbacks.
        homePresenter=new HomePresenter(this);
        homePresenter.getHomeVideoList(page);
    }

    @Override
    public void initView(View view) {
        currcentPos = 0;
        adapter = new VideoFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new VerticalViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currcentPos = position;
                MyApplication.setCurrentVideoPos(currcentPos);
                HomePageFragment.SELECT_USER_ID = String.valueOf(videos.get(position).getUid());
                MyApplication.setTouserid(String.valueOf(videos.get(position).getUid()));
                // Selecting the second-to-last video requests the next page, so new items are
                // appended before the last one is reached; e.g. with 10 videos loaded, selecting
                // position 8 requests page 2.
                if (position == videos.size() - 2 && videos.size() % total < total) {
                    page = page + 1;
                    homePresenter.getHomeVideoList(page);
                }
                // On the last video, when the loaded count is a multiple of total, paging restarts
                // at page 1; e.g. with total 10 and 20 videos, position 19 requests page 1, and
                // onHomeSuccess keeps the 20 (currcentPos is not 0) and adds the new ones after
                // them.
                if (position == videos.size() - 1 && videos.size() % total == 0) {
                    page = 1;
                    homePresenter.getHomeVideoList(page);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onHomeSuccess(VideoList videoList) {
        // Only a fresh start (page 1 at position 0) drops the old list; a page-1 reload made while
        // scrolled down keeps the existing videos.
        if (page == 1 && currcentPos == 0) {
            videos.clear();
        }
        videos.addAll(videoList.getData());
        MyApplication.setMainVideos(videos);
        total = videoList.getTotal();
        if (videos.size() > 0) {
            if(currcentPos==0){
                HomePageFragment.SELECT_USER_ID = String.valueOf(videos.get(0).getUid());
                MyApplication.setTouserid(String.valueOf(videos.get(0).getUid()));
                MyApplication.isFirstVideo=true;
            }else{
                HomePageFragment.SELECT_USER_ID = String.valueOf(videos.get(currcentPos).getUid());
                MyApplication.setTouserid(String.valueOf(videos.get(currcentPos).getUid()));
            }

        }
        // For page 1 the fragments are rebuilt from the whole videos list; for other pages only
        // the new videos get fragments, which keeps fragmentList aligned with videos.
        if (page == 1) {
            fragmentList.clear();
            for (Video video : videos) {
                fragmentList.add(VideoFragment.newInstance(video));
            }
        } else {
            for (Video video : videoList.getData()) {
                fragmentList.add(VideoFragment.newInstance(video));
            }
        }

        // fragmentList is the list handed to the adapter in initView; it is changed in place, so
        // the pager is told to refresh here.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHomeFailed(String msg) {
        // Shows a fixed message; the msg text is not displayed.
        ToastUtil.showLongToast("数据加载错误");
    }

    @Override
    public void onNearbySuccess(VideoList videoList) {

    }

    @Override
    public void onNearbyFailed(String msg) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
