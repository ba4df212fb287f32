/*
 * Runs the host's side of a live broadcast: it pushes the camera over RTMP with Tencent's
 * TXLivePusher, joins the room's IM chat group and shows incoming chat and gift messages in the
 * content view. The CuckooRequestStartLive read from the launching intent supplies the push URL
 * and the group id, which drive streaming, joining and quitting the group, and the close-live
 * request. The top bar, bottom bar, input view and tools dialog call back into this activity. It
 * swaps between the bottom bar and the input box and drives the pusher's camera and flash. Leaving
 * always goes through a confirmation dialog that stops the stream, quits the group and asks the
 * server to close the live before finishing.
 */
package com.torvavex.douyin.ui;

import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.torvavex.douyin.R;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.bean.custom.CustomLiveGiftMsg;
import com.torvavex.douyin.bean.custom.CustomLiveMsg;
import com.torvavex.douyin.dialog.CuckooDialogHelp;
import com.torvavex.douyin.dialog.CuckooRoomLivePushToolsDialog;
import com.torvavex.douyin.im.IMMessageMgr;
import com.torvavex.douyin.model.CuckooRequestStartLive;
import com.torvavex.douyin.ui.business.CuckooLivePushBusiness;
import com.torvavex.douyin.ui.liveview.CuckooRoomContentView;
import com.torvavex.douyin.ui.liveview.RoomCreateBottomView;
import com.torvavex.douyin.ui.liveview.RoomInputView;
import com.torvavex.douyin.ui.liveview.RoomTopView;
import com.torvavex.douyin.utils.CuckooLiveUtils;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class CuckooLivePushActivity extends LiveActivity implements IMMessageMgr.IMMessageListener, RoomTopView.OnClickCallback,
        CuckooLivePushBusiness.CuckooLivePushBusinessCallback, RoomCreateBottomView.OnClickCallback,
        RoomInputView.OnClickCallback, CuckooRoomLivePushToolsDialog.OnLiveRoomToolsClick {

    /**
     * Intent extra key under which the launching screen puts the Parcelable CuckooRequestStartLive
     * that initData reads back.
     */
    public static final String LIVE_START_INFO = "LIVE_START_INFO";

    @BindView(R.id.video_view)
    TXCloudVideoView video_view;
    @BindView(R.id.room_top_view)
    RoomTopView room_top_view;
    @BindView(R.id.room_bottom_view)
    RoomCreateBottomView room_bottom_view;
    @BindView(R.id.room_input_view)
    RoomInputView room_input_view;
    @BindView(R.id.room_content_view)
    CuckooRoomContentView room_content_view;

    //SDK
    private TXLivePusher mLivePusher;
    private boolean mVideoPublish = false; //推流状态
    /**
     * Flash state as this activity last set it, false at start; it is not read back from the
     * pusher, only flipped by onClickSwitchFlash.
     */
    private boolean isOpenFlash; //闪光灯状态

    private CuckooLivePushBusiness cuckooLivePushBusiness;
    private CuckooRequestStartLive cuckooRequestStartLive;
    private IMMessageMgr imMessageMgr;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_live_push;
    }

    @Override
    protected void initView() {
        getTopBar().setVisibility(View.GONE);

        room_top_view.setOnClickCallback(this);
        room_bottom_view.setOnClickCallback(this);
        room_input_view.setOnClickCallback(this);

        cuckooLivePushBusiness = new CuckooLivePushBusiness(this);

        room_bottom_view.getCuckooRoomLivePushToolsDialog().setClick(this);

    }

    @Override
    protected void initSet() {
        initLiveSDK();
    }

    @Override
    protected void initData() {
        // Null if the extra is absent; the push URL and group id used by the SDK, the group join
        // and the close-live call all come from this object.
        cuckooRequestStartLive = getIntent().getParcelableExtra(LIVE_START_INFO);
        room_top_view.setAvatar(CuckooModelUtils.getUserInfoModel().getHeadpic());
        room_top_view.setNickname(CuckooModelUtils.getUserInfoModel().getNickname());
        room_top_view.setLiveNum("0");
        room_top_view.setFollowBtnStatus(View.GONE);

        // initIM must come before joinChatGroup, since joining uses the imMessageMgr that initIM
        // creates and registers this activity on as listener.
        initIM();
        joinChatGroup();
    }

    private void initIM() {
        imMessageMgr = new IMMessageMgr(this);
        imMessageMgr.initialize();
        imMessageMgr.setIMMessageListener(this);
    }

    /**
     * Needs cuckooRequestStartLive already loaded, because it reads the push URL from it.
     */
    private void initLiveSDK() {
        mLivePusher = new TXLivePusher(this);

        TXLivePushConfig mLivePushConfig = new TXLivePushConfig();
        mLivePushConfig.enableNearestIP(false);
        mLivePusher.setConfig(mLivePushConfig);

        mLivePusher.setVideoQuality(3, false, false);
        // Pushing and preview start only when CuckooLiveUtils.checkPushUrl accepts the URL;
        // otherwise nothing is streamed and no camera picture is shown.
        if (CuckooLiveUtils.checkPushUrl(cuckooRequestStartLive.getPush_rtmp())) {
            startPushLive();
        }

    }

    private void startPushLive() {
        String rtmpUrl = cuckooRequestStartLive.getPush_rtmp();
        mLivePusher.startPusher(rtmpUrl);
        mLivePusher.startCameraPreview(video_view);
    }

    /**
     * Tears down each pusher feature in turn: background music, camera preview and screen capture,
     * then drops the push listener before stopping the push and hiding the video view. It runs
     * from the exit dialog and again from onDestroy.
     */
    private void stopPushLive() {
        mVideoPublish = false;
        mLivePusher.stopBGM();
        mLivePusher.stopCameraPreview(true);
        mLivePusher.stopScreenCapture();
        mLivePusher.setPushListener(null);
        mLivePusher.stopPusher();
        video_view.setVisibility(View.GONE);
    }

    private void joinChatGroup() {
        // The join result is only shown as a toast; nothing retries a failed join and the activity
        // keeps running.
        imMessageMgr.jionGroup(cuckooRequestStartLive.getGroup_id(), new IMMessageMgr.Callback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                ToastUtil.showLongToast("加入群组失败！error:" + errorInfo + " code:" + errorCode);
            }

            @Override
            public void onSuccess(Object... args) {
                ToastUtil.showLongToast("加入房间群组成功！");
            }
        });

    }


    /**
     * Back does not finish the activity directly; it leads to the same confirmation as the close
     * button.
     */
    @Override
    public void onBackPressed() {
        exitRoom();
    }

    private void exitRoom() {
        new MaterialDialog.Builder(CuckooLivePushActivity.this).content("是否关闭直播!").positiveText("确定")
                .negativeText("取消").callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {

                // Teardown order: local stream and room view first, then the IM group, then the
                // server close request; only the server reply decides whether the activity
                // finishes.
                showLoadingDialog("正在关闭...");
                stopPushLive();
                room_content_view.onDestroy();

                // The quit result is only logged and does not hold up the close request.
                imMessageMgr.quitGroup(cuckooRequestStartLive.getGroup_id(), new IMMessageMgr.Callback() {
                    @Override
                    public void onError(int code, String errInfo) {
                        LogUtils.i("IM Callback 消息：退出群组失败 " + errInfo + " code:" + code);
                    }

                    @Override
                    public void onSuccess(Object... args) {
                        LogUtils.i("IM Callback 消息：退出群组成功 ");
                    }
                });

                // On success both loading dialogs are hidden and the activity finishes; on error
                // the dialogs are hidden but the activity stays open with the stream already
                // stopped.
                CuckooApiUtils.requestDoCloseLive(cuckooRequestStartLive.getGroup_id()
                        , CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                hideLoadingDialog();
                                CuckooDialogHelp.hideWaitDialog();
                                finish();
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                hideLoadingDialog();
                                CuckooDialogHelp.hideWaitDialog();
                            }
                        });

            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Tapping the chat content area dismisses the input box and the keyboard.
     */
    @OnClick(R.id.room_content_view)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.room_content_view:
                hideInputView();
                break;
        }
    }

    /**
     * Reverse of onClickShowInput: clears the typed text, swaps the input box back for the bottom
     * bar and hides the keyboard.
     */
    private void hideInputView() {
        room_input_view.clearContent();
        room_input_view.setVisibility(View.GONE);
        room_bottom_view.setVisibility(View.VISIBLE);
        KeyboardUtils.hideSoftInput(room_input_view);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Keeps the screen awake only while the activity is in the foreground; onPause clears the
        // flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPushLive();
    }

    @Override
    public void onPusherChanged() {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    /**
     * Plain group text and raw custom messages are only logged; chat and gifts reach the screen
     * through onLiveTextMessage and onLiveGiftMessage.
     */
    @Override
    public void onGroupTextMessage(String groupID, String sendID, String userName, String avatarUrl, String text) {
        LogUtils.d("IM Text Message", text);
    }

    @Override
    public void onGroupCustomMessage(String groupID, String sendID, String customMsg) {
        LogUtils.d("IM Custom Message", customMsg);
    }

    @Override
    public void onC2CCustomMessage(String sendID, String cmd, String message) {

    }

    @Override
    public void onGroupDestroyed(String groupID) {

    }

    @Override
    public void onDebugLog(String log) {

    }

    @Override
    public void onLiveTextMessage(CustomLiveMsg liveMsg) {
        room_content_view.addCustomMsg(liveMsg);
    }

    @Override
    public void onLiveGiftMessage(CustomLiveGiftMsg giftMessage) {
        // A gift appears twice: as a line in the message list and through the content view's gift
        // display.
        room_content_view.addCustomMsg(giftMessage);
        room_content_view.addGift(giftMessage);
    }

    @Override
    public void onClickCloseBtn(View v) {
        exitRoom();
    }

    @Override
    public void onClickShowInput(View v) {
        room_input_view.setVisibility(View.VISIBLE);
        room_bottom_view.setVisibility(View.GONE);
        KeyboardUtils.showSoftInput(room_input_view);
    }

    @Override
    public void onClickSendMsg(View v, String content) {
        // The typed text is wrapped in a CustomLiveMsg and sent as fastjson JSON in a group custom
        // message; the input is hidden only on success, so after a failure the text stays in the
        // box to resend.
        CustomLiveMsg customLiveMsg = new CustomLiveMsg();
        customLiveMsg.setMsg(content);

        String msg = JSON.toJSONString(customLiveMsg);
        imMessageMgr.sendGroupCustomMessage(msg, new IMMessageMgr.Callback() {
            @Override
            public void onError(int code, String errInfo) {
                LogUtils.e("直播间IM消息发送失败! errorInfo:" + errInfo + " code:" + code);
            }

            @Override
            public void onSuccess(Object... args) {
                LogUtils.d("直播间IM消息发送成功!");
                hideInputView();
            }
        });
    }

    @Override
    public void onClickSwitchCam() {
        mLivePusher.switchCamera();
    }

    @Override
    public void onClickSwitchFlash() {
        // Sends the opposite of the stored state, then flips the stored state: starting from
        // false, the first tap passes true.
        mLivePusher.turnOnFlashLight(!isOpenFlash);
        isOpenFlash = !isOpenFlash;
    }

}
