/*
 * Lists the current user's fans in a paged RecyclerView, with pull-to-refresh and load-more both
 * calling requestGetData with the shared page counter. A first page replaces the rows and switches
 * between the list and an empty-state layout; later pages are appended to the list that the
 * adapter holds. Follow and unfollow buttons on a row call the server and, on success, change that
 * row's is_follow value in place and redraw only that row. Tapping a row opens either the user's
 * own page or another user's page.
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

public class CuckooMyFansActivity extends CuckooBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    /**
     * One-based page number sent to the server: reset to 1 on resume and refresh, raised by
     * load-more, and lowered again when a later page fails.
     */
    private int page = 1;

    private UserFollowTableAdapter userFollowTableAdapter;

    /**
     * The same list instance is handed to the adapter, so rows change by mutating it and notifying
     * the adapter; replacing the reference would detach it from the adapter.
     */
    private List<MsgFansBackBean.DataBean> list = new ArrayList<>();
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_comment;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        title.setText("我的粉丝");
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
        userFollowTableAdapter.setOnLoadMoreListener(this,dataListRecyclerview);
        // Load-more is registered on the RecyclerView and then switched off while the rows do not
        // fill the screen, so a short list never triggers it.
        userFollowTableAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume from page 1, so the rows are replaced, not appended again.
        page = 1;
        requestGetData();
    }

    private void requestGetData() {
        // The page number travels as a string together with the logged-in user's token.
        CuckooApiUtils.requestMsgFans(String.valueOf(page), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = new CuckooApiResultUtils<>().getResult(response.body());
                // A null result leaves the list unchanged and ends the loading as an error does.
                if (res != null) {
                    MsgFansBackBean model = MsgFansBackBean.objectFromData(res);
                    dataListSwipe.setRefreshing(false);
                    // Only the first page clears old rows and decides between the empty-state
                    // layout and the list, so an empty later page never hides existing rows.
                    if (page == 1) {
                        list.clear();
                        if (model.getData().size() == 0) {
                            tvEmptyTop.setText("你还没有粉丝");
                            tvEmptyDown.setText("赶快去拍摄精彩视频吸引粉丝吧!");
                            dataListSwipe.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }else {
                            emptyLayout.setVisibility(View.GONE);
                            dataListSwipe.setVisibility(View.VISIBLE);
                        }
                    }
                    // An empty page ends load-more; otherwise the footer is reset so the next
                    // scroll to the end can request another page.
                    if(model.getData().size()==0){
                        userFollowTableAdapter.loadMoreEnd();
                    }else{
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

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestGetData();
    }

    /**
     * On success is_follow 1 becomes 2 and any other value becomes 3; cancelFollow maps 2 back to
     * 1 and anything else to 4. A null result leaves the row as it was, and the payload passed to
     * notifyItemChanged lets the adapter update the row without a full rebind.
     */
    private void clickFollow(String uid, int pos) {
        CuckooApiUtils.requestFollowUser(uid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = new CuckooApiResultUtils<>().getResult(response.body());
                if (res != null) {
                    if (list.get(pos).getIs_follow() == 1) {
                        list.get(pos).setIs_follow(2);
                    } else {
                        list.get(pos).setIs_follow(3);
                    }
                    userFollowTableAdapter.notifyItemChanged(pos, pos);
                }
            }
        });
    }

    private void cancelFollow(String uid, int pos) {
        CuckooApiUtils.cancelFollowUser(uid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = new CuckooApiResultUtils<>().getResult(response.body());
                if (res != null) {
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

    /**
     * Holds the row last opened through onItemClick.
     */
    private int pos;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        pos = position;

        jumpUserPage(list.get(position).getUid());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's buttons act from the first tap, on the row the tapped view shows at the tap.
        switch (view.getId()) {
            // tv_follow follows the user, tv_mutual_follow unfollows, and any other child view of
            // the row opens the user's page.
            case R.id.tv_follow:
                clickFollow(list.get(position).getUid(), position);
                break;
            case R.id.tv_mutual_follow:
                cancelFollow(list.get(position).getUid(), position);
                break;
            default:
                jumpUserPage(list.get(position).getUid());
        }
    }

    /**
     * The target user id is stored in MyApplication before either activity starts; the id must not
     * be null, since equals is called on it.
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
        // A full page is taken to be 10 rows: with 20 rows loaded, page 3 is requested, while 23
        // rows means the last page was short and loading ends. An empty list also passes the test,
        // since 0 % 10 is 0.
        if(list.size()%10==0){
            page++;
            requestGetData();
        }else {
            userFollowTableAdapter.loadMoreEnd();
        }
    }
}
