/*
 * Shows the user's follow list as a two-column grid of videos, with pull-to-refresh, load-more
 * paging and a shortcut to the hot-live screen. The state shared by every path is list and page:
 * each request sends the current page, and the success callback clears list only when page is 1
 * and then appends the returned items. Refresh therefore resets page to 1 before requesting,
 * load-more raises it first, and a failed load-more lowers it again. Tapping an item hands the
 * whole list to MyApplication and opens the video player at that index.
 */
package com.torvavex.douyin.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.CuckooTabLAttentionAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseFragment;
import com.torvavex.douyin.main.homePage.bean.Video;
import com.torvavex.douyin.main.video.VideoListActivity;
import com.torvavex.douyin.model.CuckooRequestGetTabAttentionList;
import com.torvavex.douyin.ui.CuckooLiveHotActivity;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CuckooTabAttentionFragment extends CuckooBaseFragment implements BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_content_list)
    RecyclerView mRvContentList;
    @BindView(R.id.iv_live_thumb)
    CircleImageView iv_live_thumb;

    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout sw_refresh;
    /**
     * The adapter is built on this same list object, so changes here show up after a notify call.
     */
    private List<Video> list=new ArrayList<>();
    private CuckooTabLAttentionAdapter cuckooTabLAttentionAdapter;
    /**
     * 1-based page number sent with every request; 1 means the next success replaces the list
     * rather than extending it.
     */
    private int page = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cuckoo_tab_attention;
    }

    @Override
    public void initData() {
        // The first load uses the initial page value of 1.
        requestGetData();
    }

    @Override
    public void initView(View view) {
        mRvContentList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        cuckooTabLAttentionAdapter=new CuckooTabLAttentionAdapter(list);
        mRvContentList.setAdapter(cuckooTabLAttentionAdapter);
        cuckooTabLAttentionAdapter.setOnItemClickListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the grid is
        // scrolled to its end.
        cuckooTabLAttentionAdapter.setOnLoadMoreListener(this,mRvContentList);
        cuckooTabLAttentionAdapter.setEmptyView(R.layout.empt_layout);
        iv_live_thumb.setImageResource(R.drawable.app_icon);
        sw_refresh.setOnRefreshListener(this);

    }

    @Override
    @OnClick({R.id.rl_hot_live})
    public void onClick(View v) {
        // Only rl_hot_live is bound to this method, so no other id reaches it.
        if (v.getId() == R.id.rl_hot_live) {

            clickLive();

        }
    }

    private void clickLive() {

        Intent intent=new Intent(getContext(),CuckooLiveHotActivity.class);
        startActivity(intent);


    }
    private void requestGetData() {

        /**
         * 关注列表
         */
        CuckooApiUtils.requestGetTabFollowList(page,CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                sw_refresh.setRefreshing(false);
                // A null result is handled like a network failure by handing the response to
                // onError below.
                String res=new CuckooApiResultUtils<>().getResult(response.body());
                if(res!=null)
                {
                    CuckooRequestGetTabAttentionList model= JSON.parseObject(res, CuckooRequestGetTabAttentionList.class);
                    // Example: after three pages are loaded, a pull sets page to 1, so the old
                    // items are dropped and the fresh first page replaces them.
                    if(page==1)
                    {
                        list.clear();
                    }
                    // An empty page tells the adapter that no more pages exist, which stops
                    // further load-more calls; any other size re-enables load-more.
                    if(model.getData().size()==0)
                    {
                        cuckooTabLAttentionAdapter.loadMoreEnd();
                    }else{
                        cuckooTabLAttentionAdapter.loadMoreComplete();
                    }
                    list.addAll(model.getData());
                    cuckooTabLAttentionAdapter.notifyDataSetChanged();

                } else {
                    // Going through onError also stops the refresh spinner and steps page back.
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                sw_refresh.setRefreshing(false);
                // Lets the adapter show its retry footer for the failed page.
                cuckooTabLAttentionAdapter.loadMoreFail();
                // A failed load-more asks for the same page again on retry.
                if (page > 1) {
                    page--;
                }
            }
        });


    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is advanced before the request is sent and is stepped back if the
        // request fails.
        page++;
        requestGetData();
    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes the success handler clear the list before appending.
        page=1;
        requestGetData();
    }


    /**
     * pos is an index into list; on status 200 the item is marked liked, its follow_num goes up by
     * one, and only that cell is redrawn, with pos passed as the change payload.
     */
    private void requestLikeAdd(String vid, int pos) {
        CuckooApiUtils.requestLikeAdd(vid,CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A body that is not valid JSON or has no status field ends in the catch
                    // block, leaving the item unchanged.
                    JSONObject jsonObject=new JSONObject(response.body().toString());

                    if(jsonObject.getInt("status")==200)
                    {
                        list.get(pos).setIs_likes(1);
                        list.get(pos).setFollow_num(list.get(pos).getFollow_num()+1);
                        cuckooTabLAttentionAdapter.notifyItemChanged(pos,pos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 取消点赞
     * @param vid
     */
    private void requestLikeDel(String vid, int pos) {
        // Mirrors requestLikeAdd: on status 200 the item is marked not liked and follow_num goes
        // down by one.
        CuckooApiUtils.requestLikeDel(vid,CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject=new JSONObject(response.body().toString());

                    if(jsonObject.getInt("status")==200)
                    {
                        list.get(pos).setIs_likes(0);
                        list.get(pos).setFollow_num(list.get(pos).getFollow_num()-1);
                        cuckooTabLAttentionAdapter.notifyItemChanged(pos,pos);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The player receives the whole list through MyApplication, and the "page" extra carries
        // the tapped item's index in that list.
        MyApplication.setLikevideo(list);
        Intent intent=new Intent(MyApplication.getAppContext(),VideoListActivity.class);
        intent.putExtra("page",position);
        startActivity(intent);
    }

}
