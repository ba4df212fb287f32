/*
 * Profile page for one user: a header with avatar, name, id, signature, sex, city, constellation
 * and follow/fan/like counts, above a two-tab pager of that user's own videos and liked videos.
 * The target id is read from MyApplication's touserid, falling back to the logged-in user's uid;
 * initView builds both child video fragments for that id, and initData fetches the header. Follow
 * and unfollow requests switch which action buttons show, set MyApplication's follow-changed flag
 * and update the is_follow value of the current feed video held in MyApplication. Views are bound
 * in onCreateView and unbound in onDestroyView, so each network callback checks a bound field for
 * null before touching views.
 */
package com.torvavex.douyin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.FragAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseFragment;
import com.torvavex.douyin.bean.CityBean;
import com.torvavex.douyin.bean.UserCenterInfoBean;
import com.torvavex.douyin.chat.ChatActivity;
import com.torvavex.douyin.dialog.CuckooPraiseNumDialogFragment;
import com.torvavex.douyin.main.mine.view.MinePageVideoFragment;
import com.torvavex.douyin.ui.CuckooUserFansActivity;
import com.torvavex.douyin.ui.CuckooUserFollowActivity;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.CuckooStringUtils;
import com.torvavex.douyin.utils.CuckooUtils;
import com.torvavex.douyin.utils.TimeUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.tencent.imsdk.TIMConversationType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CuckooHomePageFragment extends CuckooBaseFragment {
    private MinePageVideoFragment worksVideoListFragment;
    private MinePageVideoFragment likeVideoListFragment;
    private List<Fragment> videoFragmentList = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Groups that each hold a citylist; used only to turn the numeric city code from the profile
     * into a city name.
     */
    private List<CityBean> cityBeans;
    /**
     * Stays null until the first successful header load; the follow, fans and praise click
     * handlers do nothing while it is null.
     */
    private UserCenterInfoBean userInfo = null;
    /**
     * Id of the user whose page this is; every request and both child fragments use it.
     */
    private String toUserId;
    @BindView(R.id.mine_bg_layout)
    LinearLayout mineBgLayout;
    @BindView(R.id.main_tab_segment)
    QMUITabSegment mainTabSegment;
    @BindView(R.id.rl_top_menu)
    RelativeLayout rlTopMenu;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    @BindView(R.id.user_head_pic)
    CircleImageView userHeadPic;
    @BindView(R.id.user_douyin_name)
    TextView userDouyinName;
    /**
     * Has no binding annotation; initView looks it up by id instead.
     */
    TextView userBuguNo;
    @BindView(R.id.user_sex)
    ImageView userSex;
    @BindView(R.id.userbirthday)
    TextView userbirthday;
    @BindView(R.id.user_constellation)
    TextView userConstellation;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.user_signature)
    TextView userSignature;


    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.follow_num)
    TextView followNum;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.fns_num)
    TextView fnsNum;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.like_num)
    TextView likeNum;
    @BindView(R.id.btn_follow)
    TextView btn_follow;
    @BindView(R.id.sendmessage)
    Button sendmessage;

    @BindView(R.id.mine_btn_add_friend)
    ImageButton mineBtnAddFriend;
    public static final String TO_USER_ID = "TO_USER_ID";

    public CuckooHomePageFragment() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cuckoo_home_page;
    }

    @Override
    public void initView(View view) {
        cityBeans = MyApplication.getCityBeans();
        // A user id stored in MyApplication wins; without one the page shows the logged-in user.
        if (MyApplication.getTouserid() == null) {
            toUserId = CuckooModelUtils.getUserInfoModel().getUid();
        } else {
            toUserId = MyApplication.getTouserid();
        }

        viewPager = view.findViewById(R.id.viewPager);
        userBuguNo = view.findViewById(R.id.user_bugu_no);
        // Both tabs load videos of the same user and differ only by the type constant; they are
        // added works first, then liked, matching the tab order added below.
        worksVideoListFragment = MinePageVideoFragment.newInstance(MinePageVideoFragment.VIDEO_OWN, toUserId);
        likeVideoListFragment = MinePageVideoFragment.newInstance(MinePageVideoFragment.VIDEO_LIKE, toUserId);
        videoFragmentList.add(worksVideoListFragment);
        videoFragmentList.add(likeVideoListFragment);
        viewPager.setAdapter(new FragAdapter(getChildFragmentManager(), videoFragmentList));


        mainTabSegment.setTabTextSize(ConvertUtils.dp2px(14));
        mainTabSegment.setDefaultSelectedColor(getResources().getColor(R.color.white));
        // Passing false means tab titles are not taken from the pager adapter, which is why the
        // two tabs are added by hand afterwards in pager order.
        mainTabSegment.setupWithViewPager(viewPager, false);
        mainTabSegment.addTab(new QMUITabSegment.Tab(null, null, "作品", true, true));
        mainTabSegment.addTab(new QMUITabSegment.Tab(null, null, "喜欢", true, true));
        mainTabSegment.selectTab(0);
        mainTabSegment.setHasIndicator(true);


    }

    @Override
    public void initData() {
        requestGetData();


    }

    /**
     * Dispatches the bound clicks. The add-friend image button is visible only while following, so
     * it acts as the unfollow action.
     */
    @OnClick({R.id.btn_follow, R.id.tv_follow, R.id.tv_fans, R.id.tv_praise, R.id.mine_btn_add_friend, R.id.sendmessage})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_follow:
                clickFollow();
                break;
            case R.id.mine_btn_add_friend:
                cancelFollow();
                break;
            case R.id.sendmessage:
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // The chat peer is addressed by the target user id with the prefix the chat side
                // expects, as a one-to-one conversation.
                intent.putExtra("identify", "bugu_" + toUserId);
                intent.putExtra("type", TIMConversationType.C2C);
                getActivity().startActivity(intent);
                break;
            case R.id.tv_follow:
                if (userInfo != null) {
                    Intent intentfollow = new Intent(getActivity(), CuckooUserFollowActivity.class);
                    intentfollow.putExtra("uid", String.valueOf(userInfo.getUid()));
                    startActivity(intentfollow);
                }
                break;
            case R.id.tv_fans:
                if (userInfo != null) {
                    Intent intentfas = new Intent(getActivity(), CuckooUserFansActivity.class);
                    intentfas.putExtra("uid", String.valueOf(userInfo.getUid()));
                    startActivity(intentfas);
                }
                break;
            case R.id.tv_praise:
                if (userInfo != null) {
                    // The dialog shows the like count as it is currently displayed, not a fresh
                    // value.
                    CuckooPraiseNumDialogFragment praiseNumDialogFragment = new CuckooPraiseNumDialogFragment(userInfo.getNickname(), likeNum.getText().toString());
                    praiseNumDialogFragment.show(getActivity().getSupportFragmentManager(), "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends a follow request for the target user; nothing changes unless getResult accepts the
     * answer.
     */
    private void clickFollow() {
        CuckooApiUtils.requestFollowUser(toUserId,
                CuckooModelUtils.getUserInfoModel().getToken(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        CuckooApiResultUtils apiResultUtils = new CuckooApiResultUtils();
                        String res = apiResultUtils.getResult(response.body());

                        if (res != null) {
                            // Sets a shared flag in MyApplication that a follow state has changed.
                            MyApplication.setFollowchange(true);
                            // Before the feed has loaded there is no current feed video to mark.
                            if (MyApplication.getMainVideos() != null && MyApplication.getCurrentVideoPos() < MyApplication.getMainVideos().size()) {
                                MyApplication.getMainVideos().get(MyApplication.getCurrentVideoPos()).setIs_follow(1);
                            }
                            // The view may be gone by the time the answer arrives.
                            if (btn_follow == null) {
                                return;
                            }
                            // Once following, the follow button is hidden and the message and
                            // unfollow buttons are shown; cancelFollow does the reverse.
                            btn_follow.setVisibility(View.GONE);
                            sendmessage.setVisibility(View.VISIBLE);
                            mineBtnAddFriend.setVisibility(View.VISIBLE);
                        }
                    }
                }

        );

    }

    /**
     * Mirror of clickFollow: on an accepted answer it sets the feed video's is_follow to 0 and
     * shows the follow button again.
     */
    private void cancelFollow() {

        CuckooApiUtils.cancelFollowUser(toUserId,
                CuckooModelUtils.getUserInfoModel().getToken(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CuckooApiResultUtils apiResultUtils = new CuckooApiResultUtils();
                        String res = apiResultUtils.getResult(response.body());

                        if (res != null) {
                            MyApplication.setFollowchange(true);
                            // Before the feed has loaded there is no current feed video to mark.
                            if (MyApplication.getMainVideos() != null && MyApplication.getCurrentVideoPos() < MyApplication.getMainVideos().size()) {
                                MyApplication.getMainVideos().get(MyApplication.getCurrentVideoPos()).setIs_follow(0);
                            }
                            // Same guard as in clickFollow: unbind may already have cleared the
                            // bound fields.
                            if (btn_follow == null) {
                                return;
                            }
                            btn_follow.setVisibility(View.VISIBLE);
                            sendmessage.setVisibility(View.GONE);
                            mineBtnAddFriend.setVisibility(View.GONE);
                        }
                    }
                }
        );

    }

    /**
     * Each time the page becomes visible, both tabs reload for the target user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            worksVideoListFragment.refreshData(toUserId);
            likeVideoListFragment.refreshData(toUserId);
        }
    }


    @Override
    public void fetchData() {
        super.fetchData();
    }


    /**
     * Loads the profile header of the target user.
     */
    public void requestGetData() {
        // Returns without a request when no target id is known.
        if (toUserId == null) {
            return;
        }
        CuckooApiUtils.requestGetUserInfo(CuckooModelUtils.getUserInfoModel().getToken(),
                toUserId,
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        CuckooApiResultUtils apiResultUtils = new CuckooApiResultUtils();
                        String res = apiResultUtils.getResult(response.body());
                        Log.d("ly", String.valueOf(res));
                        // The view may be gone by the time the answer arrives; unbind has cleared
                        // its fields.
                        if (userHeadPic == null) {
                            return;
                        }
                        if (res != null) {
                            // userInfo is replaced on each successful load, so the click handlers
                            // always use the most recent profile.
                            userInfo = JSON.parseObject(res, UserCenterInfoBean.class);
                            CuckooUtils.loadNetAndErrorImg(userInfo.getHeadpic(), userHeadPic, R.drawable.app_icon);
                            userDouyinName.setText(userInfo.getNickname());
                            userBuguNo.setText(getResources().getString(R.string.id_name) + userInfo.getDouyinhao());
                            // A null or empty signature gets a placeholder text instead.
                            if (userInfo.getSignature() != null && !userInfo.getSignature().equals("")) {
                                userSignature.setText(userInfo.getSignature());
                            } else {
                                userSignature.setText("他还没有设置个性签名");

                            }

                            // Sex code 1 and code 2 each get their own icon; any other code hides
                            // the icon.
                            if (userInfo.getSex() == 1) {
                                userSex.setBackgroundResource(R.drawable.mine_page_male_icon);
                            } else if (userInfo.getSex() == 2) {
                                userSex.setBackgroundResource(R.drawable.mine_page_female_icon);
                            } else {
                                userSex.setVisibility(View.GONE);
                            }

                            // City code 0 shows a placeholder. Otherwise every group's citylist is
                            // scanned for a code equal to the number's string form, e.g. 110100 is
                            // matched against "110100". The break leaves only the inner loop, so
                            // the remaining groups are still scanned; with no match the address
                            // text is left unchanged.
                            if (userInfo.getCity() == 0) {
                                userAddress.setText("未选择城市");
                            } else {
                                for (int j = 0; j < cityBeans.size(); j++) {
                                    for (int i = 0; i < cityBeans.get(j).getCitylist().size(); i++) {
                                        if (cityBeans.get(j).getCitylist().get(i).getCode().equals(String.valueOf(userInfo.getCity()))) {
                                            userAddress.setText(cityBeans.get(j).getCitylist().get(i).getName());
                                            break;
                                        }
                                    }
                                }
                            }
                            // A missing birthday or the all-zero date clears and hides the
                            // constellation; any other date string is handed to TimeUtils to
                            // derive it.
                            if (userInfo.getBirthday() != null){
                                if (!userInfo.getBirthday().equals("0000-00-00")){
                                    userConstellation.setText(TimeUtils.getConstellations(userInfo.getBirthday()));
                                }else {
                                    userConstellation.setText("");
                                    userConstellation.setVisibility(View.GONE);
                                }
                            }else {
                                userConstellation.setText("");
                                userConstellation.setVisibility(View.GONE);
                            }

                            followNum.setText(String.valueOf(userInfo.getFollow_count()));
                            fnsNum.setText(String.valueOf(userInfo.getFans_count()));
                            likeNum.setText(String.valueOf(userInfo.getLike_count()));
                            // is_follow is converted with toInt; the values 2 and 3 show the
                            // message and unfollow buttons, and every other value shows the follow
                            // button.
                            if (CuckooStringUtils.toInt(userInfo.getIs_follow()) == 2 || CuckooStringUtils.toInt(userInfo.getIs_follow()) == 3) {
                                btn_follow.setVisibility(View.GONE);
                                sendmessage.setVisibility(View.VISIBLE);
                                mineBtnAddFriend.setVisibility(View.VISIBLE);

                            } else {
                                btn_follow.setVisibility(View.VISIBLE);
                                sendmessage.setVisibility(View.GONE);
                                mineBtnAddFriend.setVisibility(View.GONE);
                            }
                        }
                    }
                }
        );

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has inflated the view, so the bound fields are
        // ready before initView runs against them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields back to null, which is the state the callbacks'
        // null checks detect.
        unbinder.unbind();
    }
}
