/*
 * Shows one user's videos, either their own or those they liked, in a three-column grid that pages
 * through MineVideoPresenter. Refresh, resume and load-more all share the page field: they set it
 * and call requestGetData(), and the presenter answers through the success or failure callbacks. A
 * first-page result replaces the list, and later pages are appended. An empty first page of a
 * user's own videos posts a NoRecord event on the default EventBus. Tapping an item hands the
 * whole loaded list to MyApplication and opens VideoListActivity at that item.
 */
package com.torvavex.douyin.main.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseFragment;
import com.torvavex.douyin.main.homePage.bean.Video;
import com.torvavex.douyin.main.homePage.bean.VideoList;
import com.torvavex.douyin.main.mine.adapter.MinePageVideoAdapter;
import com.torvavex.douyin.main.video.VideoListActivity;
import com.torvavex.douyin.presenter.MineVideoInterface;
import com.torvavex.douyin.presenter.MineVideoPresenter;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MinePageVideoFragment extends CuckooBaseFragment implements MineVideoInterface, SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
  /**
   * requestGetData acts only on VIDEO_OWN and VIDEO_LIKE. For any other value, including
   * VIDEO_BUY, it sends no request.
   */
  public static final int VIDEO_OWN = 0;
  public static final int VIDEO_LIKE = 1;
  public static final int VIDEO_BUY = 2;
  /**
   * Keys into the arguments bundle written by newInstance and read in init().
   */
  public static final String VIDEO_TYPE = "VIDEO_TYPE";
  public static final String TO_USER_ID = "TO_USER_ID";
  TranslateAnimation translateAnimation;
  Unbinder unbinder;
  @BindView(R.id.iv_start_video)
  ImageView ivStartVideo;
  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerView;
  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.empty_text)
  TextView emptyText;
  /**
   * Pages are numbered from 1. A value of 1 tells the success callbacks to replace the list rather
   * than append to it.
   */
  private int videoType = 0;
  private int page = 1;
  private int perpage = 10;
  private String toUserId;
  private MinePageVideoAdapter mAdapter;
  /**
   * The adapter is built around this same list instance, so the callbacks mutate it in place and
   * call notifyDataSetChanged(). Assigning a new list here would leave the grid showing the old
   * one.
   */
  private List<Video> videoList = new ArrayList<>();
  private MineVideoPresenter mineVideoPresenter;

  /**
   * Storing the values in the arguments bundle lets them survive the fragment being recreated;
   * init() reads them back.
   */
  public static MinePageVideoFragment newInstance(int videoType, String toUserId) {
    MinePageVideoFragment fragment = new MinePageVideoFragment();
    Bundle args = new Bundle();
    args.putInt(VIDEO_TYPE, videoType);
    args.putString(TO_USER_ID, toUserId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Fills the @BindView fields from the root view. The Unbinder is kept for onDestroyView.
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void init() {
    mineVideoPresenter = new MineVideoPresenter(this);
    // Requires the fragment to have been made by newInstance, so that the arguments bundle exists.
    videoType = getArguments().getInt(VIDEO_TYPE);
    toUserId = getArguments().getString(TO_USER_ID);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads from page 1 on every resume, so the list is replaced rather than a page appended twice.
    page = 1;
    requestGetData();
  }

  @Override
  public void initView(View view) {
    GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
    mRecyclerView.setLayoutManager(mLayoutManager);
    swipeRefreshLayout.setOnRefreshListener(this);
    mAdapter = new MinePageVideoAdapter(videoList, getContext());
    mAdapter.setOnItemClickListener(this);
    // disableLoadMoreIfNotFullPage turns off load-more when the first page does not fill the
    // screen, so a short list does not trigger page 2.
    mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    mAdapter.disableLoadMoreIfNotFullPage();
    mRecyclerView.setAdapter(mAdapter);
  }

  @Override
  public void initData() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_mine_page_video;
  }

  /**
   * Switches to another user and restarts at page 1, so that user's videos replace the current
   * ones.
   */
  public void refreshData(String toUserId) {
    this.toUserId = toUserId;
    page = 1;
    requestGetData();
  }

  private void initmove() {

  }

  private void stopmove() {
    translateAnimation.cancel();
  }

  /**
   * Uses whatever page the caller has already set: 1 for a reload, or the incremented value for
   * load-more.
   */
  public void requestGetData() {
    if (videoType == VIDEO_OWN) {
      mineVideoPresenter.getOwenVideoList(toUserId, page);
    } else if (videoType == VIDEO_LIKE) {
      mineVideoPresenter.getLikeVideoList(toUserId, page);
    }
  }

  @Override
  public void onGetLikeVideoListSuccess(VideoList result) {
    // The view null checks matter because the reply can arrive after onDestroyView has unbound and
    // nulled these fields.
    if (page == 1) {
      videoList.clear();
      if (swipeRefreshLayout != null) {
        swipeRefreshLayout.setRefreshing(false);
      }
      if (result.getData().size() == 0) {
        if (swipeRefreshLayout != null) {
          swipeRefreshLayout.setVisibility(View.GONE);
        }
        if (emptyText != null) {
          // The empty message depends on whether the shown user is the signed-in user, found by
          // comparing toUserId with the stored uid.
          if (toUserId.equals(CuckooModelUtils.getUserInfoModel().getUid())) {
            emptyText.setText("你赞过的作品都会放在这里哦");
          } else {
            emptyText.setText("他还没有喜欢的作品");
          }
          emptyText.setVisibility(View.VISIBLE);
        }
      } else {
        if (swipeRefreshLayout != null) {
          swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        if (emptyText != null) {
          emptyText.setVisibility(View.GONE);
        }
      }
    }
    // For example, page 3 with 10 items is appended and loadMoreComplete() allows another request,
    // while a page with 0 items calls loadMoreEnd() and stops load-more.
    if (result.getData().size() == 0) {
      mAdapter.loadMoreEnd();
    } else {
      mAdapter.loadMoreComplete();
    }
    videoList.addAll(result.getData());
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void onGetLikeVideoListFailed() {
    // Stops the spinner; a failed later page steps page back and lets load-more retry it. The list
    // is left as it was.
    if (swipeRefreshLayout != null)
      swipeRefreshLayout.setRefreshing(false);
    if (page > 1) {
      page--;
      mAdapter.loadMoreFail();
    }
  }

  @Override
  public void onGetOwenVideoListSuccess(VideoList result) {
    // Posted only for an empty first page of this list. Empty later pages just end load-more.
    if (page == 1 && result.getData().size() == 0)
      EventBus.getDefault().post(new NoRecord());
    if (page == 1) {
      videoList.clear();
      if (swipeRefreshLayout != null)
        swipeRefreshLayout.setRefreshing(false);
      if (result.getData().size() == 0) {
        // The text changes only when viewing another user. Visibility of the grid and the empty
        // text is left as it was.
        if (emptyText != null && !toUserId.equals(CuckooModelUtils.getUserInfoModel().getUid())) {
          emptyText.setText("他还没有喜欢的作品");
        }
      } else {
        // A non-empty first page cancels translateAnimation if one is set.
        if (translateAnimation != null) translateAnimation.cancel();
      }
    }
    if (result.getData().size() == 0) {
      mAdapter.loadMoreEnd();
    } else {
      mAdapter.loadMoreComplete();
    }
    videoList.addAll(result.getData());
    mAdapter.notifyDataSetChanged();
  }

  /**
   * Mirrors onGetLikeVideoListFailed: the spinner stops, and a failed later page rolls page back
   * so load-more can retry.
   */
  @Override
  public void onGetOwenVideoListFailed() {
    if (swipeRefreshLayout != null)
      swipeRefreshLayout.setRefreshing(false);
    if (page > 1) {
      page--;
      mAdapter.loadMoreFail();
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The "page" extra carries the tapped grid position, not a page number. It indexes into the
    // full loaded list handed over just before.
    MyApplication.setLikevideo(videoList);
    Intent intent = new Intent(MyApplication.getAppContext(), VideoListActivity.class);
    intent.putExtra("page", position);
    startActivity(intent);
  }

  @Override
  public void onLoadMoreRequested() {
    // Incremented before the request. A failure callback decrements it again, so page always names
    // the last page that loaded.
    page++;
    requestGetData();
  }

  @Override
  public void onRefresh() {
    page = 1;
    requestGetData();
  }

  @Override
  public void onStop() {
    super.onStop();
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding nulls the bound views, which is why the presenter callbacks check them for null.
    unbinder.unbind();
  }

  /**
   * Empty marker event: its type alone tells subscribers that the user has no videos of their own.
   */
  public static class NoRecord {

  }


}
