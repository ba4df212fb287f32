package com.torvavex.douyin.ui;

import android.widget.ImageView;

import butterknife.BindView;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity;

/**
 * Screen with a single coin image. Nothing in the app starts it.
 */
public class CuckooGetCoinActivity extends CuckooBaseActivity {

    @BindView(R.id.iv_getcoin)
    ImageView ivGetcoin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_get_coin;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initSet() {

    }
}
