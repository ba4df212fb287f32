/*
 * Shows a paged list of messages that mention the user, with pull-to-refresh and
 * scroll-to-load-more from BaseQuickAdapter. Both paths go through requestGetData and share the
 * page counter. Refresh resets the counter to 1 so the next success clears the list; load-more
 * increments it so results are appended. Each response either appends its data and sets the
 * adapter's load-more state, or falls to onError, which marks the load failed and rolls the
 * counter back. An empty first page swaps the list for an empty-state layout.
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
import com.torvavex.douyin.adapter.MsgAtMeTableAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.bean.MsgAtMeBackBean;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooMsgAtMeActivity extends CuckooBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.tv_empty_top)
    TextView tvEmptyTop;
    @BindView(R.id.tv_empty_down)
    TextView tvEmptyDown;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    /**
     * Page to fetch next, starting at 1; refresh, load-more and the error rollback all change it,
     * and it is sent to the server as a string.
     */
    private int page = 1;
    private MsgAtMeTableAdapter msgAtMeTableAdapter;
    /**
     * Backing list given to the adapter; requestGetData clears and appends it in place before
     * calling notifyDataSetChanged.
     */
    private List<MsgAtMeBackBean.DataBean> list = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_comment;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);

        title.setText(getString(R.string.msg_at_me));

        //返回上一级
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CuckooMsgAtMeActivity.this.finish();
            }
        });
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        msgAtMeTableAdapter = new MsgAtMeTableAdapter(this, list);
        dataListRecyclerview.setAdapter(msgAtMeTableAdapter);

        dataListSwipe.setOnRefreshListener(this);
        msgAtMeTableAdapter.setOnItemClickListener(this);
        msgAtMeTableAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        // Turns load-more off while the items do not fill the screen, so a short first list does
        // not trigger onLoadMoreRequested.
        msgAtMeTableAdapter.disableLoadMoreIfNotFullPage();

    }

    /**
     * 获取数据
     */
    private void requestGetData() {
        CuckooApiUtils.requestMsgAtMe(String.valueOf(page), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("lymsg", "" + response.body());
                CuckooApiResultUtils<String> resultUtils = new CuckooApiResultUtils<String>();
                String res = resultUtils.getResult(response.body());
                if (res != null) {
                    MsgAtMeBackBean model = MsgAtMeBackBean.objectFromData(res);
                    // The refresh spinner stops here, or in onError for a null result.
                    dataListSwipe.setRefreshing(false);
                    // Only the first page clears old items and chooses between the list and the
                    // empty-state layout; later pages never show the empty state.
                    if (page == 1) {
                        list.clear();
                        if (model.getData().size() == 0) {
                            tvEmptyTop.setText("你还没有被" + getResources().getString(R.string.at) + "哦");
                            tvEmptyDown.setText("赶快去和好友互动起来吧");
                            dataListSwipe.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            dataListSwipe.setVisibility(View.VISIBLE);
                        }
                    }
                    // An empty page ends load-more; a non-empty one just completes this load, even
                    // when it holds fewer items than earlier pages.
                    if (model.getData().size() == 0) {
                        msgAtMeTableAdapter.loadMoreEnd();
                    } else {
                        msgAtMeTableAdapter.loadMoreComplete();
                    }
                    list.addAll(model.getData());
                    msgAtMeTableAdapter.notifyDataSetChanged();
                } else {
                    // A null result reuses onError, so the page rollback and the failed load-more
                    // footer apply just as for a network error.
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The spinner stops, the footer offers a retry, and a failed load-more page is
                // asked for again.
                dataListSwipe.setRefreshing(false);
                msgAtMeTableAdapter.loadMoreFail();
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
        requestGetData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next success clear the list before appending, so refreshed
        // items replace the old ones.
        page = 1;
        requestGetData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onLoadMoreRequested() {
        // A count that is a multiple of 10 is taken to mean the last page may have been full, so
        // the next page is fetched. With 20 items, page rises to 3; with 15 items, load-more ends
        // and no request is sent. An empty list also fetches, since 0 % 10 is 0.
        if (list.size() % 10 == 0) {
            page++;
            requestGetData();
        } else {
            msgAtMeTableAdapter.loadMoreEnd();
        }
    }
}
