/*
 * Shows, as a paged list with pull-to-refresh and load-more, the users followed by the user whose
 * uid arrives in the launching intent, and lets the viewer follow or unfollow each one from its
 * row. initView wires the views and listeners, initData fetches page 1, and onLoadMoreRequested
 * asks for later pages. Every reply goes through requestGetData, which merges rows into the shared
 * list that the adapter renders. Follow and unfollow taps send a request and, on reply, rewrite
 * that row's is_follow value and redraw only that row.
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

public class CuckooUserFollowActivity extends CuckooBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Page number sent to the server, starting at 1; onRefresh resets it, onLoadMoreRequested
     * raises it and a failed later page lowers it again.
     */
    private int page = 1;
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
    private UserFollowTableAdapter userFollowTableAdapter;
    private String uid;//用户id
    /**
     * Backing list of the adapter: it is changed in place and never reassigned, so the adapter
     * built in initView keeps seeing every update.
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
        uid = getIntent().getStringExtra("uid");
        title.setText("TA关注的");
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        uid = getIntent().getStringExtra("uid");
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        userFollowTableAdapter = new UserFollowTableAdapter(this, list);
        dataListRecyclerview.setAdapter(userFollowTableAdapter);
        dataListSwipe.setOnRefreshListener(this);
        userFollowTableAdapter.setOnItemClickListener(this);
        userFollowTableAdapter.setOnItemChildClickListener(this);
        // The recycler view is passed so the adapter can notice scrolling to the end and call
        // onLoadMoreRequested.
        userFollowTableAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        // Turns load-more off while the rows don't fill the screen, which is the case here before
        // any data has arrived.
        userFollowTableAdapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * Fetches the current page and merges it into list. A null result leaves the list unchanged and
     * ends the loading as an error does.
     */
    private void requestGetData() {
        CuckooApiUtils.requestUserFollowByUid(String.valueOf(page), uid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String res = new CuckooApiResultUtils<String>().getResult(response.body());
                if (res != null) {
                    MsgFansBackBean model = MsgFansBackBean.objectFromData(res);
                    dataListSwipe.setRefreshing(false);
                    // Only a first page replaces the list; an empty first page hides the list area
                    // and shows the empty layout instead.
                    if (page == 1) {
                        list.clear();
                        if (model.getData().size() > 0) {
                            dataListSwipe.setVisibility(View.VISIBLE);
                        } else {
                            dataListSwipe.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // An empty page tells the footer there is nothing more to load, while a page
                    // with rows leaves it ready for the next request.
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
        requestGetData();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts over from page 1, whose reply clears the list before adding rows.
        page = 1;
        requestGetData();
    }
    /**
     * Follows the user and, on any successful reply without reading its body, sets the row's
     * is_follow to 2 if it was 1, or to 3 for any other value; pos is the list index at tap time.
     */
    private void clickFollow(String uid, final int pos){
        CuckooApiUtils.requestFollowUser(uid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if(list.get(pos).getIs_follow()==1) {
                    list.get(pos).setIs_follow(2);
                }else{
                    list.get(pos).setIs_follow(3);
                }
                // The position doubles as the change payload, so the adapter can redraw just that
                // row rather than the whole list.
                userFollowTableAdapter.notifyItemChanged(pos,pos);
            }
        });
    }
    /**
     * Unfollows the user; the row changes only when the reply carries a result, with is_follow 2
     * becoming 1 and any other value becoming 4.
     */
    private void cancelFollow(String uid, final int pos){
        CuckooApiUtils.cancelFollowUser(uid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String res = new CuckooApiResultUtils<String>().getResult(response.body());
                if (res != null) {
                    if(list.get(pos).getIs_follow()==2) {
                        list.get(pos).setIs_follow(1);
                    }else{
                        list.get(pos).setIs_follow(4);
                    }
                    userFollowTableAdapter.notifyItemChanged(pos,pos);
                }
            }
        });
    }

    //点击事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // The tap opens that user's page; the row's buttons report to onItemChildClick.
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
                jumpUserPage(list.get(position).getUid());
        }
    }
    /**
     * Stores the target uid in MyApplication, where the next screens read it instead of from an
     * intent extra; the viewer's own uid opens CuckooMyPageActivity, and any other uid opens
     * CuckooUserPageActivity.
     */
    private void jumpUserPage(String uid){
        MyApplication.setTouserid(uid);
        if(uid.equals(CuckooModelUtils.getUserInfoModel().getUid())){
            Intent intent = new Intent(this, CuckooMyPageActivity.class);
            startActivity(intent);
        }else{
            Intent intent = new Intent(this, CuckooUserPageActivity.class);
            startActivity(intent);
        }
    }

    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // A list whose size is a multiple of 10 is taken to end on a full page, so the next page
        // is requested: with 20 rows, page goes from 2 to 3, while 17 rows end loading with no
        // request.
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
        // Fills the @BindView fields from this activity's views once super.onCreate has returned.
        ButterKnife.bind(this);
    }

}
