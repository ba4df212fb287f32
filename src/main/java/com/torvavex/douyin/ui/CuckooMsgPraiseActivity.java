/*
 * Shows the signed-in user's "likes" messages as a paged list with pull-to-refresh and load-more.
 * The page field is shared by the request and the refresh and load-more handlers. Refresh sets it
 * back to 1, and load-more raises it before requestGetData runs. Each response either replaces the
 * list (page 1) or is appended to it. The adapter's footer state is then set so the list knows
 * whether more pages may follow. An empty first page swaps the list for an empty-state layout.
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
import com.torvavex.douyin.adapter.MsgPraiseTableAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.bean.MsgPraiseBackBean;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 消息  赞
 */

public class CuckooMsgPraiseActivity extends CuckooBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;

    /**
     * The adapter is given the same list instance, so changes made to list followed by
     * notifyDataSetChanged are what the adapter shows.
     */
    private MsgPraiseTableAdapter msgPraiseTableAdapter;
    /**
     * The 1-based page number sent to the server; the load-more handler raises it and the error
     * handler lowers it back.
     */
    private int page = 1;
    private List<MsgPraiseBackBean.DataBean> list = new ArrayList<>();
    @BindView(R.id.tv_empty_top)
    TextView tvEmptyTop;
    @BindView(R.id.tv_empty_down)
    TextView tvEmptyDown;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_comment;
    }

    @Override
    protected void initView() {
        // The activity draws its own title bar and back button, so the status bar is made
        // translucent and the base top bar is hidden.
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        title.setText("赞");
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        msgPraiseTableAdapter = new MsgPraiseTableAdapter(this, list);
        dataListRecyclerview.setAdapter(msgPraiseTableAdapter);
        dataListSwipe.setOnRefreshListener(this);
        msgPraiseTableAdapter.setOnItemClickListener(this);
        // Load-more is tied to the RecyclerView, so scrolling to the end calls
        // onLoadMoreRequested.
        msgPraiseTableAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        // Keeps load-more from firing when the first page does not fill the screen.
        msgPraiseTableAdapter.disableLoadMoreIfNotFullPage();

    }

    @Override
    protected void initSet() {
    }

    @Override
    protected void initData() {
        requestGetData();
    }

    private void requestGetData() {
        // The page goes to the server as a string, together with the token of the stored user
        // model.
        CuckooApiUtils.requestMsgLike(String.valueOf(page), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // When getResult returns null, nothing below runs; onError stops the loading.
                String res = new CuckooApiResultUtils().getResult(response.body());
                if (res != null) {
                    MsgPraiseBackBean model = MsgPraiseBackBean.objectFromData(res);
                    dataListSwipe.setRefreshing(false);
                    // Only the first page clears the list, so a refresh replaces the old rows,
                    // while later pages append to them.
                    if (page == 1) {
                        list.clear();
                        // The empty-state layout is decided only on page 1; an empty later page
                        // leaves the visible rows alone.
                        if (model.getData().size() == 0) {
                            tvEmptyTop.setText("你还没有赞");
                            tvEmptyDown.setText("赶快去拍摄精彩视频吧");
                            dataListSwipe.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            dataListSwipe.setVisibility(View.VISIBLE);
                        }
                    }
                    // An empty page ends load-more for good, while a non-empty page only finishes
                    // the current load so the footer can fire again.
                    if (model.getData().size() == 0) {
                        msgPraiseTableAdapter.loadMoreEnd();
                    } else {
                        msgPraiseTableAdapter.loadMoreComplete();
                    }
                    list.addAll(model.getData());
                    msgPraiseTableAdapter.notifyDataSetChanged();
                } else {
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The spinner stops, the footer offers a retry, and a failed load-more page is
                // asked for again.
                dataListSwipe.setRefreshing(false);
                msgPraiseTableAdapter.loadMoreFail();
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the views of this activity's layout.
        ButterKnife.bind(this);

    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from the first page; onSuccess then clears the list.
        page = 1;
        requestGetData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }


    @Override
    public void onLoadMoreRequested() {
        // A page is taken as full at 10 rows, so another page is asked for only when the row count
        // is a multiple of 10: 20 rows request page 3, while 15 rows end loading. An empty list
        // also passes, since 0 % 10 is 0.
        if (list.size() % 10 == 0) {
            page++;
            requestGetData();
        } else {
            msgPraiseTableAdapter.loadMoreEnd();
        }
    }
}
