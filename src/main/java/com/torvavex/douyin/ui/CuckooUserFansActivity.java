/*
 * Lists the fans of the user named by the "uid" extra, paged with pull-to-refresh and load-more,
 * and shows an empty layout when the first page has no entries. Follow and unfollow buttons call
 * the server and then change that row's is_follow code. Tapping a row, or any other child view,
 * opens that user's page unless it is the signed-in user. page and list are shared by the paging
 * callbacks and the adapter.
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

public class CuckooUserFansActivity extends CuckooBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.title)
    TextView title;
    /**
     * Shown, with the swipe layout hidden, only when page 1 comes back empty.
     */
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.tv_empty_top)
    TextView tvEmptyTop;
    @BindView(R.id.tv_empty_down)
    TextView tvEmptyDown;
    private UserFollowTableAdapter userFollowTableAdapter;

    private int page = 1;
    private List<MsgFansBackBean.DataBean> list = new ArrayList<>();
    private String uid;

    private int pos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_comment;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        // The uid extra is read once here and is reused by every page request and by refresh.
        uid = getIntent().getStringExtra("uid");
        title.setText("TA的粉丝");
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Asks for the given uid's fans at the current page. Page 1 clears the list and decides
     * between list and empty view, and later pages append.
     */
    private void requestGetData(String uid) {
        CuckooApiUtils.requestUserMsgFans(String.valueOf(page), uid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = new CuckooApiResultUtils<MsgFansBackBean>().getResult(response.body());
                if (res != null) {
                    MsgFansBackBean model = MsgFansBackBean.objectFromData(res);

                    dataListSwipe.setRefreshing(false);
                    if (page == 1) {
                        list.clear();
                        if (model.getData().size()>0){
                            dataListSwipe.setVisibility(View.VISIBLE);
                        }else {
                            dataListSwipe.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    // An empty page ends load-more. Otherwise the footer is reset for the next
                    // request.
                    if (model.getData().size() == 0) {
                        userFollowTableAdapter.loadMoreEnd();
                    } else {
                        userFollowTableAdapter.loadMoreComplete();
                    }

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
        requestGetData(uid);
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestGetData(uid);
    }

    private void clickFollow(String uid, int pos) {
        CuckooApiUtils.requestFollowUser(uid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = new CuckooApiResultUtils<String>().getResult(response.body());
                if (res != null) {
                    // After a follow succeeds, is_follow 1 becomes 2 and any other value becomes
                    // 3. For example, a row at 4 moves to 3.
                    if (list.get(pos).getIs_follow() == 1) {
                        list.get(pos).setIs_follow(2);
                    } else {
                        list.get(pos).setIs_follow(3);
                    }
                    // Redraws only the changed row, passing its position as the payload.
                    userFollowTableAdapter.notifyItemChanged(pos, pos);
                }
            }
        });
    }

    private void cancelFollow(String uid, int pos) {
        CuckooApiUtils.cancelFollowUser(uid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = new CuckooApiResultUtils<String>().getResult(response.body());
                if (res != null) {
                    // After an unfollow succeeds, is_follow 2 becomes 1 and any other value
                    // becomes 4. For example, 3 becomes 4.
                    if (list.get(pos).getIs_follow() == 2) {
                        list.get(pos).setIs_follow(1);
                    } else {
                        list.get(pos).setIs_follow(4);
                    }
                    userFollowTableAdapter.notifyItemChanged(pos, pos);
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // Remembers the tapped position before opening the profile.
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
            // Any other child view registered by the adapter opens the fan's page.
            default:
                jumpUserPage(list.get(position).getUid());
        }
    }

    private void jumpUserPage(String uid) {
        // The id is stored even when it is the signed-in user's own, and the Intent carries no
        // extras. The target page gets the id only through MyApplication.
        MyApplication.setTouserid(uid);
        if (!uid.equals(CuckooModelUtils.getUserInfoModel().getUid())) {
            Intent intent = new Intent(this, CuckooUserPageActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Same 10-per-page rule as the music list. For example, 30 fans requests page 4 and 27
        // ends loading.
        if (list.size() % 10 == 0) {
            page += 1;
            requestGetData(uid);
        } else {
            userFollowTableAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views, including title and ivTopBack used in initView, stay null until this bind.
        ButterKnife.bind(this);
    }
}
