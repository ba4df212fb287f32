/*
 * Shows search results for a keyword in five tabbed fragments and keeps a short list of recent
 * keywords. The keyword arrives from the launching intent and is put into the search widget. Later
 * searches come from the widget's callbacks or from tapping a history row, and both refresh the
 * fragment on the current tab. The history is a list in memory with the newest keyword first,
 * capped at three entries and saved to preferences as one '#'-joined string. Input changes, the
 * soft keyboard and search completion each switch between the history panel and the results panel.
 */
package com.torvavex.douyin.search;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.search.adapt.DiscoverSearchFragmentAdapt;
import com.torvavex.douyin.search.fragment.DiscoverChallengeSearchFragment;
import com.torvavex.douyin.search.fragment.DiscoverCompositeSearchFragment;
import com.torvavex.douyin.search.fragment.DiscoverMusicSearchFragment;
import com.torvavex.douyin.search.fragment.DiscoverUserSearchFragment;
import com.torvavex.douyin.search.fragment.DiscoverVideoSearchFragment;
import com.torvavex.douyin.search.view.DiscoverMainSearchWidget;
import com.torvavex.douyin.utils.SharedPerferenceUtil;
import com.torvavex.douyin.utils.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CuckooMainSearchResultActivity extends CuckooBaseActivity implements View.OnLayoutChangeListener, DiscoverMainSearchWidget.CustomSearchListener {

    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.search_view)
    DiscoverMainSearchWidget searchView;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.tablayout)
    TabLayout mtablayout;
    @BindView(R.id.viewpager)
    ViewPager mviewpager;

    /**
     * Tab fragments; the order must match mTitles, and the casts in onPageSelected and onSearch
     * rely on each index holding its type.
     */
    private List<Fragment> mFragments;

    private List<String> mTitles;

    private DiscoverSearchFragmentAdapt adapter;

    private DiscoverCompositeSearchFragment discoverCompositeSearchFragment;

    @BindView(R.id.search_result)
    LinearLayout searchResult;
    @BindView(R.id.history_table_layout)
    LinearLayout historyTableLayout;
    @BindView(R.id.emptying_search_history)
    TextView emptyingSearchHistory;
    @BindView(R.id.recent_search)
    LinearLayout recentSearch;
    @BindView(R.id.hot_search_recyclerview)
    RecyclerView hotSearchRecyclerview;

    @BindView(R.id.record_layout)
    LinearLayout recordLayout;

    @BindView(R.id.root_layout)
    LinearLayout rootLayout;


    private int keyHeight = 0;//软件盘弹起后所占高度阀值
    private int screenHeight = 0;//屏幕高度
    /**
     * Current keyword; set from the intent, by onSearch even when the input is empty, and by
     * history row taps.
     */
    private String skey = "";

    /**
     * Set only from the intent extra and the setter; nothing else in this class reads it.
     */
    private String jump_key = "";

    /**
     * Recent keywords, newest first, at most three after each update, mirrored to preferences
     * through getSearchRecordString.
     */
    private List<String> searchdatas = new ArrayList<>();

    /**
     * False until the first onInputChange, so that first change does not open the history panel.
     */
    private boolean state = false;

    /**
     * Index of the selected tab, which is also an index into mFragments.
     */
    private int curPager = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_search_result;
    }

    public String getJump_key() {
        return jump_key;
    }

    public void setJump_key(String jump_key) {
        this.jump_key = jump_key;
    }

    public String getSkey() {
        return skey;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no stored record the rows and searchdatas are left as they were; otherwise rows are
        // rebuilt and numbered from "0".
        if (!SharedPerferenceUtil.getSearchRecord().equals("")) {
            historyTableLayout.removeAllViews();
            searchdatas = getSearchRecordList(SharedPerferenceUtil.getSearchRecord());
            for (int i = 0; i < searchdatas.size(); i++) {
                historyTableLayout.addView(getRecordView(searchdatas.get(i), i + ""));
            }
        }
    }

    public int getCurPager() {
        return curPager;
    }

    public void setCurPager(int curPager) {
        this.curPager = curPager;
    }

    @Override
    protected void initView() {

        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        jump_key = getIntent().getStringExtra("key");
        skey = getIntent().getStringExtra("key");
        searchView.setCustomSearchListener(this);
        searchView.setKeyInput(skey);

        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // Example: on a 1920px screen keyHeight is 640, so only a drop of more than 640px in the
        // root's bottom counts as the keyboard opening.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        findViewById(R.id.root_layout).addOnLayoutChangeListener(this);

        mFragments = new ArrayList<>();
        mFragments.add(new DiscoverCompositeSearchFragment());
        mFragments.add(new DiscoverVideoSearchFragment());
        mFragments.add(new DiscoverUserSearchFragment());
        mFragments.add(new DiscoverMusicSearchFragment());
        mFragments.add(new DiscoverChallengeSearchFragment());

        mTitles = new ArrayList<>();
        mTitles.add("综合");
        mTitles.add("视频");
        mTitles.add("用户");
        mTitles.add("音乐");
        mTitles.add("挑战");
        adapter = new DiscoverSearchFragmentAdapt(getSupportFragmentManager(), mFragments, mTitles);
        mviewpager.setAdapter(adapter);
        // The tabs take their labels from the adapter, so mTitles order decides each tab's label.
        mtablayout.setupWithViewPager(mviewpager);

        mviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curPager = position;

                // Refreshes the newly shown fragment on every page change; any other index falls
                // through and nothing is refreshed.
                if (position == 0) {
                    ((DiscoverCompositeSearchFragment) mFragments.get(position)).doRefresh();
                } else if (position == 1) {
                    ((DiscoverVideoSearchFragment) mFragments.get(position)).doRefresh();
                } else if (position == 2) {
                    ((DiscoverUserSearchFragment) mFragments.get(position)).doRefresh();
                } else if (position == 3) {
                    ((DiscoverMusicSearchFragment) mFragments.get(position)).doRefresh();
                } else if (position == 4) {
                    ((DiscoverChallengeSearchFragment) mFragments.get(position)).doRefresh();
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Clears the input and returns to the results panel, the same visibility state that
        // onSearch ends in.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setKeyInput("");
                cancel.setVisibility(View.GONE);
                searchResult.setVisibility(View.VISIBLE);
                recordLayout.setVisibility(View.GONE);
            }
        });


    }

    public void setPage(int pos) {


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

    @Override
    public void onSearch(String key) {
        skey = key;
        // Validates the widget's text, not the key argument, and returns before history or tabs
        // are touched.
        if (TextUtils.isEmpty(searchView.getInputKey())) {
            ToastUtil.showShortToast("关键词不能为空");
            return;
        }

        searchView.setKeyInput(skey);

        /**
         * 记录关键词
         * */
        if (searchdatas.contains(skey)) {
            searchdatas.remove(skey);
        }
        searchdatas.add(0, skey);
        if (searchdatas.size() == 4) {
            searchdatas.remove(3);
        }
        SharedPerferenceUtil.saveSearchRecord(getSearchRecordString(searchdatas));


        // Keeps the pager on the tab recorded by onPageSelected.
        mviewpager.setCurrentItem(getCurPager());
        if (getCurPager() == 0) {

            // The composite tab refreshes only when its stored keyword differs from skey, and the
            // new key is stored after doRefresh; the other tabs refresh on every search.
            if (!((DiscoverCompositeSearchFragment) mFragments.get(getCurPager())).getCurrentkey().equals(skey)) {
                ((DiscoverCompositeSearchFragment) mFragments.get(getCurPager())).setIsrefresh(true);
                ((DiscoverCompositeSearchFragment) mFragments.get(getCurPager())).doRefresh();
                ((DiscoverCompositeSearchFragment) mFragments.get(getCurPager())).setCurrentkey(skey);
            }


        } else if (getCurPager() == 1) {
            ((DiscoverVideoSearchFragment) mFragments.get(getCurPager())).doRefresh();
        } else if (getCurPager() == 2) {
            ((DiscoverUserSearchFragment) mFragments.get(getCurPager())).doRefresh();
        } else if (getCurPager() == 3) {
            ((DiscoverMusicSearchFragment) mFragments.get(getCurPager())).doRefresh();
        } else if (getCurPager() == 4) {
            ((DiscoverChallengeSearchFragment) mFragments.get(getCurPager())).doRefresh();

        }

        cancel.setVisibility(View.GONE);
        searchResult.setVisibility(View.VISIBLE);
        recordLayout.setVisibility(View.GONE);

    }

    @Override
    public void onDelete() {

    }

    @Override
    public void onInputChange() {

        // Every input change after the first shows the cancel button and the history panel and
        // hides the results.
        if (state) {
            cancel.setVisibility(View.VISIBLE);
            searchResult.setVisibility(View.GONE);
            recordLayout.setVisibility(View.VISIBLE);
        }
        state = true;

    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero so a layout pass with no earlier bounds is ignored; e.g.
        // bottom 1920 to 1100 shrinks by 820 > 640 and shows cancel, while the growing case does
        // nothing.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            cancel.setVisibility(View.VISIBLE);

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {

        }
    }

    public List<String> getSearchRecordList(String data) {
        if (!data.equals("")) {
            // Splits on '#', so a keyword that itself contains '#' comes back as several entries;
            // returns null for an empty string, which onResume avoids by checking first.
            String[] record = data.split("#");
            return new ArrayList<String>(Arrays.asList(record));
        } else {
            Log.d("lysearch", "---record+null");
        }
        return null;
    }

    public View getRecordView(String name, String num) {
        // Inflated without a parent; the caller adds it to historyTableLayout.
        View view = LayoutInflater.from(this).inflate(R.layout.search_history_item, null);
        TextView textView = view.findViewById(R.id.item_num);
        textView.setText(num);
        TextView recordname = view.findViewById(R.id.ebook_search_history_name);
        recordname.setText(name);
        recordname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reorders and saves the history, fills the input and searches it as onSearch does;
                // the history rows are not rebuilt, new row order appears on the next onResume.
                skey = recordname.getText().toString();

                /**
                 * 记录关键词
                 * */
                if (searchdatas.contains(skey)) {
                    searchdatas.remove(skey);
                }
                searchdatas.add(0, skey);
                if (searchdatas.size() == 4) {
                    searchdatas.remove(3);
                }
                SharedPerferenceUtil.saveSearchRecord(getSearchRecordString(searchdatas));
                searchView.setKeyInput(skey);
                cancel.setVisibility(View.GONE);
                searchResult.setVisibility(View.VISIBLE);
                recordLayout.setVisibility(View.GONE);
                // onSearch repeats the move-to-front, which leaves the order unchanged because the
                // keyword is already first; its empty-input check passes because the widget was
                // just filled.
                onSearch(skey);
            }
        });
        return view;
    }

    /**
     * Joins entries with '#' and no trailing separator, e.g. [d,a,b] gives "d#a#b"; null or empty
     * lists give "".
     */
    public String getSearchRecordString(List<String> data) {
        String arr = "";
        if (data != null) {

            for (int i = 0; i < data.size(); i++) {
                if (i == data.size() - 1) {
                    arr = arr + data.get(i);
                } else {
                    arr = arr + data.get(i) + "#";
                }
            }
            return arr;
        }
        return arr;
    }

}
