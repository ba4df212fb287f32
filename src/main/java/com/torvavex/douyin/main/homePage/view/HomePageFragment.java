/*
 * Hosts the home screen's two tabs, recommended and nearby, by swapping the child fragment in
 * homeFramLayout and recoloring the tab labels, and shows a watched/needed video counter for VIP
 * users. The counter is worked out from SharedPerferenceUtil values both when the view is built
 * and on each WaterVideoNumChangeEvent delivered through EventBus on the main thread. initData
 * registers for those events and loads the current user's info into MyApplication; onDestroyView
 * unbinds the views and unregisters. The generated binding wires the live icon to onClick, while
 * initView sets this fragment as the listener of the two tab labels.
 */
package com.torvavex.douyin.main.homePage.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseFragment;
import com.torvavex.douyin.bean.UserCenterInfoBean;
import com.torvavex.douyin.event.WaterVideoNumChangeEvent;
import com.torvavex.douyin.search.CuckooMainSearchActivity;
import com.torvavex.douyin.ui.CuckooLiveHotActivity;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.SharedPerferenceUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageFragment extends CuckooBaseFragment implements View.OnClickListener {

    public static String SELECT_USER_ID;
    @BindView(R.id.tv_videonum)
    TextView tvVideonum;
    /**
     * Each tab fragment is created on first use and kept here, so switching tabs reuses the same
     * instance rather than building a new one.
     */
    private NearbyPageFragment nearbyPageFragment;
    private RecommendPageFragment recommendPageFragment;
    Unbinder unbinder;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    @BindView(R.id.tvNearby)
    TextView tvNearby;
    @BindView(R.id.home_search)
    ImageView homeSearch;

    private View view;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void initData() {
        //注册订阅者
        EventBus.getDefault().register(this);
        requestGetData();
    }


    /**
     * Loads the logged-in user's profile with the stored token and uid and stores the parsed bean
     * in MyApplication; a null result leaves the stored bean as it was.
     */
    public void requestGetData() {
        CuckooApiUtils.requestGetUserInfo(CuckooModelUtils.getUserInfoModel().getToken(),
                CuckooModelUtils.getUserInfoModel().getUid(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String res = new CuckooApiResultUtils<>().getResult(response.body());
                        if (res != null) {
                            UserCenterInfoBean userInfo = JSON.parseObject(res, UserCenterInfoBean.class);
                            MyApplication.setUserAppBean(userInfo);
                        }
                    }
                });
    }

    @Override
    public void initView(View view) {
        // Recommended is the starting tab, so it is shown white and nearby grey, to match the
        // fragment placed below.
        tvRecommend.setTextColor(0xffffffff);
        tvNearby.setTextColor(Color.parseColor("#cccccc"));
        tvNearby.setOnClickListener(this);
        tvRecommend.setOnClickListener(this);
        homeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CuckooMainSearchActivity.class);
                getActivity().startActivity(intent);
            }
        });
        //如果fragment已经存在活动中,则使用原有的fragment避免重复加载fragment
        if (recommendPageFragment != null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.homeFramLayout, recommendPageFragment)
                    .commit();
        } else {
            recommendPageFragment = new RecommendPageFragment();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.homeFramLayout, recommendPageFragment)
                    .commit();
        }
        //判断vip与视频
        if (TextUtils.isEmpty(SharedPerferenceUtil.getVipTime())) {
            tvVideonum.setVisibility(View.GONE);
        } else {
            //vip还在有赠送视频数
            if (System.currentTimeMillis() < (Long.parseLong(SharedPerferenceUtil.getVipTime()) * 1000)) {
                if (SharedPerferenceUtil.getvipWatchNumber().equals(SharedPerferenceUtil.getvipNeedWatchvideoNumber())) {
                    tvVideonum.setVisibility(View.GONE);
                } else {
                    tvVideonum.setVisibility(View.VISIBLE);
                    tvVideonum.setText(SharedPerferenceUtil.getvipWatchNumber()
                            + "/" + SharedPerferenceUtil.getvipNeedWatchvideoNumber());
                }
            } else {  //vip过期
                tvVideonum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Re-runs the same VIP counter check as initView whenever the watch count changes, on the main
     * thread because it updates tvVideonum.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WaterVideoNumChangeEvent messageEvent) {
        //判断vip与视频
        if (TextUtils.isEmpty(SharedPerferenceUtil.getVipTime())) {
            tvVideonum.setVisibility(View.GONE);
        } else {
            //vip还在有赠送视频数
            if (System.currentTimeMillis() < (Long.parseLong(SharedPerferenceUtil.getVipTime()) * 1000)) {
                if (SharedPerferenceUtil.getvipWatchNumber().equals(SharedPerferenceUtil.getvipNeedWatchvideoNumber())) {
                    tvVideonum.setVisibility(View.GONE);
                } else {
                    tvVideonum.setVisibility(View.VISIBLE);
                    tvVideonum.setText(SharedPerferenceUtil.getvipWatchNumber()
                            + "/" + SharedPerferenceUtil.getvipNeedWatchvideoNumber());
                }
            } else {  //vip过期
                tvVideonum.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.iv_live)
    @Override
    public void onClick(View view) {
        // The tab labels and the live icon share this handler; a tab click recolors both labels
        // and puts that tab's fragment in the container, creating it on first use.
        switch (view.getId()) {
            case R.id.tvNearby:
                tvNearby.setTextColor(0xffffffff);
                tvRecommend.setTextColor(Color.parseColor("#cccccc"));
                if (nearbyPageFragment != null) {
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.homeFramLayout, nearbyPageFragment)
                            .commit();
                } else {
                    nearbyPageFragment = new NearbyPageFragment();
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.homeFramLayout, nearbyPageFragment)
                            .commit();
                }
                break;
            case R.id.tvRecommend:
                tvRecommend.setTextColor(0xffffffff);
                tvNearby.setTextColor(Color.parseColor("#cccccc"));
                if (recommendPageFragment != null) {
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.homeFramLayout, recommendPageFragment)
                            .commit();
                } else {
                    recommendPageFragment = new RecommendPageFragment();
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.homeFramLayout, recommendPageFragment)
                            .commit();
                }

                break;
            case R.id.iv_live:
                Intent intent = new Intent(getContext(), CuckooLiveHotActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated views to the inflated root and keeps the Unbinder, so onDestroyView
        // can clear them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The isRegistered guard ensures unregister runs only after a matching register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
