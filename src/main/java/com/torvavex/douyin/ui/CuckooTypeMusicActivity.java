/*
 * Shows a paged list of music for one type, picked by the "mtid" extra, with pull-to-refresh and
 * load-more. Tapping a row selects it and arms that row's favourite button to add or remove the
 * track. page and list are shared by the paging callbacks. The adapter holds the same list
 * instance, so every change is followed by a notify call. Storage permissions are checked again on
 * each resume.
 */
package com.torvavex.douyin.ui;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.MySongAdapt;
import com.torvavex.douyin.adapter.UserTypeMusicTableAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.bean.Music;
import com.torvavex.douyin.bean.MusicBackBean;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.PermissionUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 音乐选择列表
 */
public class CuckooTypeMusicActivity extends CuckooBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    /**
     * Read and write storage are requested together under request code 2.
     */
    private final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private UserTypeMusicTableAdapter userMusicTableAdapter;

    private MySongAdapt mySongAdapt;
    private int pos;

    /**
     * A 1-based page index. onRefresh sets it to 1, load-more raises it, and a failed load-more
     * lowers it again.
     */
    private int page=1;
    private List<Music> list = new ArrayList<>();
    /**
     * Both come from the launching Intent. mtid is sent with every list request.
     */
    private String mtid,title;

    @Override
    protected int getLayoutId() {
        return R.layout.act_type_music;
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestMorePermissions();
    }

    @Override
    protected void initView() {
        mtid=getIntent().getStringExtra("mtid");
        title=getIntent().getStringExtra("title");
        // Concatenating with "" turns a missing title extra into the text "null" instead of
        // passing null.
        getTopBar().setTitle(""+title);
        getTopBar().findViewById(R.id.all_backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        userMusicTableAdapter = new UserTypeMusicTableAdapter(this, list);

        dataListRecyclerview.setAdapter(userMusicTableAdapter);
        // -1 starts the list with no row highlighted.
        userMusicTableAdapter.setSelect(-1);
        dataListSwipe.setOnRefreshListener(this);
        userMusicTableAdapter.setOnItemClickListener(this);
        userMusicTableAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        // Keeps the load-more footer from firing while the first page does not fill the screen.
        userMusicTableAdapter.disableLoadMoreIfNotFullPage();
    }

    private void requestMorePermissions() {
        // The success callback is empty, so a grant changes nothing on this screen. Only the
        // request itself matters.
        PermissionUtils.checkAndRequestMorePermissions(this, PERMISSIONS, 2,
                new PermissionUtils.PermissionRequestSuccessCallBack() {

                    @Override
                    public void onHasPermission() {
                    }
                });
    }

    /**
     * Sends the current page with the token and mtid. Page 1 replaces the list and later pages
     * append to it.
     */
    private void requestGetMusiclist(){
        CuckooApiUtils.requestMusicByType(String.valueOf(page), CuckooModelUtils.getUserInfoModel().getToken(),mtid, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res=new CuckooApiResultUtils<MusicBackBean>().getResult(response.body());
                if (res!=null){
                    MusicBackBean model=MusicBackBean.objectFromData(res);

                    // The spinner stops here on a result, or in onError when the call fails or is
                    // refused.
                    dataListSwipe.setRefreshing(false);
                    if (page==1){
                       list.clear();
                    }

                    // Only an empty page ends load-more here. A short non-empty page still
                    // completes normally, and onLoadMoreRequested then ends it by count.
                    if (model.getData().size()==0) {
                        userMusicTableAdapter.loadMoreEnd();
                    } else {
                        userMusicTableAdapter.loadMoreComplete();
                    }

                    list.addAll(model.getData());
                    userMusicTableAdapter.notifyDataSetChanged();
                } else {
                    // A refused request (already reported by getResult) ends like a failed one.
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dataListSwipe.setRefreshing(false);
                userMusicTableAdapter.loadMoreFail();
                // A failed load-more takes back its page, so a retry asks for the same one.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void addCollect(String id,int pos){
        CuckooApiUtils.requestMusicFavoriteAdd(id, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res=new CuckooApiResultUtils<String>().getResult(response.body());
                if (res!=null){
                    // mf_status 1 marks a favourite, and only the row at pos is redrawn. The
                    // change is made only after the server accepts.
                    list.get(pos).setMf_status(1);
                    userMusicTableAdapter.notifyItemChanged(pos);
                    ToastUtil.showShortToast("添加收藏成功！");
                }
            }
        });
    }

    private void cancelCollect(String id,int pos){
        CuckooApiUtils.requestMusicFavoriteDelete(id, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res=new CuckooApiResultUtils<String>().getResult(response.body());
                if (res!=null){
                    // Setting mf_status to 0 unmarks the row. This happens only on an accepted
                    // response.
                    list.get(pos).setMf_status(0);
                    userMusicTableAdapter.notifyItemChanged(pos);
                    ToastUtil.showShortToast("取消收藏成功！");
                }
            }
        });
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {
       requestGetMusiclist();
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the next result replace the list.
        page=1;
        requestGetMusiclist();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // The whole list is redrawn so the old highlight clears along with the new one being
        // drawn.
        userMusicTableAdapter.setSelect(position);
        userMusicTableAdapter.notifyDataSetChanged();
        // The favourite button only gets a listener once its row has been tapped. Each tap
        // replaces it with one bound to this position.
        view.findViewById(R.id.music_sticker_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the current state: 1 leads to a remove request, and any other value
                // leads to an add.
                if (list.get(position).getMf_status()==1){
                    cancelCollect(String.valueOf(list.get(position).getM_id()),position);
                }else {
                    addCollect(String.valueOf(list.get(position).getM_id()),position);
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Assumes 10 items per page. With 20 items the next request is page 3, while 23 items ends
        // loading. An empty list (0 % 10 == 0) still asks for the next page.
        if (list.size() % 10 == 0) {
            page+=1;
            requestGetMusiclist();
        } else {
            userMusicTableAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate. The fields are null until then.
        ButterKnife.bind(this);
    }
}
