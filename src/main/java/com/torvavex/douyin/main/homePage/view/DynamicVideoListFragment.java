/*
 * Shows a pull-to-refresh, paged vertical list of video posts from the follow tab, where each row
 * binds a VideoView, a cover image, author details, counts and like, comment and share buttons.
 * requestGetData fetches one page using the stored token, appends it to list and advances page;
 * onRefresh resets page to 1 so the next success clears list first. Playback is coordinated
 * through the shared VideoViewManager and the nowPlay url: tapping a different video releases the
 * manager's current player, a scroll that comes to rest starts the first fully visible video,
 * detached rows release their players, and onPause releases the current one. Comment and share
 * check for a token first and otherwise open the code-login screen, while liking calls the API
 * directly and updates the row in place.
 */
package com.torvavex.douyin.main.homePage.view;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.torvavex.douyin.R;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseFragment;
import com.torvavex.douyin.chat.utils.TimeUtil;
import com.torvavex.douyin.dialog.VideoShareDialogFragment;
import com.torvavex.douyin.login.useCodeLogin.view.UseCodeLoginActivity;
import com.torvavex.douyin.main.homePage.bean.Video;
import com.torvavex.douyin.model.CuckooRequestGetTabAttentionList;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.UiHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.AndroidMediaPlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.json.JSONObject;

public class DynamicVideoListFragment extends CuckooBaseFragment {
    @BindView(R.id.top)
    View top;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    /**
     * Page number sent with the next request; it starts at 1, is reset to 1 on refresh and
     * advances only after a successful response, so a failed load retries the same page.
     */
    int page = 1;

    BaseQuickAdapter adapter;
    /**
     * Backing list shared with the adapter; requestGetData changes it in place and then notifies
     * the adapter, so it must stay the same instance.
     */
    ArrayList<com.torvavex.douyin.main.homePage.bean.Video> list = new ArrayList<Video>();
    //全局控制，当前播放的url
    String nowPlay;

