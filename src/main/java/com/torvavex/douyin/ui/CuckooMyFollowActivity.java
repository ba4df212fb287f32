/*
 * Shows the signed-in user's followed accounts as a paged list, with pull-to-refresh, a load-more
 * footer and two buttons on each row. requestGetData fetches the page held in page using the
 * current token. Page 1 replaces list, later pages are appended, and an empty first page swaps the
 * list for the empty layout. onResume, onRefresh and onLoadMoreRequested set page before each
 * fetch, and the error path steps it back. A row tap opens a user page through jumpUserPage, while
 * the row buttons send follow or unfollow requests and then patch list in place.
 */
package com.torvavex.douyin.ui;

import android.content.Intent;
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

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.UserFollowTableAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.bean.MsgFansBackBean;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */

public class CuckooMyFollowActivity extends CuckooBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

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

    private UserFollowTableAdapter userFollowTableAdapter;
    /**
     * Page number sent with the next request. It starts at 1, is reset to 1 by onResume and
     * onRefresh, goes up by one in onLoadMoreRequested, and goes back down by one when a page
     * after the first fails.
     */
    private int page = 1;
    /**
     * Rows backing the adapter, which receives this list in initView. Each change made here is
     * followed by a notify call so the RecyclerView redraws.
     */
    private List<MsgFansBackBean.DataBean> list = new ArrayList<>();
    private int pos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_comment;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        title.setText("我的关注");
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        userFollowTableAdapter = new UserFollowTableAdapter(this, list);
        dataListRecyclerview.setAdapter(userFollowTableAdapter);
        dataListSwipe.setOnRefreshListener(this);
        userFollowTableAdapter.setOnItemClickListener(this);
        userFollowTableAdapter.setOnItemChildClickListener(this);
        userFollowTableAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        userFollowTableAdapter.disableLoadMoreIfNotFullPage();
    }

    private void requestGetData() {
        CuckooApiUtils.requestUserFollow(String.valueOf(page), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = new CuckooApiResultUtils<String>().getResult(response.body());
                // A null result leaves the list unchanged and ends the loading as an error does.
                if (res != null) {
                    MsgFansBackBean model = MsgFansBackBean.objectFromData(res);
                    dataListSwipe.setRefreshing(false);
                    if (page == 1) {
                        // Page 1 clears the old rows first, so a refresh or resume replaces the
                        // list instead of doubling it.
                        list.clear();
                        if (model.getData().size() == 0) {
                            tvEmptyTop.setText("你还没有关注任何人");
                            tvEmptyDown.setText("赶快去关注感兴趣的小伙伴吧");
                            dataListSwipe.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            dataListSwipe.setVisibility(View.VISIBLE);
                        }
                    }
                    // An empty page, first or later, marks load-more as ended. A page with rows
                    // lets the footer ask again when the list is scrolled to its end.
                    if (model.getData().size() == 0) {
                        userFollowTableAdapter.loadMoreEnd();
                    } else {
                        userFollowTableAdapter.loadMoreComplete();
                    }
                    // Rows are appended after the page-1 clear. If each page holds 10 rows,
                    // loading page 2 grows the list from 10 to 20.
                    list.addAll(model.getData());
                    userFollowTableAdapter.notifyDataSetChanged();
                } else {
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The spinner stops, the footer offers a retry, and a failed load-more page is
                // asked for again.
                dataListSwipe.setRefreshing(false);
                userFollowTableAdapter.loadMoreFail();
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

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume, not once in initData, so coming back from a user page
        // reloads the list from page 1.
        page = 1;
        requestGetData();
    }

    @Override
    public void onRefresh() {
        // Same reset as in onResume: page goes back to 1, so the next answer clears list before
        // adding rows.
        page = 1;
        requestGetData();
    }

    //关注
    private void clickFollow(String uid, final int pos) {
        CuckooApiUtils.requestFollowUser(uid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The status is read from list by index when the answer arrives, and the answer's
                // body is not read here. A value of 1 becomes 2, and any other value becomes 3.
                if (list.get(pos).getIs_follow() == 1) {
                    list.get(pos).setIs_follow(2);
                } else {
                    list.get(pos).setIs_follow(3);
                }
                // Redraws only the changed row, passing pos as the change payload.
                userFollowTableAdapter.notifyItemChanged(pos, pos);
            }
        });
    }

    //取消关注
    private void cancelFollow(String uid, final int pos) {
        // The row is taken at the tap: rows removed or reloaded before the answer move it.
        final MsgFansBackBean.DataBean item = list.get(pos);
        CuckooApiUtils.cancelFollowUser(uid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = new CuckooApiResultUtils<String>().getResult(response.body());
                if (res != null) {
                    // On a non-null result, the row that was tapped is dropped wherever it now
                    // stands, and the whole list is redrawn.
                    list.remove(item);
                    userFollowTableAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        pos = position;
        jumpUserPage(list.get(position).getUid());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's buttons act from the first tap, on the row the tapped view shows at the tap.
        switch (view.getId()) {
            case R.id.tv_follow:
                clickFollow(list.get(position).getUid(), position);
                break;
            case R.id.tv_mutual_follow:
                cancelFollow(list.get(position).getUid(), position);
                break;
            default:
                // Any other child id that the adapter routes here opens the tapped user's page.
                jumpUserPage(list.get(position).getUid());
        }
    }

    /**
     * 跳转到用户详情
     */
    private void jumpUserPage(String uid) {
        // Neither Intent carries an extra, so the target id is handed over only through this call.
        // uid must be non-null, because equals is called on it.
        MyApplication.setTouserid(uid);
        //判断是否自己
        if (uid.equals(CuckooModelUtils.getUserInfoModel().getUid())) {
            Intent intent = new Intent(this, CuckooMyPageActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(CuckooMyFollowActivity.this, CuckooUserPageActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A full page is taken to hold 10 rows. After two full pages the list has 20 rows, 20 % 10
        // is 0, and page goes from 2 to 3 and is fetched. With 23 rows the remainder is 3, so the
        // last page was short and the footer ends.
        if (list.size() % 10 == 0) {
            page++;
            requestGetData();
        } else {
            userFollowTableAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
