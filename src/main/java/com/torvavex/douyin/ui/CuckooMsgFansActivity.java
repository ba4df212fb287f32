/*
 * Shows the signed-in user's followers as a paged list with pull-to-refresh and load-more, and
 * lets each row follow, unfollow or open that user's page. requestGetData fetches the current page
 * with the user's token and fills the shared list the same way for first loads, refreshes and
 * later pages. page is raised by load-more, reset by refresh and lowered on failure. Follow and
 * unfollow calls change one row's follow state once the server returns a result. The screen uses
 * the comment screen's layout, so the same view ids are bound.
 */
package com.torvavex.douyin.ui;

import android.content.Intent;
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

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.MsgFansTableAdapter;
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

public class CuckooMsgFansActivity extends CuckooBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_empty_top)
    TextView tvEmptyTop;
    @BindView(R.id.tv_empty_down)
    TextView tvEmptyDown;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    private MsgFansTableAdapter msgFansTableAdapter;
    private int page = 1;
    /**
     * The list is shared by the page callbacks, the follow callbacks and the click handlers, which
     * all index into it by adapter position.
     */
    private List<MsgFansBackBean.DataBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // This is the same layout resource as CuckooMsgCommentActivity; only the title and the
        // empty-state texts set below differ.
        return R.layout.activity_msg_comment;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        title.setText("粉丝");
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        msgFansTableAdapter = new MsgFansTableAdapter(this, list);
        dataListRecyclerview.setAdapter(msgFansTableAdapter);
        dataListSwipe.setOnRefreshListener(this);
        msgFansTableAdapter.setOnItemClickListener(this);
        msgFansTableAdapter.setOnItemChildClickListener(this);
        msgFansTableAdapter.setOnLoadMoreListener(this, dataListRecyclerview);

    }

    @Override
    protected void initSet() {

    }

    /**
     * The callback reads the page field when the reply arrives, so page should not change while a
     * request is pending.
     */
    private void requestGetData() {
        CuckooApiUtils.requestMsgFans(String.valueOf(page),
                CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("lyresbody", "" + response.body());
                        // A null result goes down the same path as a network failure, through
                        // onError.
                        String res = new CuckooApiResultUtils<String>().getResult(response.body());
                        if (res != null) {
                            MsgFansBackBean model = MsgFansBackBean.objectFromData(res);
                            dataListSwipe.setRefreshing(false);
                            // On page 1 the old rows are dropped first, so a refresh replaces the
                            // rows rather than duplicating them. The empty panel is chosen only
                            // here.
                            if (page == 1) {
                                list.clear();
                                if (model.getData().size() == 0) {
                                    tvEmptyTop.setText("你还没有粉丝");
                                    tvEmptyDown.setText("快去拍摄精彩视频吸引粉丝吧");
                                    dataListSwipe.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                } else {
                                    emptyLayout.setVisibility(View.GONE);
                                    dataListSwipe.setVisibility(View.VISIBLE);
                                }
                            }

                            // Zero rows on any page ends load-more. Otherwise the footer is reset,
                            // so the next scroll to the end can ask again.
                            if (model.getData().size() == 0) {
                                msgFansTableAdapter.loadMoreEnd();
                            } else {
                                msgFansTableAdapter.loadMoreComplete();
                            }
                            list.addAll(model.getData());
                            msgFansTableAdapter.notifyDataSetChanged();
                        } else {
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The spinner stops, the footer offers a retry, and a failed load-more
                        // page is asked for again.
                        dataListSwipe.setRefreshing(false);
                        msgFansTableAdapter.loadMoreFail();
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
    public void onRefresh() {
        // Resetting to 1 makes the reply clear the list before adding rows.
        page = 1;
        requestGetData();
    }

    /**
     * Last clicked row; the follow handlers use the position their own tap reports.
     */
    private int pos;

    /**
     * The callback uses the pos parameter captured at tap time, not the field, and acts only on a
     * non-null result. It sets that row's is_follow to 3 and rebinds just that row, passing the
     * position as the change payload as well.
     */
    private void clickFollow(String uid, final int pos) {
        CuckooApiUtils.requestFollowUser(uid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = new CuckooApiResultUtils<String>().getResult(response.body());
                if (res != null) {
                    list.get(pos).setIs_follow(3);
                    msgFansTableAdapter.notifyItemChanged(pos, pos);
                }
            }
        });

    }

    /**
     * Same flow as clickFollow, but it sets is_follow to 0.
     */
    private void cancelFollow(String uid, final int pos) {
        CuckooApiUtils.cancelFollowUser(uid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = new CuckooApiResultUtils<String>().getResult(response.body());
                if (res != null) {
                    list.get(pos).setIs_follow(0);
                    msgFansTableAdapter.notifyItemChanged(pos, pos);
                }
            }
        });

    }

    /**
     * A row tap opens the user's page; the row's follow, mutual-follow and avatar views report to
     * onItemChildClick.
     */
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
                // Any other child view the adapter reports opens the user's page, like a row tap.
                jumpUserPage(list.get(position).getUid());
        }
    }

    /**
     * The target id is handed over through MyApplication rather than as an Intent extra. uid must
     * be non-null, because equals is called on it. The signed-in user's own id opens
     * CuckooMyPageActivity; any other id opens CuckooUserPageActivity.
     */
    private void jumpUserPage(String uid) {
        MyApplication.setTouserid(uid);
        if (uid.equals(CuckooModelUtils.getUserInfoModel().getUid())) {
            Intent intent = new Intent(this, CuckooMyPageActivity.class);
            startActivity(intent);

        } else {
            Intent intent = new Intent(this, CuckooUserPageActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Every call moves to the next page. The reply's row count decides when loading ends, and
        // a failure steps page back.
        ++page;
        requestGetData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views in this activity's content.
        ButterKnife.bind(this);
    }
}