    @Override
    protected int getLayoutId() {
        return R.layout.dynamic_videolist_fragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        UiHelper.initTransH(top);
        // Installs a global player configuration before the adapter creates any VideoView, so
        // every row uses the Android MediaPlayer-backed factory.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setPlayerFactory(AndroidMediaPlayerFactory.create(getContext()))
                .build());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Binds one row and first resets the cover, play button and pb view to the idle look
        // before attaching listeners, because a recycled row may still show the previous item's
        // state.
        adapter = new BaseQuickAdapter<Video, BaseViewHolder>(R.layout.dynamic_video_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, Video item) {
                VideoView video = helper.getView(R.id.video_view);
                video.setUrl(item.getVideo_url());  //地址播放
                video.setScreenScale(5); //比例
                video.setLooping(true); //循环播放
                helper.setText(R.id.dt_music, item.getMusic_name());
                ImageView holder = helper.getView(R.id.dt_holder);
                View rbtn = helper.getView(R.id.r);
                holder.setVisibility(View.VISIBLE);
                UiHelper.loadImg(holder, item.getImg());
                rbtn.setBackgroundResource(R.mipmap.follow_start); //播放
                View pb = helper.getView(R.id.pb);
                pb.setVisibility(View.GONE);
                // When the tapped item's url differs from nowPlay, the manager's current player is
                // released before this one starts, so only one video plays; resuming the same url
                // skips the release and continues it.
                helper.getView(R.id.click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (video.isPlaying()) {
                            video.pause();
                            rbtn.setBackgroundResource(R.mipmap.follow_start);
                        } else {
                            if (!TextUtils.equals(item.getVideo_url(), nowPlay)) {
                                VideoViewManager.instance().release();
                            }
                            video.start();
                            rbtn.setBackgroundResource(R.mipmap.follow_stop);
                        }
                    }
                });

                // Mirrors player state into the row: each handled play-state value updates the
                // cover, pb view and button, and the case 3 branch also records this item's url in
                // nowPlay, which the click handler compares against.
                video.addOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
                    @Override
                    public void onPlayerStateChanged(int playerState) {
                        Log.i("动态", "onPlayerStateChanged: " + playerState);
                    }

                    @Override
                    public void onPlayStateChanged(int playState) {
                        Log.i("动态" + helper.getAdapterPosition(), "onPlayStateChanged: " + playState);
                        switch (playState) {
                            case 0:
                                holder.setVisibility(View.VISIBLE);
                                rbtn.setBackgroundResource(R.mipmap.follow_start); //播放
                                break;
                            case 1:
                                pb.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                pb.setVisibility(View.GONE);
                                holder.setVisibility(View.GONE);
                                rbtn.setBackgroundResource(R.mipmap.follow_stop);
                                nowPlay = item.getVideo_url();
                                break;
                            case 4:
                            case 5:
                                rbtn.setBackgroundResource(R.mipmap.follow_start); //播放
                                break;
                        }
                    }
                });
                UiHelper.loadImg((ImageView) helper.getView(R.id.dt_icon), item.getHeadpic());
                helper.setText(R.id.dt_uname, item.getNickname());
                helper.setText(R.id.dt_title, item.getTitle());
                helper.setText(R.id.dt_time, TimeUtil.getTimeFormatText(item.getAddtime()));
                helper.setText(R.id.dt_love, item.getFollow_num() + "");
                helper.setText(R.id.dt_talk, item.getComment_count()+"");
                helper.setText(R.id.dt_shared, item.getShare() + "");
                // The like icon follows is_likes: 1 shows the liked icon and any other value the
                // unliked one; clickDislike uses the same test to choose between removing and
                // adding the like.
                helper.setBackgroundRes(R.id.lv, item.getIs_likes() == 1 ? R.mipmap.icon_home_like_after : R.mipmap.icon_home_like_before);
                // One listener dispatches on the clicked view id for all four buttons; click_talk
                // and to_pl both open comments for the item's vid.
                View.OnClickListener click = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.click_talk:
                            case R.id.to_pl:
                                clickTalks(item.getVid()+"");
                                break;
                            case R.id.click_share:
                                showShareDialog(item);
                                break;
                            case R.id.click_like:
                                clickDislike(item, helper.getView(R.id.lv), (TextView) helper.getView(R.id.dt_love));
                                break;
                        }
                    }
                };
                helper.getView(R.id.click_talk).setOnClickListener(click);
                helper.getView(R.id.to_pl).setOnClickListener(click);
                helper.getView(R.id.click_like).setOnClickListener(click);
                helper.getView(R.id.click_share).setOnClickListener(click);
                // Starts the row at adapter position 0 as soon as it is bound, so the first post
                // plays without any scroll.
                if (helper.getAdapterPosition() == 0) video.start();
            }
        };
        // Load-more keeps the current page value, while refresh resets page to 1 so that
        // requestGetData replaces list instead of appending to it.
        UiHelper.threeForces(recyclerView, adapter, swip, new UiHelper.OnLoadListener() {
            @Override
            public void onLoadMore() {
                requestGetData();
            }

            @Override
            public void onRefresh() {
                page = 1;
                requestGetData();
            }
        });

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                VideoView videoView = view.findViewById(R.id.video_view);
                if (videoView != null && !videoView.isFullScreen()) {
                    videoView.release();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem, visibleCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling has come to rest, so autoplay is not attempted on every
                // frame of a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positions are cached here because onScrollStateChanged gets no layout data;
                // visibleCount then bounds the child loop in autoPlayVideo.
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Recomputed on each scroll. For example, first 2 and last 4 give 3.
                visibleCount = lastVisibleItem - firstVisibleItem + 1;
            }

            /**
             * 自动播放
             */
            private void autoPlayVideo(RecyclerView view) {
                // Walks the attached children in order and starts the first whose VideoView is
                // fully on screen, then stops; fully visible means the local visible rect runs
                // from 0 to the view's own height, so a 600px-tall view with top 0 and bottom 600
                // starts, while one with top 120 is skipped.
                for (int i = 0; i < visibleCount; i++) {
                    if (view == null || view.getChildAt(i) == null) {
                        continue;
                    }
                    VideoView videoView = view.getChildAt(i).findViewById(R.id.video_view);
                    if (videoView == null) {
                        continue;
                    }
                    Rect rect = new Rect();
                    videoView.getLocalVisibleRect(rect);
                    int videoHeight = videoView.getHeight();
                    if (rect.top == 0 && rect.bottom == videoHeight) {
                        videoView.start();
                        return;
                    }
                }
            }
        });
        // Shows the refresh spinner for the first load; onSuccess or onError turns it off.
        swip.setRefreshing(true);
        requestGetData();
    }

    /**
     * On success the body is unpacked by CuckooApiResultUtils and ignored when that returns null;
     * otherwise page 1 clears list, an empty page ends load-more and a non-empty one completes it,
     * the data is appended and page advances. On error the spinner stops and load-more is marked
     * failed while page stays unchanged.
     */
    private void requestGetData() {
        CuckooApiUtils.requestGetTabFollowList(page, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                swip.setRefreshing(false);
                String res = new CuckooApiResultUtils<>().getResult(response.body());
                Log.i("关注动态", "onSuccess: " + res);
                if (res != null) {
                    CuckooRequestGetTabAttentionList model = JSON.parseObject(res, CuckooRequestGetTabAttentionList.class);
                    if (page == 1) {
                        list.clear();
                    }
                    if (model.getData().size() == 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    list.addAll(model.getData());
                    adapter.notifyDataSetChanged();
                    page++;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                swip.setRefreshing(false);
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * 点击评论
     */
    private void clickTalks(String vid) {
        // Comments need a non-empty token; without one the code-login activity opens instead of
        // the dialog.
        if (!TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
            ItemListDialogFragment.newInstance(50, vid).show(getChildFragmentManager(), ItemListDialogFragment.class.getName());
        } else {
            Intent intent = new Intent(getActivity(), UseCodeLoginActivity.class);
            startActivity(intent);
        }
    }

    private void showShareDialog(Video video) {
        if (!TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
            // Uses the same token gate as comments, and the dialog receives the whole Video item.
            VideoShareDialogFragment dialog = new VideoShareDialogFragment(getActivity(), video);
            dialog.show(getChildFragmentManager(), "VideoShareDialogFragment");
        } else {
            Intent intent = new Intent(getActivity(), UseCodeLoginActivity.class);
            startActivity(intent);
        }
    }


    /**
     * 点赞
     */
    private void clickDislike(Video video, View lv, TextView num) {
        // Chooses by is_likes: 1 removes the like and any other value adds one; there is no token
        // check here, and the current token is passed to the request as it is.
        if (video.getIs_likes() == 1) {
            requestLikeDel(video, lv, num);
        } else {
            requestLikeAdd(video, lv, num);
        }
    }

    private void requestLikeAdd(final Video video, final View lv, final TextView num) {
        // When the response's status field is 200, marks the item liked, raises follow_num by one
        // and updates the count text and icon, so 41 becomes 42; any other status, or a parse
        // failure, leaves the item unchanged.
        CuckooApiUtils.requestLikeAdd(video.getVid() + "", CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body().toString());
                    if (object.getInt("status") == 200) {
                        video.setIs_likes(1);
                        video.setFollow_num(video.getFollow_num() + 1);
                        num.setText(video.getFollow_num() + "");
                        lv.setBackground(getResources().getDrawable(R.mipmap.icon_home_like_after));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestLikeDel(final Video video, final View lv, final TextView num) {
        // Reverses requestLikeAdd: on status 200 it sets is_likes to 0 and lowers follow_num by
        // one, so 42 becomes 41.
        CuckooApiUtils.requestLikeDel(video.getVid() + "", CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body().toString());
                    if (object.getInt("status") == 200) {
                        video.setIs_likes(0);
                        video.setFollow_num(video.getFollow_num() - 1);
                        num.setText(video.getFollow_num() + "");
                        lv.setBackground(getResources().getDrawable(R.mipmap.icon_home_like_before));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the manager's current player when the fragment pauses, so playback stops once
        // the screen is left.
        VideoViewManager.instance().release();
    }
}
