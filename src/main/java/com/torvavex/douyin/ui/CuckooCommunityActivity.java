/*
 * Community management screen. It fetches the counts of the user's direct and indirect invitees,
 * split into big, middle and small ka, community members and normal members, and shows each as a
 * number followed by 人. Each of the ten rows opens CuckooCommunityTableActivity with a title and
 * three string codes. type is 1 for direct and 2 for indirect. levels is 3, 2 or 1 for big, middle
 * or small ka, and 0 otherwise. isvip is 1 only for the community member rows. The invite button
 * opens the invite URL from the app's init data in a web page.
 */
package com.torvavex.douyin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.bean.CommunityBackBean;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 社区管理
 */

public class CuckooCommunityActivity extends CuckooBaseActivity {

    /**
     * Count labels, five direct then five indirect, filled only by getCommunity.
     */
    @BindView(R.id.tv_direct_big_ka_num)
    TextView tvDirectBigKaNum;
    @BindView(R.id.tv_direct_middle_ka_num)
    TextView tvDirectMiddleKaNum;
    @BindView(R.id.tv_direct_small_ka_num)
    TextView tvDirectSmallKaNum;
    @BindView(R.id.tv_direct_community_member_num)
    TextView tvDirectCommunityMemberNum;
    @BindView(R.id.tv_direct_normal_member_num)
    TextView tvDirectNormalMemberNum;
    @BindView(R.id.tv_indirect_big_ka_num)
    TextView tvIndirectBigKaNum;
    @BindView(R.id.tv_indirect_middle_ka_num)
    TextView tvIndirectMiddleKaNum;
    @BindView(R.id.tv_indirect_small_ka_num)
    TextView tvIndirectSmallKaNum;
    @BindView(R.id.tv_indirect_member_num)
    TextView tvIndirectMemberNum;
    @BindView(R.id.tv_indirect_normal_member_num)
    TextView tvIndirectNormalMemberNum;
    @BindView(R.id.tv_invite_friend)
    TextView tvInviteFriend;
    /**
     * Tappable rows matching the count labels; each opens the detail table for its group through
     * jumpCommunityTable.
     */
    @BindView(R.id.rl_direct_big_ka)
    RelativeLayout rlDirectBigKa;
    @BindView(R.id.rl_direct_middle_ka)
    RelativeLayout rlDirectMiddleKa;
    @BindView(R.id.rl_direct_small_ka)
    RelativeLayout rlDirectSmallKa;
    @BindView(R.id.rl_direct_member)
    RelativeLayout rlDirectMember;
    @BindView(R.id.rl_direct_nomal_member)
    RelativeLayout rlDirectNomalMember;
    @BindView(R.id.rl_indirect_big_ka)
    RelativeLayout rlIndirectBigKa;
    @BindView(R.id.rl_indirect_middle_ka)
    RelativeLayout rlIndirectMiddleKa;
    @BindView(R.id.rl_indirect_small_ka)
    RelativeLayout rlIndirectSmallKa;
    @BindView(R.id.rl_indirect_member)
    RelativeLayout rlIndirectMember;
    @BindView(R.id.rl_indirect_normal_member)
    RelativeLayout rlIndirectNormalMember;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community;
    }

    @Override
    protected void initView() {
        //沉浸式状态栏的实现
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Opens the invite page titled 邀请好友 at the invite URL held in MyApplication's init bean.
        tvInviteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CuckooWebViewActivity.openH5Activity(CuckooCommunityActivity.this, true, "邀请好友", MyApplication.getInitBean().getInvite_url());
            }
        });
        // Direct rows pass type 1; the ka tiers map big, middle and small to levels 3, 2 and 1,
        // each with isvip 0.
        rlDirectBigKa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpCommunityTable("大咖","1","3","0");
            }
        });
        rlDirectMiddleKa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpCommunityTable("中咖","1","2","0");
            }
        });
        rlDirectSmallKa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpCommunityTable("小咖","1","1","0");
            }
        });
        // Community member row sends levels 0 with isvip 1; the normal member row below differs
        // only by sending isvip 0.
        rlDirectMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpCommunityTable("会员","1","0","1");
            }
        });
        rlDirectNomalMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpCommunityTable("普通会员","1","0","0");
            }
        });
        // Indirect rows repeat the direct codes with type 2, e.g. indirect small ka sends 2, 1, 0.
        rlIndirectBigKa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpCommunityTable("大咖","2","3","0");
            }
        });
        rlIndirectMiddleKa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpCommunityTable("中咖","2","2","0");
            }
        });
        rlIndirectSmallKa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpCommunityTable("小咖","2","1","0");
            }
        });
        rlIndirectMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpCommunityTable("会员","2","0","1");
            }
        });
        rlIndirectNormalMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpCommunityTable("普通会员","2","0","0");
            }
        });

    }

    @Override
    protected void initSet() {

    }

    /**
     * Starts the count request when the screen loads; the labels change only once the server
     * replies.
     */
    @Override
    protected void initData() {
        getCommunity();
    }

    /**
     * Fills all ten labels only when the result helper returns non-null data; otherwise every
     * label is left unchanged.
     */
    private void getCommunity() {
        CuckooApiUtils.requestCommunityData(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = new CuckooApiResultUtils<CommunityBackBean>().getResult(response.body());
                if (result != null) {
                    // The bean is built from the extracted result string. The digit after
                    // "invitation" in each getter matches the type extra and the one after
                    // "levels" matches the levels extra; e.g. if getInvitation2levels1 returns 4,
                    // the indirect small ka label reads 4人.
                    CommunityBackBean bean = CommunityBackBean.objectFromData(result);
                    //直属大咖
                    tvDirectBigKaNum.setText(bean.getInvitation1levels3() + "人");
                    //直属中咖
                    tvDirectMiddleKaNum.setText(bean.getInvitation1levels2() + "人");
                    //直属小咖
                    tvDirectSmallKaNum.setText(bean.getInvitation1levels1() + "人");
                    //直属社区会员
                    tvDirectCommunityMemberNum.setText(bean.getInvitation1vip() + "人");
                    //直属普通会员
                    tvDirectNormalMemberNum.setText(bean.getInvitation1novip() + "人");
                    //间属大咖
                    tvIndirectBigKaNum.setText(bean.getInvitation2levels3() + "人");
                    //间属中咖
                    tvIndirectMiddleKaNum.setText(bean.getInvitation2levels2() + "人");
                    //间属小咖
                    tvIndirectSmallKaNum.setText(bean.getInvitation2levels1() + "人");
                    //间属社区会员
                    tvIndirectMemberNum.setText(bean.getInvitation2vip() + "人");
                    //间属普通会员
                    tvIndirectNormalMemberNum.setText(bean.getInvitation2novip() + "人");
                }
            }
        });
    }

    /**
     * Passes all four values as String extras; the vip argument is stored under the key "isvip",
     * not "vip".
     */
    public void jumpCommunityTable(String title, String type, String levels, String vip) {
        Intent intent = new Intent(CuckooCommunityActivity.this, CuckooCommunityTableActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("levels", levels);
        intent.putExtra("isvip", vip);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity after super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
