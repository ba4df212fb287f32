/*
 * Plays one live room picked on the list screen and carries that room's chat over an IM group. The
 * room arrives under LIVE_INFO and is stored in cuckooLiveListModel, which the player setup, the
 * room-enter request, the gift dialog and the exit path all read. Entering the room is a server
 * request; when it succeeds, it fills in viewer, fan and follow data and only then joins the IM
 * group. Text typed in the input bar goes out as a JSON custom group message, and incoming live
 * text and gift messages are added to the content view. onDestroy releases the content view, stops
 * playback and leaves the group.
 */
package com.torvavex.douyin.ui;

import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvavex.douyin.R;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.bean.CuckooLiveListBean;
import com.torvavex.douyin.bean.custom.CustomLiveGiftMsg;
import com.torvavex.douyin.bean.custom.CustomLiveMsg;
import com.torvavex.douyin.dialog.CuckooGiftDialogFragment;
import com.torvavex.douyin.im.IMMessageMgr;
import com.torvavex.douyin.model.CuckooEnterLiveRoomModel;
import com.torvavex.douyin.ui.liveview.CuckooRoomContentView;
import com.torvavex.douyin.ui.liveview.RoomInputView;
import com.torvavex.douyin.ui.liveview.RoomLiveBottomView;
import com.torvavex.douyin.ui.liveview.RoomTopView;
import com.torvavex.douyin.utils.CuckooLiveUtils;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class CuckooLivePlayerActivity extends LiveActivity implements
        RoomLiveBottomView.OnClickCallback,
        RoomInputView.OnClickCallback,
        RoomTopView.OnClickCallback,
        IMMessageMgr.IMMessageListener {

    /**
     * Extra key that the list screen uses to pass the selected room.
     */
    public static final String LIVE_INFO = "LIVE_INFO";

    @BindView(R.id.video_view)
    TXCloudVideoView video_view;

    @BindView(R.id.room_top_view)
    RoomTopView room_top_view;

    @BindView(R.id.room_bottom_view)
    RoomLiveBottomView room_bottom_view;

    @BindView(R.id.room_input_view)
    RoomInputView room_input_view;

    @BindView(R.id.room_content_view)
    CuckooRoomContentView room_content_view;

    /**
     * Created in initLiveSDK; exitRoom stops it only if it was created.
     */
    private TXLivePlayer mLivePlayer;

    private CuckooLiveListBean cuckooLiveListModel;

    private IMMessageMgr imMessageMgr;

    /**
     * Created on the first gift tap and reused afterwards, so it keeps the room id and host id it
     * was built with.
     */
    private CuckooGiftDialogFragment giftDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_live_player;
    }

    @Override
    protected void initView() {
        getTopBar().setVisibility(View.GONE);
        room_top_view.setOnClickCallback(this);
        room_bottom_view.setOnClickCallback(this);
        room_input_view.setOnClickCallback(this);
    }

    @Override
    protected void initSet() {
        // The IM manager is created before joinChatGroup because that request's success callback
        // joins the group through imMessageMgr.
        initLiveSDK();
        initIM();
        joinChatGroup();
    }

    //初始化直播
    private void initLiveSDK(){
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayerView(video_view);
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        // Playback starts only when checkPushUrl accepts the room's RTMP address; the FLV address
        // is the one passed to startPlay.
        if(CuckooLiveUtils.checkPushUrl(cuckooLiveListModel.getPlay_rtmp())){
            mLivePlayer.startPlay(cuckooLiveListModel.getPlay_flv(), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        }
    }

    @Override
    protected void initData() {
        // The room passed from the list screen; initLiveSDK, joinChatGroup, the gift dialog and
        // exitRoom all read it.
        cuckooLiveListModel = getIntent().getParcelableExtra(LIVE_INFO);
        room_top_view.setAvatar(cuckooLiveListModel.getHead_image());
        room_top_view.setNickname(cuckooLiveListModel.getNickname());
        room_top_view.setLiveUserId(cuckooLiveListModel.getUser_id());
    }

    //初始化IM
    private void initIM(){
        imMessageMgr = new IMMessageMgr(this);
        imMessageMgr.initialize();
        imMessageMgr.setIMMessageListener(this);
    }

    /**
     * 加入Chat group
     */
    private void joinChatGroup(){
        CuckooApiUtils.requestEnterLiveRoom(CuckooModelUtils.getUserInfoModel().getToken(),
                cuckooLiveListModel.getLid(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = new CuckooApiResultUtils<String>().getResult(response.body());
                if(res != null){
                    CuckooEnterLiveRoomModel data = JSON.parseObject(res, CuckooEnterLiveRoomModel.class);
                    room_top_view.setLiveNum(data.getCount());
                    room_top_view.setLiveFansNum(data.getFans_count());
                    // An is_follow value of 1 hides the follow button; any other value shows it.
                    room_top_view.setFollowBtnStatus(data.getIs_follow() == 1 ? View.GONE : View.VISIBLE);
                    // The IM group is joined only after the server accepts the room entry, so an
                    // error or a null result leaves the user out of the chat.
                    imMessageMgr.jionGroup(cuckooLiveListModel.getGroup_id(), new IMMessageMgr.Callback() {
                        @Override
                        public void onError(int code, String errInfo) {
                            ToastUtil.showLongToast("加入群组失败！error:"+ errInfo +" code:"+code);
                        }

                        @Override
                        public void onSuccess(Object... args) {
                            ToastUtil.showLongToast("加入房间群组成功！");
                        }
                    });
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showLong("加入直播间失败！");
            }


        });
    }

    // 关闭直播间：onDestroy 退出群组并停止播放
    @Override
    public void onClickCloseBtn(View v) {
        finish();
    }

    @Override
    public void onClickShowInput(View v) {
        room_input_view.setVisibility(View.VISIBLE);
        room_bottom_view.setVisibility(View.GONE);
        // Swaps the bottom bar for the input bar and raises the keyboard on it; hideInputView
        // reverses these steps and also clears the typed text.
        KeyboardUtils.showSoftInput(room_input_view);
    }

    @Override
    public void onClickShowGiftDialog(View v) {
        if(giftDialog == null){
            giftDialog = new CuckooGiftDialogFragment(cuckooLiveListModel.getLid(), cuckooLiveListModel.getUser_id());
        }
        if(cuckooLiveListModel!=null){
            giftDialog.show(getSupportFragmentManager(),"CuckooGiftDialogFragment");
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideInputView(){
        room_input_view.clearContent();
        room_input_view.setVisibility(View.GONE);
        room_bottom_view.setVisibility(View.VISIBLE);
        KeyboardUtils.hideSoftInput(room_input_view);
    }

    @Override
    @OnClick({R.id.room_content_view})
    public void onClick(View v) {
        // The binding routes only the content area here, so a tap on the room content dismisses
        // the input bar.
        switch (v.getId()){
            case R.id.room_content_view:
                hideInputView();
                break;
        }
    }

    @Override
    public void onClickSendMsg(View v, String msg) {
        CustomLiveMsg customLiveMsg = new CustomLiveMsg();
        customLiveMsg.setMsg(msg);
        // The text is wrapped in a CustomLiveMsg and serialized with fastjson, so it is sent as a
        // custom group message rather than as plain group text.
        String json = JSON.toJSONString(customLiveMsg);
        imMessageMgr.sendGroupCustomMessage(json,new IMMessageMgr.Callback(){

            @Override
            public void onError(int code, String errInfo) {
                LogUtils.e("直播间IM消息发送失败! errorInfo:"+errInfo+" code:"+code);
            }

            @Override
            public void onSuccess(Object... args) {
                LogUtils.d("直播间IM消息发送成功!");
                // The input bar closes only after a successful send; on failure it stays open with
                // the text, and the error is only logged.
                hideInputView();
            }
        });
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onPusherChanged() {

    }

    @Override
    public void onGroupTextMessage(String groupID, String senderID,
                                        String userName, String headPic, String message) {
        LogUtils.d("IM Text Message:"+message);
    }

    @Override
    public void onGroupCustomMessage(String groupID, String senderID, String message) {
        LogUtils.d("IM Custom Message",message);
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
    public void onLiveTextMessage(CustomLiveMsg msg) {
        room_content_view.addCustomMsg(msg);
    }

    @Override
    public void onLiveGiftMessage(CustomLiveGiftMsg msg) {
        // A gift message is appended to the message list like a chat line and is also passed to
        // addGift for its own display.
        room_content_view.addCustomMsg(msg);
        room_content_view.addGift(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the screen awake while the room is in the foreground; onPause clears the flag
        // again.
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
        exitRoom();
    }

    /**
     * 退出房间
     */
    private void exitRoom(){
        // Each release step checks its own field for null, so exitRoom still runs through when
        // part of the setup never happened.
        if(room_content_view != null){
            room_content_view.onDestroy();
        }
        if(mLivePlayer != null){
            // Playback is stopped before the video view it renders into is destroyed.
            mLivePlayer.stopPlay(true);
            video_view.onDestroy();
        }
        if(imMessageMgr!=null && cuckooLiveListModel != null){
            // The group is left with no callback, so the result of leaving is not observed.
            imMessageMgr.quitGroup(cuckooLiveListModel.getGroup_id(),null);
        }
    }
}
