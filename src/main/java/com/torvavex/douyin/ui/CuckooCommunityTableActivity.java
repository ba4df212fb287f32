/*
 * Shows a paged list of community entries loaded from the server, filtered by the type, levels and
 * VIP extras of the launching intent. Pull-to-refresh and the adapter's load-more both change the
 * shared page counter and then call requestGetData. Its callback replaces the list on page 1 and
 * appends to it on later pages. The adapter holds the same list object, so notifyDataSetChanged
 * shows each change. Tapping a row opens either the user's own page or another user's page, chosen
 * by comparing uids.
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
import com.torvavex.douyin.adapter.CommunityTableAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.bean.CommunityTableBean;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for pull-to-refresh, row clicks and load-more, all wired in initView.
 */
public class CuckooCommunityTableActivity extends CuckooBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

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
     * levels and type are read from intent extras once in initView and are sent unchanged with
     * every request.
     */
    private String levels, type, is_vip;
    /**
     * One-based page number: onRefresh sets it to 1, onLoadMoreRequested adds one, and onError
     * takes back a failed load-more, so it never drops below 1.
     */
    private int page = 1;

    private CommunityTableAdapter communityTableAdapter;
    /**
     * The adapter is built on this very instance, so it is cleared and filled in place rather than
     * reassigned.
     */
    private List<CommunityTableBean.DataBean> list = new ArrayList<>();

    private String mtitle;
    private int pos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_comment;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        // The title extra is shown in the header and is also passed to the adapter.
        mtitle = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        levels = getIntent().getStringExtra("levels");
        is_vip = getIntent().getStringExtra("isvip");
        title.setText(mtitle);
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        communityTableAdapter = new CommunityTableAdapter(this, list, mtitle);
        dataListRecyclerview.setAdapter(communityTableAdapter);
        dataListSwipe.setOnRefreshListener(this);
        communityTableAdapter.setOnItemClickListener(this);
        communityTableAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        // With this, load-more does not fire while the rows don't fill the screen.
        communityTableAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {
        requestGetData();
    }

    /**
     * Sends the user token, page, type, levels and the isvip extra; the callback updates the list,
     * the empty view, the refresh spinner and the load-more footer.
     */
    private void requestGetData() {
        CuckooApiUtils.requestCommunityTableData(CuckooModelUtils.getUserInfoModel().getToken(),
                page, type, levels, getIntent().getStringExtra("isvip"),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CuckooApiResultUtils utils = new CuckooApiResultUtils();
                        String res = utils.getResult(response.body());
                        // When getResult yields null (it has reported the refusal), the list stays
                        // as it was and the request ends as a failed one in onError.
                        if (res != null) {
                            CommunityTableBean model = CommunityTableBean.objectFromData(res);
                            dataListSwipe.setRefreshing(false);
                            // Page 1 (first load or refresh) replaces the list; if it comes back
                            // empty, the list is hidden and the empty view shows its message.
                            if (page == 1) {
                                list.clear();
                                if (model.getData().size() == 0) {
                                    tvEmptyTop.setText("数据为空");
                                    tvEmptyDown.setText("");
                                    dataListSwipe.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                } else {
                                    emptyLayout.setVisibility(View.GONE);
                                    dataListSwipe.setVisibility(View.VISIBLE);
                                }
                            }
                            // An empty page ends load-more, e.g. page 3 returning 0 rows calls
                            // loadMoreEnd; a non-empty page re-arms the footer for the next page.
                            if (model.getData().size() == 0) {
                                communityTableAdapter.loadMoreEnd();
                            } else {
                                communityTableAdapter.loadMoreComplete();
                            }
                            // Appending after the clear above means page 1 swaps the content while
                            // later pages extend it.
                            list.addAll(model.getData());
                            communityTableAdapter.notifyDataSetChanged();
                        } else {
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dataListSwipe.setRefreshing(false);
                        communityTableAdapter.loadMoreFail();
                        // A failed load-more takes back its page, so a retry asks for the same one.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Starting again from page 1 makes the callback clear the list before adding the new rows.
        page = 1;
        requestGetData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        pos = position;
        // Also binds the avatar inside the tapped row to the same jump, then opens the page at
        // once; position is final so the inner listener can read it.
        view.findViewById(R.id.user_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpUserPage(list.get(position).getUid() + "");
            }
        });
        jumpUserPage(list.get(position).getUid() + "");
    }

    /**
     * Stores the target uid in MyApplication before starting either page; a uid equal to the
     * logged-in user's opens the own-profile page, and any other opens the user page.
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
        // Asks for the page after the last one loaded.
        page++;
        requestGetData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields with this activity's views.
        ButterKnife.bind(this);
    }
}
