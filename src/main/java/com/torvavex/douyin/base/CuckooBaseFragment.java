/*
 * Inflates getLayoutId(), binds views with ButterKnife, then calls init, initView and initData in
 * that order. fetchData runs once per fragment instance, as soon as two things are both true:
 * onActivityCreated has run and the user-visible hint is true. Either event can come first.
 */
package com.torvavex.douyin.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base fragment: inflates getLayoutId(), binds the views, then runs init, initView and initData.
 * fetchData runs once, when the view exists and the fragment is visible to the user.
 */
public abstract class CuckooBaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onActivityCreated. Before that, a visibility change alone cannot trigger fetchData.
     */
    private boolean isViewCreated;
    /**
     * Never reset, so fetchData runs at most once per instance, even across later visibility
     * changes.
     */
    private boolean isDataFetched;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before the hooks so that bound fields are ready inside init, initView
        // and initData.
        ButterKnife.bind(this, root);
        init();
        initView(root);
        initData();
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag must be set before the check. Otherwise a page that was already visible would
        // never fetch.
        isViewCreated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can deliver this hint before the view exists. In that case the check fails here
        // and the fetch waits for onActivityCreated.
        prepareFetchData();
    }

    private void prepareFetchData() {
        if (isViewCreated && getUserVisibleHint() && !isDataFetched) {
            // The flag is set before fetchData is called, so a hint that arrives during the fetch
            // cannot start a second one.
            isDataFetched = true;
            fetchData();
        }
    }

    protected abstract int getLayoutId();

    public void init() {
    }

    public void initView(View root) {
    }

    public void initData() {
    }

    public void fetchData() {
    }

    @Override
    public void onClick(View v) {
    }
}
