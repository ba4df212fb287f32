/*
 * Shows combined search results for the host activity's key: a paged video list below a header
 * that holds up to three matching users. initView remembers the key, builds the list adapter and
 * attaches the header made by getHeadView. It then wires the swipe gesture and load-more, and
 * initData loads page 1. Every refresh or load-more path ends in requestGetCompositeData, and only
 * a page-1 answer rebuilds the user header through initUserLayout. The doRefresh gate uses
 * isrefresh and currentkey to skip the first call for an unchanged key. The page counter and the
 * video list are shared by all paths, and a failed load-more moves the counter back one page.
 */
package com.torvavex.douyin.search.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.CuckooTabLAttentionAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseFragment;
import com.torvavex.douyin.bean.DiscoverChallengeBean;
import com.torvavex.douyin.bean.DiscoverMusicBean;
import com.torvavex.douyin.bean.DiscoverSearchCompositeBackBean;
import com.torvavex.douyin.bean.DiscoverUserBean;
import com.torvavex.douyin.main.homePage.bean.Video;
import com.torvavex.douyin.search.CuckooMainSearchResultActivity;
import com.torvavex.douyin.search.adapt.DiscoverSearchUserAdapter;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class DiscoverCompositeSearchFragment extends CuckooBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    Unbinder unbinder;
    @BindView(R.id.null_view)
    RelativeLayout nullView;
    private int page = 1;
    private CuckooTabLAttentionAdapter cuckooTabLAttentionAdapter;
    private DiscoverSearchUserAdapter discoverSearchUserAdapter;
    /**
     * userlist feeds the header's user adapter and list feeds the main video adapter; both are
     * refilled in place before their adapter is notified.
     */
    private List<DiscoverMusicBean> musiclist = new ArrayList<>();
    private List<DiscoverUserBean> userlist = new ArrayList<>();
    private List<DiscoverChallengeBean> challengelist = new ArrayList<>();
    private List<Video> list = new ArrayList<>();

    /**
     * These header views are looked up in getHeadView, which must run before initUserLayout
     * touches them.
     */
    private RecyclerView rvHeadUser;
    private RecyclerView rvHeadMusic;
    private RecyclerView rvHeadChallenge;
    private RelativeLayout rlHeadUserMore;
    private RelativeLayout rlHeadMusicMore;
    private RelativeLayout rlHeadChallengeMore;
    private LinearLayout llHeadUser;
    private LinearLayout llHeadMusic;
    private LinearLayout llHeadChallenge;
    /**
     * A first doRefresh call for the same key only sets this flag, and every later call (or one for
     * a new key) reloads the results.
     */
    public boolean isrefresh=false;

    public boolean isIsrefresh() {
        return isrefresh;
    }

    public void setIsrefresh(boolean isrefresh) {
        this.isrefresh = isrefresh;
    }

    public String getCurrentkey() {
        return currentkey;
    }

    public void setCurrentkey(String currentkey) {
        this.currentkey = currentkey;
    }

    public String currentkey;



    @Override
    protected int getLayoutId() {
        return R.layout.frg_discover_search_music;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // A snapshot of the activity's key when the view is built; doRefresh compares the current
        // key against it.
        currentkey=(((CuckooMainSearchResultActivity) getActivity()).getSkey());
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        cuckooTabLAttentionAdapter = new CuckooTabLAttentionAdapter(list);
        dataListRecyclerview.setAdapter(cuckooTabLAttentionAdapter);
        // The header goes in as an adapter header, so it scrolls with the videos and stays while
        // the video rows change.
        cuckooTabLAttentionAdapter.addHeaderView(getHeadView());
        dataListSwipe.setOnRefreshListener(this);
        cuckooTabLAttentionAdapter.setOnItemClickListener(this);
        cuckooTabLAttentionAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        cuckooTabLAttentionAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void initData() {
        super.initData();
        requestGetCompositeData();
    }

    @Override
    public void fetchData() {
        super.fetchData();
    }


    private View getHeadView() {
        // Looks up the user, music and challenge sections of the header; only the user section
        // gets a layout manager and adapter here.
        View headlayout = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_discover_composite_search, null);
        llHeadUser = headlayout.findViewById(R.id.ll_head_user);
        rvHeadUser = headlayout.findViewById(R.id.rv_head_user);
        rlHeadUserMore = headlayout.findViewById(R.id.rl_head_user_more);
        rvHeadUser.setLayoutManager(new LinearLayoutManager(getActivity()));
        discoverSearchUserAdapter = new DiscoverSearchUserAdapter(getActivity(), userlist);
        rvHeadUser.setAdapter(discoverSearchUserAdapter);
        llHeadMusic = headlayout.findViewById(R.id.ll_head_music);
        rvHeadMusic = headlayout.findViewById(R.id.rv_head_music);
        rlHeadMusicMore = headlayout.findViewById(R.id.rl_head_music_more);
        llHeadChallenge = headlayout.findViewById(R.id.ll_head_challenge);
        rvHeadChallenge = headlayout.findViewById(R.id.rv_head_challenge);
        rlHeadChallengeMore = headlayout.findViewById(R.id.rl_head_challenge_more);
        return headlayout;
    }

    /**
     * Caps the header at three users and hides the whole section when none came back. With 5 users
     * the first 3 are shown and the "more" row appears. With 2 users both are shown and the "more"
     * row is hidden. With 0 users userlist is still cleared and the section goes away.
     */
    private void initUserLayout(List<DiscoverUserBean> datas) {
        userlist.clear();
        if (datas.size() > 0) {
            //有结果显示头部布局
            llHeadUser.setVisibility(View.VISIBLE);
            if (datas.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    userlist.add(datas.get(i));
                }
                rlHeadUserMore.setVisibility(View.VISIBLE);
            } else {
                rlHeadUserMore.setVisibility(View.GONE);
                userlist.addAll(datas);
            }
            if (cuckooTabLAttentionAdapter != null) {
                discoverSearchUserAdapter.notifyDataSetChanged();
            } else {
                rvHeadUser.setLayoutManager(new LinearLayoutManager(getActivity()));
                discoverSearchUserAdapter = new DiscoverSearchUserAdapter(getActivity(), userlist);
                rvHeadUser.setAdapter(discoverSearchUserAdapter);
            }
        } else {
            //隐藏头部布局
            llHeadUser.setVisibility(View.GONE);
        }
    }

    /**
     * The first call for the same key is skipped and only sets the flag. Later calls, and a call
     * whose key differs from currentkey, reload from the first page.
     */
    public void doRefresh() {
        // currentkey is not changed here, so once the activity's key differs from the snapshot,
        // every call reloads page 1.
        if(isrefresh || !currentkey.equals(((CuckooMainSearchResultActivity) getActivity()).getSkey())){
            page = 1;
            requestGetCompositeData();
        }else {
            isrefresh=true;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void requestGetCompositeData() {
        // The key is read from the host activity on each request, not from currentkey, and the
        // cast requires the fragment to sit in CuckooMainSearchResultActivity.
        CuckooApiUtils.requestDiscoverComposite(String.valueOf(page), ((CuckooMainSearchResultActivity) getActivity()).getSkey(), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The view may be gone (unbound) by the time the answer arrives.
                if (nullView == null) return;
                String res = new CuckooApiResultUtils<String>().getResult(response.body());
                // A null result leaves the list and the header unchanged and is handled as a
                // failure.
                if (res == null) {
                    onError(response);
                    return;
                }
                DiscoverSearchCompositeBackBean model = DiscoverSearchCompositeBackBean.objectFromData(res);
                // The empty view appears only when page 1 came back with videos, users, music and
                // challenges all printing as "[]". Any single non-empty part keeps the list
                // visible.
                if (model.getVideolist().getCurrent_page() == 1 && model.getVideolist().getData().toString().equals("[]") && model.getMember_list().toString().equals("[]") && model.getMusic().toString().equals("[]") && model.getChallenge().toString().equals("[]")) {
                    nullView.setVisibility(View.VISIBLE);
                    dataListSwipe.setVisibility(View.GONE);
                    dataListSwipe.setRefreshing(false);
                } else {
                    nullView.setVisibility(View.GONE);
                    dataListSwipe.setVisibility(View.VISIBLE);
                    dataListSwipe.setRefreshing(false);
                    //加载数据添加到list中
                    if (page == 1) {
                        list.clear();
                        initUserLayout(model.getMember_list());
                    }
                    // An empty video page ends load-more; otherwise the adapter is re-armed for
                    // the next scroll to the bottom.
                    if (model.getVideolist().getData().size() == 0) {
                        cuckooTabLAttentionAdapter.loadMoreEnd();
                    } else {
                        cuckooTabLAttentionAdapter.loadMoreComplete();
                    }
                    list.addAll(model.getVideolist().getData());
                    cuckooTabLAttentionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (nullView == null) return;
                dataListSwipe.setRefreshing(false);
                // Shows the adapter's load-more failure state, so a tap retries with the page
                // restored below.
                cuckooTabLAttentionAdapter.loadMoreFail();
                // Load-more advanced the page before the request; step back so a retry asks for
                // the same page again.
                if (page > 1) page--;
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;//下拉刷新
        requestGetCompositeData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        // A full page is taken to hold 10 videos. With 10 videos page 2 is requested, while 7
        // means page 1 was short, so load-more ends. Header users are not counted.
        if (list.size() % 10 == 0) {
            page = page + 1;//加载更多
            requestGetCompositeData();
        } else {
            cuckooTabLAttentionAdapter.loadMoreEnd();
        }
    }
}
