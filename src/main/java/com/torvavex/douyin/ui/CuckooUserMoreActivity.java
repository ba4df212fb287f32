/*
 * Shows a short profile for the user whose uid was last stored in MyApplication, with buttons to
 * open a one-to-one chat with that user and to report them. initView reads the uid once and wires
 * the click handlers, then initData requests the profile and fills in the picture, nickname and
 * uid. The chat and report screens both receive that same uid, so all three actions concern one
 * user.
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

import com.alibaba.fastjson.JSON;
import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.bean.UserCenterInfoBean;
import com.torvavex.douyin.chat.ChatActivity;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.CuckooUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.imsdk.TIMConversationType;

import de.hdodenhof.circleimageview.CircleImageView;

public class CuckooUserMoreActivity extends CuckooBaseActivity {
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.user_head_pic)
    CircleImageView userHeadPic;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_douyinhao)
    TextView tvDouyinhao;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.type_name)
    TextView typeName;
    @BindView(R.id.report_layout)
    RelativeLayout reportLayout;
    private UserCenterInfoBean userinfo;
    private String uid;

    private String douyinhao, name, avatar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_more;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        // The uid comes from the global store, not from this activity's intent, so it is whichever
        // user was stored last before this screen opened.
        uid = MyApplication.getTouserid();
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CuckooUserMoreActivity.this, ChatActivity.class);
                //聊天对象的标识为 bugu_uid 的格式
                intent.putExtra("identify", "bugu_" + uid);
                // C2C marks the chat as a conversation between two single users rather than a
                // group.
                intent.putExtra("type", TIMConversationType.C2C);
                startActivity(intent);
            }
        });
        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CuckooUserMoreActivity.this, CuckooVideoReportActivity.class);
                // The user id travels in the extra named vid, together with type "2", into the
                // same report screen.
                intent.putExtra("type", "2");
                intent.putExtra("vid", uid);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {
        requestGetData();
    }

    //获取并显示用户信息
    public void requestGetData() {
        CuckooApiUtils.requestGetUserInfo(CuckooModelUtils.getUserInfoModel().getToken(), uid, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // A null result leaves every view as the layout set it; userinfo is assigned only
                // on success.
                String res = new CuckooApiResultUtils<String>().getResult(response.body());
                if (res != null) {
                    userinfo = JSON.parseObject(res, UserCenterInfoBean.class);
                    // app_icon is shown if the head picture can't be loaded.
                    CuckooUtils.loadNetAndErrorImg(userinfo.getHeadpic(), userHeadPic, R.drawable.app_icon);
                    tvUserName.setText(userinfo.getNickname());
                    // This text view shows the uid returned by the server.
                    tvDouyinhao.setText(userinfo.getUid());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views once super.onCreate has returned.
        ButterKnife.bind(this);
    }

}
