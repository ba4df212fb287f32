/*
 * Collects view helpers used across screens: fitting content under a translucent status bar,
 * setting up RecyclerViews with a quick adapter, playing show and hide animations, and loading
 * images with Glide. threeForces wires a list's swipe-to-refresh and load-more gestures to one
 * OnLoadListener that the screen supplies.
 */
package com.torvavex.douyin.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.torvavex.douyin.R;
import com.torvavex.douyin.widget.CuckooLoadMoreView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class UiHelper {


    /**初始化沉浸式状态栏*/
    public static void initTransTitleBar(View topView, String title, Activity activity) {


    }


    /**
     * Callbacks for a list's two paging gestures, which threeForces wires up: reaching the end and
     * pulling down to refresh.
     */
    public interface OnLoadListener {

        void onLoadMore();

        void onRefresh();

    }


    public static void initTransP(View topView) {
        if (highKK()) {    //沉浸式状态
            // The view's context is cast to Activity, so the view must belong to an activity. Its
            // top padding is then replaced by the status bar height so content starts below the
            // bar.
            QMUIStatusBarHelper.translucent((Activity) topView.getContext());
            topView.setPadding(topView.getPaddingLeft(), QMUIStatusBarHelper.getStatusbarHeight(topView.getContext()),
                    topView.getPaddingRight(), topView.getPaddingBottom());
        }
    }

    public static void initTransH(View topView) {
        if (highKK()) {    //沉浸式状态
            // The view must already have layout params, for example from inflation inside a
            // parent. Its height becomes exactly the status bar height, so it acts as a spacer.
            ViewGroup.LayoutParams lp = topView.getLayoutParams();
            lp.height = QMUIStatusBarHelper.getStatusbarHeight(topView.getContext());
            topView.setLayoutParams(lp);
        }
    }

    public static boolean highKK() {
        // KITKAT is API level 19, the first level where the status bar can be made translucent.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }




    //初始化recy
    public static void initRecyGv(RecyclerView rv, int spanCount) {
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), spanCount));
    }


    //添加透明头部
    public static void addRecyHeader(Context context, BaseQuickAdapter adapter) {
        View tv = new View(context);
        tv.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        // A 60 dp transparent header pushes the first item down and lets the background show
        // through.
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(60)));
        adapter.addHeaderView(tv);
    }

    public static void initRecyLi(RecyclerView rv, int c) {
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public static void showFromBt(View v) {
        // Only VISIBLE returns early, so a view that is GONE or INVISIBLE animates in, and repeat
        // calls do not replay the animation.
        if (v.getVisibility() == View.VISIBLE){
            return;
        }

        Animation an = AnimationUtils.loadAnimation(v.getContext(), R.anim.push_bottom_in);
        v.startAnimation(an);
        v.setVisibility(View.VISIBLE);
    }

    public static void hideToBt(View v) {
        // Only GONE returns early, so an INVISIBLE view still plays the exit animation and is set
        // GONE.
        if (v.getVisibility() == View.GONE){
            return;
        }

        Animation an = AnimationUtils.loadAnimation(v.getContext(), R.anim.push_bottom_out);
        v.startAnimation(an);
        v.setVisibility(View.GONE);
    }

    public static void showFromL(View v) {
        if (v.getVisibility() == View.VISIBLE){
            return;
        }

        Animation an = AnimationUtils.loadAnimation(v.getContext(), R.anim.left_in);
        v.startAnimation(an);
        v.setVisibility(View.VISIBLE);
    }

    public static void hideToL(View v) {
        if (v.getVisibility() == View.GONE){
            return;
        }

        Animation an = AnimationUtils.loadAnimation(v.getContext(), R.anim.left_out);
        v.startAnimation(an);
        v.setVisibility(View.GONE);
    }

    public static void alphaIn(View v) {
        if (v.getVisibility() == View.VISIBLE){
            return;
        }

        Animation an = AnimationUtils.loadAnimation(v.getContext(), R.anim.alpha_in);
        v.startAnimation(an);
        v.setVisibility(View.VISIBLE);
    }
    public static void alphaOut(View v) {
        if (v.getVisibility() == View.GONE){
            return;
        }

        Animation an = AnimationUtils.loadAnimation(v.getContext(), R.anim.alpha_out);
        v.startAnimation(an);
        v.setVisibility(View.GONE);
    }

    /**加载圆角图片*/
    public static void loadImgRound(ImageView img, String url, int r) {
        // Loads a bitmap with memory and disk caching both off, so every call fetches and decodes
        // the image again; r is passed to GlideRoundTransform.
        Glide.with(img.getContext())
                .load(url)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)//避免缓存
                .transform(new GlideRoundTransform(img.getContext(), r))
                .placeholder(R.mipmap.holder_noimg)
                .error(R.mipmap.holder_noimg)
                .into(img);
    }


    public static void loadImg(ImageView img,String url) {
        // Fades from the placeholder over 600 ms and uses Glide's default caching.
        Glide.with(img.getContext())
                .load(url)
                .placeholder(R.mipmap.holder_noimg)
                .error(R.mipmap.holder_noimg)
                .crossFade(600)
                .into(img);
    }



    public static void threeForces(RecyclerView recyclerView,BaseQuickAdapter adapter, SwipeRefreshLayout swip, OnLoadListener loadMoreListener) {
        swip.setColorSchemeColors(recyclerView.getResources().getColor(R.color.main_bg_color));
        // Binding must come first, because setEmptyView with a layout id inflates that layout
        // against the bound RecyclerView.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.empt_layout);
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new CuckooLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the footer as loading before asking for the next page; nothing here ends
                // the refresh spinner or completes load-more.
                adapter.notifyLoadMoreToLoading();
                loadMoreListener.onLoadMore();
            }
        });
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMoreListener.onRefresh();
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
