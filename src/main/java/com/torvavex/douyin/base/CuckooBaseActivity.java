/*
 * Base screen that wraps each subclass layout inside a shared layout holding a top bar, then runs
 * a fixed setup sequence. onCreate installs the shared layout, inflates the subclass layout from
 * getLayoutId into root_layout, binds views, and calls initStaticData and then init. init
 * configures logging, adds a back icon to the bar, and calls initView, initData and initSet in
 * that order. The class also owns a single, lazily created loading dialog.
 */
package com.torvavex.douyin.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.torvavex.douyin.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * desc: baseActivity
 */


public abstract class CuckooBaseActivity extends FragmentActivity implements View.OnClickListener {

    @BindView(R.id.top_bar)
    QMUITopBar mTopBar;

    protected String uId;
    protected String uToken;
    private LinearLayout rootLayout;
    private QMUITipDialog waitDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The int overload is not overridden, so this installs the shared layout that root_layout
        // and top_bar come from; it must run before the View overload below can find root_layout.
        setContentView(R.layout.act_base_layout);
        // A layout id of 0 means the subclass adds no content and only the shared layout is shown.
        if (getLayoutId() != 0) {
            setContentView(View.inflate(this, getLayoutId(), null));
        }
        // Binding runs after both layouts are in place so top_bar can be found; initBar
        // dereferences mTopBar, so init must not run before this call.
        ButterKnife.bind(this);


        initStaticData();
        init();
    }


    /**
     * Adds the view into root_layout, filling it, instead of replacing the window content; if
     * root_layout is absent, the view is silently dropped.
     */
    @Override
    public void setContentView(View view) {

        rootLayout = findViewById(R.id.root_layout);
        if (rootLayout == null) {
            return;
        }
        rootLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    protected void initStaticData() {

    }

    protected void init() {

        mBuilder.setGlobalTag("CuckooKJ");           // 设置log全局标签

        mBuilder.setLogHeadSwitch(true);            // 设置log头信息开关
        mBuilder.setLog2FileSwitch(false);          // 打印log时是否存到文件的开关
        mBuilder.setBorderSwitch(true);            // 输出日志是否带边框开关

        initBar();
        initView();
        initData();
        initSet();
    }

    /**
     * Initialized with the field setup, before onCreate runs, so init can configure it.
     */
    private LogUtils.Config mBuilder = LogUtils.getConfig();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initSet();


    private void initBar() {

        mTopBar.setBackgroundResource(R.color.top_bar_color);

        ImageView mBackIv = new ImageView(this);
        mBackIv.setImageResource(R.drawable.icon_white_back);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(QMUIDisplayHelper.dp2px(this, 20), QMUIDisplayHelper.dp2px(this, 20));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        mBackIv.setLayoutParams(params);

        getTopBar().addLeftView(mBackIv, R.id.all_backbtn);

    }


    @Override
    public void onClick(View v) {

    }

    protected QMUITopBar getTopBar() {
        return mTopBar;
    }

    /**
     * The dialog is built once with the first msg; later calls reuse it, so their msg is not
     * applied.
     */
    protected void showLoadingDialog(String msg) {
        if (waitDialog == null) {
            waitDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(msg)
                    .create();
        }
        waitDialog.show();
    }

    protected void hideLoadingDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }


}
