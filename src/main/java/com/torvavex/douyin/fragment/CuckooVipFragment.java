/*
 * Shows the VIP page: a header with banner slides, price and either an expiry date or a buy
 * button, above a list of VIP rules from the server. initView fills the scrolling text strip,
 * links the coin help page and sets the list's layout manager. initData and onResume both call
 * requestVipMainData, whose success callback inflates a new header, builds a new CuckooVipAdapter
 * from the response and starts the banner. The banner field is shared by initView, that callback
 * and onDestroy. The @BindView fields are filled by ButterKnife in onCreateView and cleared in
 * onDestroyView.
 */
package com.torvavex.douyin.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.CuckooVipAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseFragment;
import com.torvavex.douyin.bean.VipMainBean;
import com.torvavex.douyin.ui.CuckooVipBuyActivity;
import com.torvavex.douyin.ui.CuckooWebViewActivity;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.SharedPerferenceUtil;
import com.torvavex.douyin.utils.SmoothScrollLayout;
import com.torvavex.douyin.utils.TimeUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CuckooVipFragment extends CuckooBaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_content_list)
    RecyclerView mRvContentList;
    @BindView(R.id.smoothScrollLayout)
    SmoothScrollLayout smoothScrollLayout;

    private CuckooVipAdapter cuckooVipAdapter;
    /**
     * Cleared on each response; the adapter takes its rules straight from the response, not from
     * this list.
     */
    private List<VipMainBean.VipRulesBean> list = new ArrayList<>();
    /**
     * Picture URLs of the banner slides, refilled in the response's slide order, so banner
     * position i matches getSlideshow().get(i) in the click listener.
     */
    private List<String> list_path = new ArrayList<>();
    private View headView;
    /**
     * Fixed masked strings handed to smoothScrollLayout in initView.
     */
    private List<String> datas = new ArrayList<>();
    @BindView(R.id.ll_get_coin)
    LinearLayout llGetCoin;
    Unbinder unbinder;
    /**
     * Reassigned to the new header's banner on each response, so onDestroy stops whichever banner
     * was created last.
     */
    Banner banner;
    /**
     * Last parsed response, read later by the banner click listener and for the expiry time.
     */
    private VipMainBean vipBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    public void initData() {
        requestVipMainData();
    }

    @Override
    public void initView(View view) {

        // Clearing first keeps the list at its 24 entries if initView runs again on the same
        // instance.
        datas.clear();
        datas.add("188****2346");
        datas.add("178****8345");
        datas.add("138****6854");
        datas.add("188****2089");
        datas.add("139****0385");
        datas.add("158****4125");
        datas.add("178****2845");
        datas.add("183****0385");
        datas.add("188****2346");
        datas.add("178****8345");
        datas.add("138****4356");
        datas.add("178****2847");
        datas.add("139****0385");
        datas.add("158****4125");
        datas.add("188****2445");
        datas.add("139****0385");
        datas.add("158****2346");
        datas.add("147****8345");
        datas.add("138****4345");
        datas.add("188****2298");
        datas.add("139****0385");
        datas.add("187****4625");
        datas.add("178****2844");
        datas.add("139****0375");
        llGetCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address comes from the app-wide init data held by MyApplication.
                CuckooWebViewActivity.openH5Activity(getActivity(),true,"如何赚取豆子", MyApplication.getInitBean().getWin_virtual_coin_img());
            }
        });
        // This header gets its banner and buy handlers here, but it is never added to an adapter;
        // the header that is shown is the one inflated again in requestVipMainData.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_vip_task, null);
        banner = headView.findViewById(R.id.banner);
        TextView tv_buy = headView.findViewById(R.id.tv_buy);
        RelativeLayout rlbuy = headView.findViewById(R.id.rl_buy);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The cast means every banner item must be a String, which list_path guarantees.
                Glide.with(context).load((String) path).into(imageView);
            }
        });

        // list_path is still empty here until the first response fills it.
        banner.setImages(list_path);
        smoothScrollLayout.setData(datas);
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CuckooVipBuyActivity.class);
                startActivity(intent);
            }
        });

        rlbuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CuckooVipBuyActivity.class);
                startActivity(intent);
            }
        });

        // No adapter is set here, so the list stays empty until the first successful response
        // attaches one.
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops auto-play of the latest banner; if no response ever arrived, that is the one from
        // initView.
        banner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again each time the fragment resumes, so returning from another screen rebuilds
        // the header and list from fresh data.
        requestVipMainData();
    }

    private void requestVipMainData() {
        // The request carries the user's token; the callback replaces the header, adapter and
        // banner as a whole rather than updating them.
        CuckooApiUtils.requestVipData(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> stringCuckooApiResultUtils = new CuckooApiResultUtils<>();
                String res = stringCuckooApiResultUtils.getResult(response.body());
                // getResult gives null for a refused response, and then nothing on the page
                // changes.
                if (res != null) {
                    VipMainBean vipMainBean = VipMainBean.objectFromData(res);
                    vipBean = vipMainBean;
                    list_path.clear();
                    // getSlideshow() must not be null, since size() is called on it directly.
                    if (vipMainBean.getSlideshow().size() > 0) {
                        for (int i = 0; i < vipMainBean.getSlideshow().size(); i++) {
                            list_path.add(vipMainBean.getSlideshow().get(i).getPlug_ad_pic());
                        }
                    }
                    // A fresh header is inflated on each response because a new adapter is created
                    // below and this header is added to it. A fragment already detached has no
                    // activity to inflate it with.
                    if (getActivity() == null) {
                        return;
                    }
                    headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_vip_task, null);
                    banner = headView.findViewById(R.id.banner);

                    TextView tv_time = headView.findViewById(R.id.tv_vip_time);
                    TextView tv_buy = headView.findViewById(R.id.tv_buy);
                    TextView tv_vip_price = headView.findViewById(R.id.tv_vip_price);
                    RelativeLayout rlbuy = headView.findViewById(R.id.rl_buy);
                    tv_vip_price.setText(vipMainBean.getVip_money());
                    // Membership is compared as the string "1"; the same value is parsed as an int
                    // for the adapter below, so it must also be numeric.
                    if (vipMainBean.getIs_vip().equals("1")){
                        tv_time.setVisibility(View.VISIBLE);
                        // Vip time is in seconds and is turned into milliseconds in long
                        // arithmetic, e.g. 86400 becomes 86400000, so a large value cannot
                        // overflow int.
                        tv_time.setText("到期时间："+ TimeUtils.date2String(new Date(vipBean.getVip_time()*1000L)));
                        SharedPerferenceUtil.saveVipTime(String.valueOf(vipBean.getVip_time()));
                    }else {
                        tv_buy.setVisibility(View.VISIBLE);
                    }
                    banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            Glide.with(context).load((String) path).into(imageView);
                        }
                    });
                    banner.setImages(list_path);
                    // The position indexes vipBean's slideshow, which matches list_path's order; a
                    // slide with an empty URL shows a toast instead of opening a page.
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            if (TextUtils.isEmpty(vipBean.getSlideshow().get(position).getPlug_ad_url())) {
                                ToastUtil.showShortToast("轮播图地址为空");
                            } else {
                                CuckooWebViewActivity.openH5Activity(getContext(), true, "详情", vipBean.getSlideshow().get(position).getPlug_ad_url());
                            }
                        }
                    });

                    tv_buy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), CuckooVipBuyActivity.class);
                            startActivity(intent);
                        }
                    });

                    rlbuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), CuckooVipBuyActivity.class);
                            startActivity(intent);
                        }
                    });
                    list.clear();
                    // A new adapter is built for every response; parseInt throws
                    // NumberFormatException if the membership flag is not numeric.
                    cuckooVipAdapter = new CuckooVipAdapter(vipMainBean.getVip_rules(), Integer.parseInt(vipMainBean.getIs_vip()), getActivity());
                    // The header sits above the rule rows, so rule positions in the list are
                    // shifted by one.
                    cuckooVipAdapter.addHeaderView(headView);
                    // A response arriving after onDestroyView finds this field nulled by unbind;
                    // the adapter is then not attached, though the banner is still started.
                    if (mRvContentList != null) {
                        mRvContentList.setAdapter(cuckooVipAdapter);
                    }
                    // Started only after its images, loader and click listener are set.
                    banner.start();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }
        });
    }

    private void requestBonusTableData() {

    }


    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding must follow, because the @BindView fields
        // are read in initView.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        ///注意，这里一定要初始化ButterKnife
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ///注意，这里一定要反初始化ButterKnife
        unbinder.unbind();
    }
}
