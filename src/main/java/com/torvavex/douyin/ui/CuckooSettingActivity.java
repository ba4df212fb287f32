/*
 * A settings screen of rows that each start an action. Logout is reachable from both a QMUI
 * group-list item and a plain row. Pay-password and collection rows open their activities. Order,
 * create-shop and shop-setting rows reach `onClick` through the ButterKnife binding, and each
 * opens a web page whose URL comes from `MyApplication.getInitBean()`. `onCreate` binds the views
 * after `super.onCreate`.
 */
package com.torvavex.douyin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.utils.CuckooLoginUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.torvavex.douyin.utils.UiHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class CuckooSettingActivity extends CuckooBaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    private QMUIGroupListView groupListView;
    @BindView(R.id.rl_setup_paypassword)
    RelativeLayout rlSetupPaypassword;
    @BindView(R.id.rl_outlogin)
    RelativeLayout rlOutlogin;
    @BindView(R.id.rl_my_collection)
    RelativeLayout rlMyCollection;
    @BindView(R.id.rl_order)
    RelativeLayout rl_order;
    @BindView(R.id.rl_create_shop)
    RelativeLayout rl_create_shop;
    @BindView(R.id.rl_shop_setting)
    RelativeLayout rl_shop_setting;
    @BindView(R.id.bg)
    View bg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_setting;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this); // 沉浸式状态栏
        UiHelper.initTransP(bg);
        getTopBar().setVisibility(View.GONE);
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        groupListView = findViewById(R.id.groupListView);
        // Builds a one-item group list. Its id is set before the item is added with `this` as
        // listener, so its clicks reach `onClick` and match the `sett_login_out` case.
        QMUICommonListItemView itemLoginOutView = groupListView.createItemView("退出登录");
        itemLoginOutView.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        itemLoginOutView.setId(R.id.sett_login_out);
        QMUIGroupListView.Section section = QMUIGroupListView.newSection(this)
                .addItemView(itemLoginOutView, this);
        section.addTo(groupListView);
        // The item's background and text colours come from the app's colour resources.
        itemLoginOutView.setBackgroundColor(getResources().getColor(R.color.item_color_1));
        itemLoginOutView.getTextView().setTextColor(getResources().getColor(R.color.white));
        // Does the same as the `sett_login_out` case in `onClick`: logs out and shows a long
        // toast.
        rlOutlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CuckooLoginUtils.loginOut(CuckooSettingActivity.this);
                ToastUtil.showLongToast("退出成功！");
            }
        });
        rlSetupPaypassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CuckooSettingActivity.this, CuckooSetPayPasswordActivity.class);
                startActivity(intent);
            }
        });
        rlMyCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CuckooSettingActivity.this, CuckooMyCollectionActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initSet() {
    }

    @Override
    protected void initData() {
    }

    /**
     * Serves two sources: the three ids wired through ButterKnife and the group-list logout item.
     * The switch picks the action by view id. Each shop case passes a title and its URL from the
     * init bean to `openShopH5Activity`.
     */
    @OnClick({R.id.rl_order, R.id.rl_create_shop, R.id.rl_shop_setting})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_order:
                CuckooWebViewActivity.openShopH5Activity(CuckooSettingActivity.this, false, "订单管理", MyApplication.getInitBean().getShop_user_order_url(), true);
                break;
            case R.id.rl_create_shop:
                CuckooWebViewActivity.openShopH5Activity(CuckooSettingActivity.this, false, "商城申请", MyApplication.getInitBean().getShop_apply_url(), true);
                break;
            case R.id.rl_shop_setting:
                CuckooWebViewActivity.openShopH5Activity(CuckooSettingActivity.this, false, "商城管理", MyApplication.getInitBean().getShop_url(), true);
                break;
            case R.id.sett_login_out:
                CuckooLoginUtils.loginOut(CuckooSettingActivity.this);
                ToastUtil.showLongToast("退出成功！");
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
