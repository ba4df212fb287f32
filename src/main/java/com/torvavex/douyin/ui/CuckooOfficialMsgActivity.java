/*
 * Lists official messages in pages, with pull-to-refresh, a load-more footer and an empty layout.
 * requestGetData asks for the page held in page; the rows sit under the answer's news object. Page
 * 1 replaces list and later pages are appended. Unlike the follow list, the first load happens
 * once in initData, and each load-more request moves to the next page without checking how many
 * rows are held. Tapping a row opens the message through CuckooWebViewActivity.
 */
package com.torvavex.douyin.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.OfficialMsgTableAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.bean.OfficialMsgBackBean;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方消息
 */

public class CuckooOfficialMsgActivity extends CuckooBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.tv_empty_top)
    TextView tvEmptyTop;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    private OfficialMsgTableAdapter officialMsgTableAdapter;
    /**
     * Page number for the next request. It is 1 at start and after a refresh, one higher per
     * load-more request, and one lower after a failed later page.
     */
    private int page = 1;
    private List<OfficialMsgBackBean.NewsBean.DataBean> list = new ArrayList<>();
    private int pos;
    private String uid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offcial_msg;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        title.setText("官方消息");
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        officialMsgTableAdapter = new OfficialMsgTableAdapter(this, list);
        dataListRecyclerview.setAdapter(officialMsgTableAdapter);
        dataListSwipe.setOnRefreshListener(this);
        officialMsgTableAdapter.setOnItemClickListener(this);
        officialMsgTableAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        officialMsgTableAdapter.disableLoadMoreIfNotFullPage();
    }

    private void requestGetData() {
        CuckooApiUtils.requestNewsList(String.valueOf(page), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = new CuckooApiResultUtils<String>().getResult(response.body());
                if (res != null) {
                    OfficialMsgBackBean model = OfficialMsgBackBean.objectFromData(res);
                    dataListSwipe.setRefreshing(false);
                    // Page 1 clears old rows, so a refresh replaces them. With no rows on page 1,
                    // the swipe layout is hidden and emptyLayout is shown.
                    if (page == 1) {
                        list.clear();
                        if (model.getNews().getData().size() > 0) {
                            dataListSwipe.setVisibility(View.VISIBLE);
                        } else {
                            dataListSwipe.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // An empty page is what ends load-more here, since onLoadMoreRequested always
                    // moves on to the next page.
                    if (model.getNews().getData().size() == 0) {
                        officialMsgTableAdapter.loadMoreEnd();
                    } else {
                        officialMsgTableAdapter.loadMoreComplete();
                    }
                    list.addAll(model.getNews().getData());
                    officialMsgTableAdapter.notifyDataSetChanged();
                } else {
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The spinner stops, the footer offers a retry, and a failed load-more page is
                // asked for again.
                dataListSwipe.setRefreshing(false);
                officialMsgTableAdapter.loadMoreFail();
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    protected void initSet() {


    }

    @Override
    protected void initData() {
        // Fetches page 1 from initData only. There is no onResume reload as in the follow list, so
        // later updates need a pull-to-refresh.
        requestGetData();
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestGetData();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        pos = position;
        // The message opens with its news_title as the title and an address built by appending its
        // n_id as the id query value; an n_id of 7 gives an address ending in id=7.
        CuckooWebViewActivity.openH5Activity(this, true, list.get(position).getNews_title(), "http://news.example/api/content/news?id=" + list.get(position).getN_id());
    }

    @Override
    public void onLoadMoreRequested() {
        // No row-count check is made here. Page 2 becomes 3 and is fetched even if page 2 held
        // only a few rows, and the footer ends only once a page comes back empty.
        page++;
        requestGetData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
