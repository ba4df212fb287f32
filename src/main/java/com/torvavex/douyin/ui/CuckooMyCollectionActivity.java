/*
 * Shows the user's collections as two swipeable tabs, saved videos and saved music, with a
 * TabLayout driven by a ViewPager whose adapter takes the fragment list and the title list
 * together. Page changes are recorded in curPager, which callers read through getCurPager. A
 * layout listener on the root view compares each new bottom edge with the old one to tell when the
 * soft keyboard opens or closes. Two helpers convert between a list of search records and a single
 * '#'-separated string.
 */
package com.torvavex.douyin.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.fragment.collect.MyCollectMusicFragment;
import com.torvavex.douyin.fragment.collect.MyCollectVideoFragment;
import com.torvavex.douyin.search.adapt.DiscoverSearchFragmentAdapt;
import com.torvavex.douyin.search.fragment.DiscoverCompositeSearchFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CuckooMyCollectionActivity extends CuckooBaseActivity implements View.OnLayoutChangeListener{

    @BindView(R.id.search_result)
    LinearLayout searchResult;

    private ImageView ivBack;

    @BindView(R.id.tablayout)
    TabLayout mtablayout;

    @BindView(R.id.viewpager)
    ViewPager mviewpager;
    private DiscoverCompositeSearchFragment discoverCompositeSearchFragment;
    private List<Fragment> mFragments;
    private List<String> mTitles;

    /**
     * Minimum change in the root view's bottom edge, in pixels, that counts as the keyboard
     * moving; set in initView to a third of the screen height.
     */
    private int keyHeight = 0;
    private int screenHeight = 0;
    private boolean state = false;
    /**
     * Index of the selected tab, 0 for videos and 1 for music, matching the order of mFragments.
     */
    private int curPager = 0;


    private DiscoverSearchFragmentAdapt adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collections;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public int getCurPager() {
        return curPager;
    }

    public void setCurPager(int curPager) {
        this.curPager = curPager;
    }

    @Override
    protected void initView() {

        // The status bar is made translucent and the base top bar hidden, because this layout
        // supplies its own back button at iv_goback.
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);

        ivBack = findViewById(R.id.iv_goback);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // On a 1920 px tall display this gives screenHeight 1920 and keyHeight 640.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3，表示为弹起了键盘

        // Registering on the root layout lets onLayoutChange see the whole screen shrink or grow
        // when the keyboard appears.
        findViewById(R.id.root_layout).addOnLayoutChangeListener(this);

        // Fragments and titles are matched by index, so the first title labels the video fragment
        // and the second the music fragment; adding a tab means adding to both lists in the same
        // position.
        mFragments = new ArrayList<>();
        mFragments.add(new MyCollectVideoFragment());
        mFragments.add(new MyCollectMusicFragment());


        mTitles = new ArrayList<>();
        mTitles.add("视频");
        mTitles.add("音乐");

        adapter = new DiscoverSearchFragmentAdapt(getSupportFragmentManager(),mFragments,mTitles);
        mviewpager.setAdapter(adapter);
        // Linking the TabLayout to the pager builds the tabs from the adapter's pages and keeps
        // tab selection and swiping in step.
        mtablayout.setupWithViewPager(mviewpager);

        mviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curPager = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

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
        // Fills the @BindView fields through the generated CuckooMyCollectionActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be nonzero so the first layout pass is ignored; for example oldBottom
        // 1920 and bottom 1100 shrink by 820, which is over 640 and is read as the keyboard
        // rising, while the reverse growth is read as it falling.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {//监听拉起键盘
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {//监听键盘落下
        }
    }


    /**
     * Splits a '#'-joined string into a modifiable list, so "a#b#c" gives [a, b, c]; an empty
     * string yields null, not an empty list, and a null argument throws.
     */
    public List<String> getSearchRecordList(String data) {
        if (!data.equals("")) {
            String[] record = data.split("#");
            return new ArrayList<>(Arrays.asList(record));
        } else {
            Log.d("lysearch","---record+null");
            return null;
        }
    }

    /**
     * Joins the list with '#' between items and none at the end, so [a, b] gives "a#b"; a null or
     * empty list gives "", which getSearchRecordList turns back into null.
     */
    public String getSearchRecordString(List<String> data) {
        String arr = "";
        if (data != null) {
            for (int i=0;i<data.size();i++) {
                if (i==(data.size()-1)) {
                    arr = arr + data.get(i);
                } else {
                    arr = arr + data.get(i) + "#";
                }
            }
        }
        return arr;
    }

}
