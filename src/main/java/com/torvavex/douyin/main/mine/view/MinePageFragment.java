/*
 * Shows the signed-in user's profile page: header fields, follower counters, two video tabs, and
 * buttons that open other screens. onCreateView binds the views, builds the tab pager and asks the
 * presenter for the counters, which arrive later in onGetUserInfoSuccess. onResume refills the
 * header from the cached user model each time the page is shown, including the city name looked up
 * in the application's city list. Tapping the address opens a city picker, and the chosen city is
 * matched to a code, shown and sent to the server. A successful reply updates the cached user and
 * the local database.
 */
package com.torvavex.douyin.main.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ConvertUtils;
import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.FragAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.bean.CityBean;
import com.torvavex.douyin.db.DBManager;
import com.torvavex.douyin.dialog.CuckooPraiseNumDialogFragment;
import com.torvavex.douyin.login.userBean.UserInfoBean;
import com.torvavex.douyin.main.CuckooMainActivity;
import com.torvavex.douyin.main.mine.bean.MinePageBean;
import com.torvavex.douyin.main.mine.presenter.MinePagePresenter;
import com.torvavex.douyin.ui.CuckooCommunityActivity;
import com.torvavex.douyin.ui.CuckooMyFansActivity;
import com.torvavex.douyin.ui.CuckooMyFollowActivity;
import com.torvavex.douyin.ui.CuckooWalletActivity;
import com.torvavex.douyin.ui.CuckooWebViewActivity;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.CuckooUtils;
import com.torvavex.douyin.utils.LogUtils;
import com.torvavex.douyin.utils.SharedPerferenceUtil;
import com.torvavex.douyin.utils.TimeUtils;
import com.torvavex.douyin.utils.UIHelp;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import top.wuhaojie.library.MultiScrollNumber;

/**
 * 我的
 */

public class MinePageFragment extends Fragment implements MinePageViewInterface {

    /**
     * The bound view fields are filled by ButterKnife.bind in onCreateView and can be used only
     * after that call.
     */
    @BindView(R.id.user_head_pic)
    CircleImageView userHeadPic;

    @BindView(R.id.mine_user_nickname)
    TextView mineUserNickname;

    @BindView(R.id.user_douyin_no)
    TextView userDouyinNo;

