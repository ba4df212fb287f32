/*
 * Renders the top bar of a live room: host avatar, name, online count, a second count label, a
 * follow button and a close button. The host pushes data in through setters, which prepend or
 * append fixed Chinese text. Tapping follow hides the button at once, then calls the follow API
 * with liveUserId and the current user's token, and shows a toast when the result parses to a
 * non-null value. Close taps go to an optional OnClickCallback. setLiveUserId must be called
 * before the follow button is usable, otherwise the request carries null.
 */
package com.torvavex.douyin.ui.liveview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvavex.douyin.R;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.CuckooUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 房间内顶部视图
 */
public class RoomTopView extends RelativeLayout implements View.OnClickListener {
    private CircleImageView iv_live_emcee_nickname;// 直播间头像
    private TextView tv_live_follow;// 关注主播
    private TextView tv_live_emcee_name;// 主播 名字
    private TextView tv_live_nums;// 直播间人数
    private TextView tv_live_income_count;// 直播间收益
    private TextView tv_live_income_name;// 直播间收益旁边的 字
    private ImageView iv_close;// 直播间关闭按钮
    private OnClickCallback onClickCallback;
    /**
     * Null until setLiveUserId is called; clickFollow sends this value as given.
     */
    private String liveUserId;

    public RoomTopView(Context context) {
        super(context);
        init(context);
    }

    public RoomTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoomTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        View view = View.inflate(context, R.layout.view_room_live_top, null);
        addView(view);
        iv_live_emcee_nickname = findViewById(R.id.iv_live_emcee_nickname);
        tv_live_emcee_name = findViewById(R.id.tv_live_emcee_name);
        tv_live_nums = findViewById(R.id.tv_live_nums);
        tv_live_follow = findViewById(R.id.tv_live_follow);
        tv_live_income_name = findViewById(R.id.tv_live_income_name);
        tv_live_income_count = findViewById(R.id.tv_live_income_count);
        iv_close = findViewById(R.id.iv_close);

        tv_live_follow.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }


    /**
     * 人数
     */
    public void setLiveNum(String num) {
        // Appends the "online" suffix, so "12" is shown as "12人在线"; a null num prints as
        // "null人在线".
        tv_live_nums.setText(num + "人在线");
    }

    /**
     * 粉丝数量
     */
    public void setLiveFansNum(String num) {
        // Writes into the income count view, not a dedicated fans view; "300" is shown as "300人".
        tv_live_income_count.setText(num + "人");
    }

    /**
     * 用户名
     *
     * @param nickname
     */
    public void setNickname(String nickname) {
        tv_live_emcee_name.setText(nickname);
    }


    /**
     * 头像
     *
     * @param avatarUrl
     */
    public void setAvatar(String avatarUrl) {
        // The URL, the target image view and R.drawable.app_icon are all handed to
        // CuckooUtils.loadNetImgToView.
        CuckooUtils.loadNetImgToView(avatarUrl, iv_live_emcee_nickname, R.drawable.app_icon);
    }

    /**
     * 用户id
     *
     * @param liveUserId
     */
    public void setLiveUserId(String liveUserId) {
        this.liveUserId = liveUserId;
    }

    /**
     * 设置关注按钮是否展示
     *
     * @param visibility
     */
    public void setFollowBtnStatus(int visibility) {
        // visibility is a View visibility constant (VISIBLE, INVISIBLE or GONE), not a boolean.
        tv_live_follow.setVisibility(visibility);
    }


    public void setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    @Override
    public void onClick(View v) {
        // Only the close and follow buttons have listeners, so other ids never reach here.
        switch (v.getId()) {
            case R.id.iv_close:
                clickClose(v);
                break;
            case R.id.tv_live_follow:
                clickFollow();
                break;
        }
    }

    /**
     * 关注
     */
    private void clickFollow() {
        // The button is hidden before the request is sent, and nothing here shows it again if the
        // request fails.
        setFollowBtnStatus(GONE);
        CuckooApiUtils.requestFollowUser(liveUserId, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The toast appears only when getResult returns non-null; a null result leaves the
                // button hidden with no message.
                String res = new CuckooApiResultUtils<>().getResult(response.body());
                if (res != null) {
                    ToastUtil.showLongToast("关注成功！");
                }
            }
        });
    }

    private void clickClose(View v) {
        // Closing is left entirely to the host; with no callback set, the tap is ignored.
        if (onClickCallback != null) {
            onClickCallback.onClickCloseBtn(v);
        }
    }


    /**
     * Implemented by the host to handle the close button, for example by leaving the room.
     */
    public interface OnClickCallback {
        void onClickCloseBtn(View v);
    }
}
