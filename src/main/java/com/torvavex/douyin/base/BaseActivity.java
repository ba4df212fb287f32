package com.torvavex.douyin.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * MVP activity: the presenter is created before the base layout and hooks run.
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>> extends CuckooBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        initPresenter();
        super.onCreate(savedInstanceState);
    }

    public abstract P initPresenter();
}