    @BindView(R.id.mine_bg_layout)
    LinearLayout mineBgLayout;
    @BindView(R.id.user_signature)
    TextView userSignature;
    @BindView(R.id.user_sex)
    ImageView userSex;
    @BindView(R.id.user_birthday)
    TextView userBirthday;
    @BindView(R.id.user_constellation)
    TextView userConstellation;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.main_tab_segment)
    QMUITabSegment mainTabSegment;
    @BindView(R.id.viewPager)
    ViewPager mviewPager;


    @BindView(R.id.like_num)
    TextView likeNum;
    @BindView(R.id.fns_num)
    TextView fnsNum;
    @BindView(R.id.follow_num)
    TextView followNum;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_follow)
    TextView tvFollow;


    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.rl_wallet)
    RelativeLayout rlWallet;
    @BindView(R.id.ll_community)
    LinearLayout llCommunity;

    @BindView(R.id.tv_isvip)
    TextView tvIsvip;

    /**
     * Snapshot of the cached user model, replaced on every onResume. editCity writes the new city
     * into it as well.
     */
    private UserInfoBean userInfo;
    /**
     * Refers to the same ViewPager as mviewPager, found again in initView, and holds the two video
     * tabs.
     */
    private ViewPager viewPager;

    private View view;
    private double addvalue;
    private double bonusvalue;

    private MultiScrollNumber scrollNumber;
    private List<Fragment> videoFragmentList = new ArrayList<>();
    private MinePagePresenter presenter;
    /**
     * The application's city list, read in initView. onResume searches it by code, and getCityCode
     * searches it by name.
     */
    private List<CityBean> cityBeans;
    /**
     * Created once per view and given a fresh config on each address tap.
     */
    private CityPickerView mCityPickerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine_page, container, false);
        // Binding must come before initView, which uses the bound tab segment and address view.
        ButterKnife.bind(this, view);

        initView(view);
        initData();

        return view;
    }


    private void initView(View view) {
        mCityPickerView = new CityPickerView();
        mCityPickerView.init(getActivity());
        cityBeans = MyApplication.getCityBeans();
        viewPager = view.findViewById(R.id.viewPager);
        // Both tabs load videos for the same uid from the cached user model. The constant decides
        // whether a tab shows the user's own works or the videos the user liked.
        String uid = CuckooModelUtils.getUserInfoModel().getUid();
        MinePageVideoFragment worksVideoListFragment = MinePageVideoFragment.newInstance(MinePageVideoFragment.VIDEO_OWN, uid);
        MinePageVideoFragment likeVideoListFragment = MinePageVideoFragment.newInstance(MinePageVideoFragment.VIDEO_LIKE, uid);

        // The view is made again each time the tab comes back, while this list lives on: start it empty.
        videoFragmentList.clear();
        videoFragmentList.add(worksVideoListFragment);
        videoFragmentList.add(likeVideoListFragment);
        FragAdapter mAdapter=new FragAdapter(getChildFragmentManager(),videoFragmentList);
        viewPager.setAdapter(mAdapter);

        mainTabSegment.setTabTextSize(ConvertUtils.dp2px(14));
        mainTabSegment.setDefaultSelectedColor(getResources().getColor(R.color.white));

        // With false, tab titles are not taken from the adapter. The two tabs are added by hand,
        // so their order must match the adapter list: index 0 holds works and index 1 holds likes.
        mainTabSegment.setupWithViewPager(viewPager, false);
        mainTabSegment.addTab(new QMUITabSegment.Tab(null, null, "作品", true, true));
        mainTabSegment.addTab(new QMUITabSegment.Tab(null, null, "喜欢", true, true));
        mainTabSegment.selectTab(0);
        mainTabSegment.setHasIndicator(true);

        // The address view has its own listener because it is not among the ids handled by
        // onClick.
        userAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAddress();

            }
        });
    }

    //初始化Info
    private void initData() {
        // Built with the page-view constructor, so this presenter can serve only getUserInfo.
        presenter = new MinePagePresenter(this);
        presenter.getUserInfo();

        // Runs before onResume has set userInfo, so on the first creation it logs null.
        LogUtils.d("=======> "+userInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on each resume, so changes to the cached user appear whenever the page comes
        // back.
        userInfo = CuckooModelUtils.getUserInfoModel();
        if (userInfo!=null){
            CuckooUtils.loadNetAndErrorImg(userInfo.getHeadpic(),userHeadPic,R.drawable.app_icon);
            mineUserNickname.setText(userInfo.getNickname());
            userDouyinNo.setText(userInfo.getFormatId());
            // A null or empty signature shows a placeholder prompt instead.
            if (userInfo.getSignature()!=null&&!userInfo.getSignature().equals("")){
                userSignature.setText(userInfo.getSignature());
            }else {
                userSignature.setText("来一句地表最强的自我介绍吧");
            }
            if(userInfo!=null){
                if(userInfo.getSex()!=null){

                    // Sex code "1" shows the male icon and "2" the female icon. Any other value,
                    // or null, hides the icon.
                    if (userInfo.getSex().equals("1")) {
                        userSex.setBackgroundResource(R.drawable.mine_page_male_icon);
                        userSex.setVisibility(View.VISIBLE);

                    }else if (userInfo.getSex().equals("2")) {
                        userSex.setBackgroundResource(R.drawable.mine_page_female_icon);
                        userSex.setVisibility(View.VISIBLE);
                    }else {
                        userSex.setVisibility(View.GONE);
                    }
                }else {
                    userSex.setVisibility(View.GONE);
                }
            }
            if (userInfo.getBirthday()!=null){
                // A birthday of "0000-00-00" counts as unset: the age is hidden then, the same as
                // for null. The constellation block below uses the same rule.
                if (!userInfo.getBirthday().equals("0000-00-00")){

                    userBirthday.setText(TimeUtils.getAgeFromBirthTime(userInfo.getBirthday())+"岁");
                    userBirthday.setVisibility(View.VISIBLE);
                }else {
                    userBirthday.setText(" ");
                    userBirthday.setVisibility(View.GONE);
                }
            }else {
                userBirthday.setText(" ");
                userBirthday.setVisibility(View.GONE);
            }


            // An empty stored VIP time means an ordinary user. Otherwise the stored value is in
            // seconds and is multiplied by 1000 to compare with the current milliseconds. For
            // example, 100 becomes 100000 ms, and the user is a member only while now is earlier
            // than that.
            if(TextUtils.isEmpty(SharedPerferenceUtil.getVipTime())){
                tvIsvip.setText("普通用户");
            }else{
                if(System.currentTimeMillis() < Long.parseLong(SharedPerferenceUtil.getVipTime())*1000){
                    tvIsvip.setText("会员");

                }else{
                    tvIsvip.setText("普通用户");
                }
            }
            if (userInfo.getBirthday()!=null){
                if (!userInfo.getBirthday().equals("0000-00-00")){

                    userConstellation.setText(TimeUtils.getConstellations(userInfo.getBirthday()));
                    userConstellation.setVisibility(View.VISIBLE);
                }else {
                    userConstellation.setText("");
                    userConstellation.setVisibility(View.GONE);
                }
            }else {
                userConstellation.setText("");
                userConstellation.setVisibility(View.GONE);
            }
            // Finds the name for the user's city code. The break leaves only the inner loop, and
            // if no code matches, the address text keeps whatever it showed before.
            for(int i = 0;i<cityBeans.size();i++){
                for(int j=0;j<cityBeans.get(i).getCitylist().size();j++){

                    if(cityBeans.get(i).getCitylist().get(j).getCode().equals(userInfo.getCity())){
                        userAddress.setText(cityBeans.get(i).getCitylist().get(j).getName());
                        break;
                    }
                }
            }

        }
    }

    /**
     * ButterKnife sends clicks from every listed id to this method, and the view id picks the
     * action.
     */
    @OnClick({R.id.ll_wallet, R.id.tv_follow, R.id.tv_edit, R.id.rl_setting,
            R.id.tv_fans, R.id.tv_like, R.id.ll_community, R.id.mine_btn_more, R.id.tv_isvip, R.id.iv_game})
    protected void onClick(View v) {
        switch (v.getId()) {

            //编辑列表
            case R.id.mine_btn_more:
                clickEditList();
                break;

            //我的赞List
            case R.id.tv_like:
                // Passes the like count currently on screen, which reflects the last counter reply
                // (or the layout's initial text if that reply has not arrived yet).
                new CuckooPraiseNumDialogFragment(userInfo.getNickname(),likeNum.getText().toString()).show(this.getActivity().getSupportFragmentManager(),"");
                break;
            //我的粉丝List
            case R.id.tv_fans:
                Intent intent = new Intent(this.getActivity(),CuckooMyFansActivity.class);
                startActivity(intent);
                break;
            //我的关注List
            case R.id.tv_follow:
                Intent intentfollow = new Intent(this.getActivity(),CuckooMyFollowActivity.class);
                startActivity(intentfollow);
                break;

            //social
            case R.id.ll_community:
                Intent intentcommunity = new Intent(this.getActivity(),CuckooCommunityActivity.class);
                startActivity(intentcommunity);
                break;

            //setting
            case R.id.rl_setting:
                openSetting();
                break;
            //wallet
            case R.id.ll_wallet:
                openWallet();
                break;

            //edit
            case R.id.tv_edit:
                openProfile();
                break;

            // Opens the membership page only when the host is CuckooMainActivity; in any other
            // host the tap does nothing.
            case R.id.tv_isvip:
                if(getActivity() instanceof CuckooMainActivity){
                    ((CuckooMainActivity)getActivity()).jumpvip();
                }
                break;

            case R.id.iv_game:
                // The page URL comes from the application's init data.
                CuckooWebViewActivity.openH5Activity(getContext(), true, "红包游戏", MyApplication.getInitBean().getPalace_url());
                break;
            default:
                break;

        }
    }


    //显示编辑列表
    private void clickEditList() {
        new MaterialDialog.Builder(getContext())

                .itemsColorRes(R.color.black)
                .items(R.array.user_center_page_more)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Positions follow the order of entries in the user_center_page_more
                        // array: 0 opens the profile, 1 the wallet and 2 the settings.
                        switch (which) {
                            case 0:
                                openProfile();
                                break;

                            case 1:
                                openWallet();
                                break;

                            case 2:
                                openSetting();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .show();
    }

    public void openProfile() {

        UIHelp.showProfileActivity(getContext());
    }

    private void openWallet() {
        Intent intent = new Intent(this.getActivity(),CuckooWalletActivity.class);
        this.getActivity().startActivity(intent);
    }

    private void openSetting() {
        UIHelp.showSettingActivity(getContext());
    }

    private void selectAddress(){
        // A two-level picker with province and city only. It starts at the preset province and
        // city, shows seven rows, does not wrap its wheels, and includes Hong Kong, Macao and
        // Taiwan.
        CityConfig cityConfig = new CityConfig.Builder().title("请选择城市")//标题
                .visibleItemsCount(7)//显示条目数量
                .province("北京")
                .city("东城")
                .district("")
                .confirTextColor("#000000")//确认文字颜色
                .provinceCyclic(false)
                .cityCyclic(false)

                .districtCyclic(false)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)//显示市区二级
                .setShowGAT(true)//显示港澳台
                .build();
        mCityPickerView.setConfig(cityConfig);
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, com.lljjcoder.bean.CityBean city, DistrictBean district) {
                StringBuilder sb = new StringBuilder();
                sb.append("");
                if (province != null) {
                    sb.append(province.getName() + " " + province.getId() + "\n");
                }

                if (city != null) {
                    sb.append(city.getName() + " " + city.getId() + "\n");

                }

                if (district != null) {
                    sb.append(district.getName() + " " + district.getId() + "\n");

                }
                // Only the city name decides the result. getCityCode matches it against the app's
                // city list, and a return of "0" means no match, so nothing is sent to the server.
                String citycode = getCityCode(city.getName());
                if(!citycode.equals("0")) {

                    editCity(citycode);
                }

            }


            @Override
            public void onCancel() {
            }
        });
        mCityPickerView.showCityPicker();
    }

    @Override
    public void onGetUserInfoSuccess(MinePageBean result) {
        // Counts arrive as numeric strings and are shown as whole numbers. The cast truncates, so
        // "12.0" shows as 12 and "3.7" as 3.
        likeNum.setText(""+(int)Double.parseDouble(result.getLike_count()));
        fnsNum.setText(""+(int)Double.parseDouble(result.getFans_count()));
        followNum.setText(""+(int)Double.parseDouble(result.getFollow_count()));
    }

    @Override
    public void onGetUserInfoFailed() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void editCity(final String citycode) {

        // Takes the token from the cached user model, where MinePageModel reads it from shared
        // preferences.
        CuckooApiUtils.requestUserEditCity(citycode, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils cuckooApiResultUtils = new CuckooApiResultUtils();
                String res = cuckooApiResultUtils.getResult(response.body());
                // On success, the city code returned by the server is written to the fragment
                // snapshot, the cached model and the database, so the next onResume shows it. A
                // null result or a JSON error changes nothing, and the address text already set by
                // getCityCode stays.
                if (res != null) {
                    try {
                        JSONObject  jsonObject = new JSONObject(res);
                        userInfo.setCity(jsonObject.getString("city"));
                        CuckooModelUtils.getUserInfoModel().setCity(jsonObject.getString("city"));
                        DBManager.updateUser(CuckooModelUtils.getUserInfoModel());
                    }catch (Exception e){
                    }

                }
            }

        });


    }
//遍历上面的集合找code
    private String getCityCode(String name){
        // Matches by substring: an entry counts when its name appears inside the picker's name, so
        // a picked "Dongcheng District" matches an entry named "Dongcheng". The first hit in list
        // order wins, and it also sets the address text before its code is returned.
        for(int i = 0;i<cityBeans.size();i++){
            for(int j=0;j<cityBeans.get(i).getCitylist().size();j++){

                if(name.indexOf(cityBeans.get(i).getCitylist().get(j).getName())!=-1){
                    userAddress.setText(cityBeans.get(i).getCitylist().get(j).getName());
                    return cityBeans.get(i).getCitylist().get(j).getCode();
                }
            }
        }
        // Marks that no city matched, and selectAddress then skips the server call.
        return "0";
    }
}
