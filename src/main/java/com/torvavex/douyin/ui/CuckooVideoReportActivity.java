/*
 * Shows the report categories for a video or a user and passes the chosen one on to the upload
 * screen. initView reads the "type" and "vid" extras, sets the title from type and connects the
 * list to the shared list field. initData then fetches the categories for that type, replacing the
 * list contents and refreshing the adapter. A tap on a row sends type, vid and the row's id and
 * title to VideoReportUploadActivity, and a 201 result coming back closes this screen as well.
 */
package com.torvavex.douyin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.VideoReportTypeAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.bean.ReportTypeBackBean;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooVideoReportActivity extends CuckooBaseActivity implements  BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    private VideoReportTypeAdapter videoReportTypeAdapter;
    /**
     * Backing list shared with the adapter; it is filled in place so the adapter keeps seeing the
     * same instance.
     */
    private List<ReportTypeBackBean.ReportTypeBean> list = new ArrayList<>();
    /**
     * Both come from the launching Intent and are read once in initView; type picks the title,
     * selects which categories the server returns and is forwarded unchanged to the upload screen.
     */
    private String type;
    private String vid;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_report;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        type = getIntent().getStringExtra("type");
        vid = getIntent().getStringExtra("vid");

        // Only the exact string "1" gets the video-report title; any other value shows the
        // user-report title.
        if (type.equals("1")) {
            title.setText("视频举报");
        }else{
            title.setText("用户举报");
        }

        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        videoReportTypeAdapter = new VideoReportTypeAdapter(this, list);
        dataListRecyclerview.setAdapter(videoReportTypeAdapter);
        videoReportTypeAdapter.setOnItemClickListener(this);
    }

    private void requestGetData() {
        CuckooApiUtils.requestVideoType(type, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> resultUtils = new CuckooApiResultUtils<>();
                String res = resultUtils.getResult(response.body());
                if (res != null) {
                    //请求成功
                    ReportTypeBackBean backBean = ReportTypeBackBean.objectFromData(res);
                    // Clearing and then calling addAll keeps the adapter's list reference while
                    // replacing its rows, so a repeated request does not duplicate categories.
                    list.clear();
                    list.addAll(backBean.getReport_type());
                    videoReportTypeAdapter.notifyDataSetChanged();
                }else{
                    ToastUtil.showShortToast("获取数据失败！");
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode decides here: a 201 coming back from the upload screen finishes this
        // activity too, so the user returns past the category list.
        if (resultCode == 201) {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the same list the adapter shows, and the numeric id is sent as a
        // string extra.
        jumpUploadPage(String.valueOf(list.get(position).getId()), list.get(position).getTitle());
    }

    private void jumpUploadPage(String id, String name) {
        Intent intent = new Intent(this, VideoReportUploadActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("typeid", id);
        intent.putExtra("vid", vid);
        intent.putExtra("typename", name);
        // Request code 101 lets onActivityResult receive the upload screen's result code.
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the @BindView fields are filled only once it has
        // returned.
        ButterKnife.bind(this);
    }
}
