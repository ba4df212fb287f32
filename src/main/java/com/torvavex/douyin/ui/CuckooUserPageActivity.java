/*
 * Hosts a CuckooHomePageFragment in the frame for another user's page, with a back button that
 * closes the screen and a more button that opens CuckooUserMoreActivity. This activity passes no
 * uid to either of them. The more screen reads the last uid stored in MyApplication.
 */
package com.torvavex.douyin.ui;

import android.content.Intent;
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
import com.torvavex.douyin.fragment.CuckooHomePageFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class CuckooUserPageActivity extends CuckooBaseActivity {
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    private String uid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_page;
    }


    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CuckooUserPageActivity.this, CuckooUserMoreActivity.class);
                startActivity(intent);
            }
        });
        FragmentManager fragmentmanager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentmanager.beginTransaction();
        // replace removes whatever fragment the frame already holds, so one home page fragment is
        // shown; it is created without arguments.
        fragmentTransaction.replace(R.id.frameLayout, new CuckooHomePageFragment());
        fragmentTransaction.commit();
        // Runs the commit at once instead of later on the main thread, so the fragment is attached
        // by the time initView returns.
        fragmentmanager.executePendingTransactions();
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
