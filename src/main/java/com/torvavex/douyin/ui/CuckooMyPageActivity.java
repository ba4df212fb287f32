/*
 * Shows the current user's own page by placing a MinePageFragment inside frameLayout, with the
 * default top bar hidden and a back arrow that closes the activity. CuckooMyFollowActivity opens
 * it when the tapped row's uid matches the signed-in user's uid.
 */
package com.torvavex.douyin.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.main.mine.view.MinePageFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 我的页面
 */

public class CuckooMyPageActivity extends CuckooBaseActivity {
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    private String uid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_page;
    }

    @Override
    protected void initView() {
        // The status bar is made translucent and the base top bar hidden, while the layout's own
        // iv_top_back arrow serves as the way out.
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //第一个参数是要装载Fragment的容器id，第二个是要切换的Fragment
        fragmentTransaction.replace(R.id.frameLayout, new MinePageFragment());
        // replace drops whatever fragment frameLayout already holds. commit only queues the
        // change, and the call below runs it before initView returns.
        fragmentTransaction.commit();
        //立即切换事物
        fragmentManager.executePendingTransactions();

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
}
