package com.torvavex.douyin.fragment;

import butterknife.BindView;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;

/**
 * Fragment holding a single pager. Nothing in the app creates it.
 */
public class CuckooIndexTabFragment extends CuckooBaseFragment {

    @BindView(R.id.view_page)
    QMUIViewPager view_page;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cuckoo_index_tab;
    }
}
