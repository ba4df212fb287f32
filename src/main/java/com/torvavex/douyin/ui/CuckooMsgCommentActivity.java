/*
 * Shows the signed-in user's received comments as a paged list with pull-to-refresh and load-more.
 * initView wires the RecyclerView, the adapter and the listeners. initData, onRefresh and
 * onLoadMoreRequested all go through requestGetData, which sends the current page number and the
 * user's token and, on reply, fills the shared list. The page field is the shared state: refresh
 * resets it to 1, load-more raises it before the request, and a failed request lowers it again. An
 * empty first page swaps the list for an empty-state panel.
 */
package com.torvavex.douyin.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.MsgCommentTableAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.bean.MsgCommentBackBean;
import com.torvavex.douyin.bean.MsgCommentBean;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooMsgCommentActivity extends CuckooBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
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
    @BindView(R.id.tv_empty_down)
    TextView tvEmptyDown;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    /**
     * Both page and list are read and written by the network callbacks below. list holds every
     * comment shown so far, in reply order across pages.
     */
    private MsgCommentTableAdapter msgCommentTableAdapter;
    private int page = 1;
    private List<MsgCommentBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_comment;
    }

    @Override
    protected void initView() {
        // The base class's top bar is hidden because this screen shows its own title view and back
        // arrow.
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        title.setText("评论");
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        msgCommentTableAdapter = new MsgCommentTableAdapter(this, list);
        dataListRecyclerview.setAdapter(msgCommentTableAdapter);
        dataListSwipe.setOnRefreshListener(this);
        msgCommentTableAdapter.setOnItemClickListener(this);
        msgCommentTableAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        // Keeps a first page too short to fill the screen from triggering load-more by itself.
        msgCommentTableAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void initSet() {

    }

    /**
     * The callback reads the page field when the reply arrives, not the value it was sent with, so
     * page should not change while a request is pending.
     */
    private void requestGetData() {
        CuckooApiUtils.requestMsgComment(String.valueOf(page),
                CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A null result goes down the same path as a network failure, through
                        // onError.
                        String res = new CuckooApiResultUtils<String>().getResult(response.body());
                        Log.d("lymsg", "" + res);
                        if (res != null) {
                            MsgCommentBackBean model = MsgCommentBackBean.objectFromData(res);
                            dataListSwipe.setRefreshing(false);
                            // Page 1 means a first load or a refresh, so old rows are dropped
                            // before the new ones are added. Only this page decides between the
                            // list and the empty panel.
                            if (page == 1) {
                                list.clear();
                                if (model.getData().size() == 0) {
                                    tvEmptyTop.setText("你还没有收到任何评论");
                                    tvEmptyDown.setText("赶快去发布作品让大家评论吧");
                                    dataListSwipe.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }else {
                                    emptyLayout.setVisibility(View.GONE);
                                    dataListSwipe.setVisibility(View.VISIBLE);
                                }
                            }
                            // An empty reply on any page ends load-more. For example, if page 3
                            // returns 0 rows, loading stops and the rows from pages 1 and 2 stay.
                            if(model.getData().size() == 0){
                                msgCommentTableAdapter.loadMoreEnd();
                            }else {
                                msgCommentTableAdapter.loadMoreComplete();
                            }
                            list.addAll(model.getData());
                            msgCommentTableAdapter.notifyDataSetChanged();
                        } else {
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The spinner stops, the footer offers a retry, and a failed load-more
                        // page is asked for again.
                        dataListSwipe.setRefreshing(false);
                        msgCommentTableAdapter.loadMoreFail();
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        requestGetData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views in this activity's content.
        ButterKnife.bind(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // A size that is a multiple of 10 is taken to mean more may exist. With 20 rows, page goes
        // from 2 to 3 and a request is sent. With 15 rows, load-more ends and no request is sent.
        // An empty list also passes, since 0 % 10 == 0.
        if (list.size() % 10 == 0) {
            ++page;
            requestGetData();
        } else {
            msgCommentTableAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the reply clear the list instead of appending to it.
        page = 1;
        requestGetData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
