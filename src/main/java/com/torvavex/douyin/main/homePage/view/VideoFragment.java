/*
 * Shows one video full screen with its author, counts, music badge and an optional goods panel,
 * and plays it in a loop through TXLivePlayer. newInstance puts the Video into the arguments;
 * initView reads it into thisVideo, wires the click handlers, starts the music badge spinning and
 * creates the player; initData then fills the views from the same object. Playback follows page
 * visibility through setUserVisibleHint and the lifecycle callbacks. The network callbacks for
 * like, follow and watch counting update both thisVideo and the views. onPlayEvent drives the
 * progress bar, the goods hint, replay at the end and, for VIP users, a daily count of distinct
 * videos watched.
 */
package com.torvavex.douyin.main.homePage.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.torvavex.douyin.bean.WatchVideoCountAddBean;
import com.torvavex.douyin.dialog.VideoShareDialogFragment;
import com.torvavex.douyin.event.WaterVideoNumChangeEvent;
import com.torvavex.douyin.login.useCodeLogin.view.UseCodeLoginActivity;
import com.torvavex.douyin.main.homePage.bean.Video;
import com.torvavex.douyin.main.video.SameMusicVideoList;
import com.torvavex.douyin.ui.CuckooGoodDetailActivity;
import com.torvavex.douyin.ui.CuckooMyPageActivity;
import com.torvavex.douyin.ui.CuckooUserPageActivity;
import com.torvavex.douyin.ui.CuckooWebViewActivity;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.CuckooStringUtils;
import com.torvavex.douyin.utils.CuckooUtils;
import com.torvavex.douyin.utils.DisplayUtils;
import com.torvavex.douyin.utils.LogUtils;
import com.torvavex.douyin.utils.SharedPerferenceUtil;
import com.torvavex.douyin.utils.ToastUtil;
import com.torvavex.douyin.utils.UiHelper;
import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * @description: 首页视频Fragment
 */
public class VideoFragment extends CuckooBaseFragment implements VideoViewInterface, ITXLivePlayListener, View.OnClickListener {

    /**
     * Cover image, loaded from the video's img in initData; it is hidden on the first progress
     * event or on message 2005.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Pause icon; it is visible whenever the player is not playing after a tap, a visibility
     * change or the first frame.
     */
    @BindView(R.id.iv_video_pause)
    ImageView ivVideoPause;

    @BindView(R.id.reco_video_owner_img)
    CircleImageView reco_video_owner_img;
    /**
     * Follow button; onResume, requestGetData and clickFollow decide whether it shows, and it is
     * hidden whenever the viewer's uid equals the video owner's.
     */
    @BindView(R.id.reco_video_owner_follow)
    LinearLayout reco_video_owner_follow;
    @BindView(R.id.video_owner_nick_name)
    TextView videoOwnerNickName;
    @BindView(R.id.video_title)
    TextView videoTitle;
    /**
     * Like count; it shows getFollow_num, which the like requests raise or lower by one after a
     * 200 status.
     */
    @BindView(R.id.reco_like_num)
    TextView recoLikeNum;
    @BindView(R.id.reco_talks_num)
    TextView recoTalksNum;
    @BindView(R.id.reco_send_num)
    TextView recoSendNum;

    /**
     * Like toggle; its background switches between the like_before and like_after images, and a
     * click routes to clickDislike.
     */
    @BindView(R.id.reco_dislike)
    ImageView recoDislike;
    @BindView(R.id.reco_talks)
    ImageView recoTalks;
    @BindView(R.id.reco_send)
    ImageView recoSend;

    /**
     * Playback bar; its max is set to the duration from player events and its progress to the
     * current position.
     */
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;

    /**
     * Tap surface over the video; single taps pause or resume, and double taps only add a like.
     */
    @BindView(R.id.rl_back)
    ScreenLoveLayout rlBack;

    @BindView(R.id.iv_music_back)
    CircleImageView iv_music_back;
    /**
     * Music badge image; startMovi fills it with the singer image or, failing that, the author's
     * head picture.
     */
    @BindView(R.id.iv_music_thumb)
    CircleImageView iv_music_thumb;

    /**
     * Container that startMovi spins without end around its centre.
     */
    @BindView(R.id.rl_music_pic)
    RelativeLayout rlMusicPic;

    @BindView(R.id.music_img)
    LinearLayout musicImg;
    @BindView(R.id.music_name)
    TextView musicName;
    @BindView(R.id.video_img)
    ImageView videoImg;

    @BindView(R.id.shop_img)
    ImageView shop_img;
    @BindView(R.id.shop_content)
    TextView shop_content;
    @BindView(R.id.ll_good)
    LinearLayout llGood;

    @BindView(R.id.tv_good)
    TextView tvGood;

    /**
     * Goods hint panel; it slides in at each play end unless closed, and initGoodsInfo hides it
     * when the video has no goods.
     */
    @BindView(R.id.shop_hint)
    View shop_hint;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    /**
     * Render target for mLivePlayer; it must be found before initVideoSDK attaches it.
     */
    private TXCloudVideoView txCloudVideoView;
    /**
     * Player created in initVideoSDK; it reports to this fragment's onPlayEvent, and onDestroy
     * dereferences it without a null check.
     */
    private TXLivePlayer mLivePlayer;

    /**
     * Video being shown, read from the arguments in initView; the like and follow callbacks change
     * its is_likes, follow_num and is_follow fields.
     */
    Video thisVideo;
    private ProgressDialog mDownloadProgressDialog;

    /**
     * Flipped by each single tap and set back to true whenever the page becomes visible.
     */
    private boolean state = true;

    /**
     * Like state that onChangeLikeSuccess toggles; requestLikeAdd and requestLikeDel keep their
     * own state in thisVideo.getIs_likes instead.
     */
    private boolean isLike = false;

    /**
     * Set on the PLAY_BEGIN event and cleared by stopVideo.
     */
    private boolean isPlayerBegin = false;

    /**
     * True while the page is the visible one; onResume restarts playback only when it is set, and
     * a hide stops playback only once.
     */
    private boolean hasStarted = false;

    /**
     * EventBus handler run on the main thread; only the value 2005 is handled, and it hides the
     * cover and the pause icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(int what) {
        switch (what) {
            case 2005:
                if (ivBack != null) {
                    ivBack.setVisibility(View.GONE);
                }
                ivVideoPause.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returned by ButterKnife in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and @OnClick methods to the root view; views used before this
        // line would still be null.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void initView(View view) {
        // Arguments must carry the "video" parcelable that newInstance stores; without it
        // thisVideo stays null and the next check throws.
        Bundle bundle = getArguments();
        if (bundle != null) {
            thisVideo = bundle.getParcelable("video");
        }

        // An is_ads value of 2 marks the title as a link; clickTitle opens ads_url only for that
        // same value.
        if (thisVideo.getIs_ads() == 2) {
            videoTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        }

        // A gid above zero means the video has goods; zero or below hides the goods entry.
        if (thisVideo.getGid() > 0) {
            llGood.setVisibility(View.VISIBLE);
        } else {
            llGood.setVisibility(View.GONE);
        }
        // Tints the spinner drawable white and resets the bar, so a reused layout starts at zero.
        pbProgress.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        pbProgress.setProgress(0);

        // These four views go through the onClick switch below; the like and share buttons are
        // also bound there by @OnClick.
        recoDislike.setOnClickListener(this);
        videoTitle.setOnClickListener(this);
        recoTalks.setOnClickListener(this);
        recoSend.setOnClickListener(this);

        rlBack.setMyClickCallBack(new ScreenLoveLayout.MyClickCallBack() {
            @Override
            public void oneClick() {
                // Toggles on the player's current state, and the pause icon is then set from the
                // new state; nothing happens if the player is not yet built.
                if (mLivePlayer != null) {
                    if (mLivePlayer.isPlaying()) {
                        mLivePlayer.pause();
                    } else {
                        mLivePlayer.resume();
                    }
                    state = !state;
                    if (ivVideoPause != null) {
                        ivVideoPause.setVisibility(mLivePlayer.isPlaying() ? View.GONE : View.VISIBLE);
                    }
                }
            }

            @Override
            public void doubleClick() {
                // A double tap only adds a like when none exists; it never removes one, unlike
                // clickDislike.
                if (thisVideo.getIs_likes() == 0) {
                    requestLikeAdd(String.valueOf(thisVideo.getVid()));
                }
            }
        });
        // Runs before the player is built, so the badge spins even if playback never starts.
        startMovi();

        // Spinner dialog that neither the back key nor an outside touch can dismiss.
        mDownloadProgressDialog = new ProgressDialog(getActivity());
        mDownloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDownloadProgressDialog.setCancelable(false);
        mDownloadProgressDialog.setCanceledOnTouchOutside(false);
        txCloudVideoView = view.findViewById(R.id.video_view);
        initVideoSDK();

        // Shared by the goods bar and the hint panel. A logged-in user gets the shop page, e.g.
        // gid 7 and attr_id 3 append "?gid=7&attrId=3" to the shop goods URL; anyone else goes to
        // the login screen.
        View.OnClickListener goodClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CuckooModelUtils.isLogin()) {
                    CuckooWebViewActivity.openShopH5Activity(getActivity(), false, "商品详情",
                            MyApplication.getInitBean().getShop_goods_url() + "?gid="
                                    + thisVideo.getGid() + "&attrId=" + thisVideo.getAttr_id(), true);
                } else {
                    Intent intent = new Intent(getActivity(), UseCodeLoginActivity.class);
                    startActivity(intent);
                }
            }
        };

        llGood.setOnClickListener(goodClick);
        shop_hint.setOnClickListener(goodClick);
        // Fills the hint panel from the goods fields, or hides it when gid is not positive.
        initGoodsInfo();
    }

    /**
     * The full-fill render mode scales the video to cover the whole view, and passing this as the
     * listener routes all events to onPlayEvent.
     */
    private void initVideoSDK() {
        mLivePlayer = new TXLivePlayer(getContext());
        mLivePlayer.setPlayerView(txCloudVideoView);
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        mLivePlayer.setPlayListener(this);
    }

    @Override
    public void initData() {
        // Falls back to app_icon when the head picture cannot be loaded.
        CuckooUtils.loadNetAndErrorImg(thisVideo.getHeadpic(), reco_video_owner_img, R.drawable.app_icon);
        Glide.with(MyApplication.getAppContext())
                .load(thisVideo.getImg())
                .into(ivBack);
        // Only the value 1 counts as liked; any other value shows the unliked icon.
        if (thisVideo.getIs_likes() == 1) {
            recoDislike.setBackground(getResources().getDrawable(R.mipmap.icon_home_like_after));
            isLike = true;
        } else {
            recoDislike.setBackground(getResources().getDrawable(R.mipmap.icon_home_like_before));
            isLike = false;
        }

        videoOwnerNickName.setText(thisVideo.getNickname());
        videoTitle.setText(thisVideo.getTitle());
        musicName.setText(thisVideo.getMusic_name());
        recoLikeNum.setText(String.valueOf(thisVideo.getFollow_num()));
        recoTalksNum.setText(String.valueOf(thisVideo.getComment_count()));
        recoSendNum.setText(String.valueOf(thisVideo.getShare()));
    }

    /**
     * Reached through both ButterKnife and the listeners set in initView; views are told apart by
     * id, and unlisted ids do nothing.
     */
    @Override
    @OnClick({R.id.reco_dislike, R.id.reco_send})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.reco_send:
                showShareDialog();
                break;
            case R.id.reco_dislike:
                clickDislike();
                break;
            case R.id.reco_talks:
                clickTalks();
                break;
            case R.id.reco_video_owner_follow:
                clickVideoOwnerFollow();
                break;
            case R.id.reco_video_owner_img:
                // Login is judged by a non-empty token; without one, each action here opens the
                // code-login screen instead.
                if (!TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
                    clickGoUserHomePage();
                } else {
                    Intent intent = new Intent(getActivity(), UseCodeLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.video_title:
                clickTitle();
                break;
        }
    }

    private void clickTitle() {
        if (thisVideo.getIs_ads() == 2) {
            CuckooWebViewActivity.openH5Activity(getContext(), true, thisVideo.getTitle(), thisVideo.getAds_url());
        }
    }

    private void clickTalks() {
        if (!TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
            // Opens the comment list for this video id in a child dialog; a later tap will open
            // another.
            ItemListDialogFragment
                    .newInstance(50, String.valueOf(thisVideo.getVid()))
                    .show(getChildFragmentManager(), ItemListDialogFragment.class.getName());
        } else {
            Intent intent = new Intent(getActivity(), UseCodeLoginActivity.class);
            startActivity(intent);
        }
    }

    private void clickVideoOwnerFollow() {
        if (!TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
            clickFollow();
        } else {
            Intent intent = new Intent(getActivity(), UseCodeLoginActivity.class);
            startActivity(intent);
        }
    }

    private void clickDislike() {

        // Chooses the request from the stored state: 1 removes the like, and any other value adds
        // one.
        if (thisVideo.getIs_likes() == 1) {
            requestLikeDel(String.valueOf(thisVideo.getVid()));
        } else {
            requestLikeAdd(String.valueOf(thisVideo.getVid()));
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On show, playback restarts from the start and hasStarted is set even if thisVideo is
        // still null. In that case onResume starts the video later, once initView has run.
        if (isVisibleToUser) {
            state = true;
            hasStarted = true;
            LogUtils.d("显示画面");
            if (thisVideo != null) {
                startVideo();
            }
        } else {
            // The hasStarted guard stops the player once per hide; repeated false hints do
            // nothing.
            if (hasStarted) {
                hasStarted = false;
                stopVideo();
                LogUtils.d("离开画面");
            }
        }
        // Syncs the pause icon with the player after the change; it is skipped before the views or
        // player exist.
        if (mLivePlayer != null && ivVideoPause != null) {
            ivVideoPause.setVisibility(mLivePlayer.isPlaying() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 播放视频
     */
    public void startVideo() {
        // startPlay begins the MP4 URL from its start; the same call is used to replay at play
        // end.
        Log.i("视频", "startVideo: " + thisVideo.getVideo_url());
        mLivePlayer.startPlay(thisVideo.getVideo_url(), TXLivePlayer.PLAY_TYPE_VOD_MP4);
    }

    /**
     * 停止播放
     */
    public void stopVideo() {
        // Clearing the flag lets the next PLAY_BEGIN set it again for the new play.
        isPlayerBegin = false;
        mLivePlayer.stopPlay(true);
    }

    /**
     * 显示分享的Dialog
     */
    private void showShareDialog() {
        if (!TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
            // The share dialog is built from the whole Video object and shown as a child fragment.
            new VideoShareDialogFragment(getActivity(), thisVideo)
                    .show(getChildFragmentManager(), "VideoShareDialogFragment");
        } else {
            Intent intent = new Intent(getActivity(), UseCodeLoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Flips the icon against isLike rather than thisVideo, so it depends on isLike matching the
     * icon set in initData.
     */
    @Override
    public void onChangeLikeSuccess() {
        if (isLike) {
            recoDislike.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.icon_home_like_before));
            isLike = false;
        } else {
            recoDislike.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.icon_home_like_after));
            isLike = true;
        }
    }

    @Override
    public void onChangeLikeFailed(String message) {
        ToastUtil.showLongToast(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLivePlayer != null) {
            // false keeps the last frame here, unlike the true passed in stopVideo and onDestroy.
            mLivePlayer.stopPlay(false);
        }
        // Unbinding after the player stops; bound views are null afterwards.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the goods hint show again after the user returns, even if it was closed before.
        goods_close = false;
        // Restarts from the start only for the visible page, then resumes the player, which is
        // paused by onPause and onStop.
        if (hasStarted) {
            startVideo();
        }
        if (mLivePlayer != null) {
            mLivePlayer.resume();
        }
        // A global flag says follows changed elsewhere; it is cleared here and the owner's follow
        // state is fetched again, while otherwise the cached is_follow decides.
        if (MyApplication.isFollowchange()) {
            MyApplication.setFollowchange(false);
            // The owner's uid and the viewer's uid are compared as strings, e.g. uid 42 matches
            // "42".
            if (String.valueOf(thisVideo.getUid()).equals(CuckooModelUtils.getUserInfoModel().getUid())) {
                reco_video_owner_follow.setVisibility(View.GONE);
            } else {
                requestGetData(thisVideo.getUid() + "");
            }
        } else {
            if (String.valueOf(thisVideo.getUid()).equals(CuckooModelUtils.getUserInfoModel().getUid())) {
                reco_video_owner_follow.setVisibility(View.GONE);
            } else {
                if (thisVideo.getIs_follow() == 1) {
                    reco_video_owner_follow.setVisibility(View.GONE);
                } else {
                    reco_video_owner_follow.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Fetches the target user's data with the viewer's token and sets the follow button from its
     * is_follow.
     */
    public void requestGetData(String touserid) {
        CuckooApiUtils.requestGetUserInfo(CuckooModelUtils.getUserInfoModel().getToken(),
                touserid,
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CuckooApiResultUtils<String> cuckooApiResultUtils = new CuckooApiResultUtils<>();
                        String res = cuckooApiResultUtils.getResult(response.body());

                        Log.d("ly", String.valueOf(res));

                        // A null result leaves the button as it was.
                        if (res != null) {
                            UserCenterInfoBean userInfoBean = JSON.parseObject(res, UserCenterInfoBean.class);
                            // The values 2 and 3 hide the button; any other value, including one
                            // toCast to another int, shows it.
                            if (CuckooStringUtils.toInt(userInfoBean.getIs_follow()) == 2 || CuckooStringUtils.toInt(userInfoBean.getIs_follow()) == 3) {
                                reco_video_owner_follow.setVisibility(View.GONE);
                            } else {
                                reco_video_owner_follow.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    private PopupWindow popupWindow;

    /**
     * Builds a 245 by 125 dp popup anchored at the bottom left, 60 dp up from tvGood. Its close
     * area dismisses it, and its other area opens the goods detail page with the video URL.
     */
    private void initPopupWindow() {
        View popupWindowView = getLayoutInflater().inflate(R.layout.pop_video_good, null);
        RelativeLayout rlshutdown = popupWindowView.findViewById(R.id.rl_shutdown);
        RelativeLayout rlvideogood = popupWindowView.findViewById(R.id.rl_video_good);
        rlshutdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        rlvideogood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CuckooGoodDetailActivity.class);
                intent.putExtra("videopath", thisVideo.getVideo_url());
                startActivity(intent);
            }
        });
        popupWindow = new PopupWindow(popupWindowView, DisplayUtils.dp2px(245), DisplayUtils.dp2px(125), false);
        popupWindow.setAnimationStyle(R.style.AnimationLeftInLeftOut);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(tvGood, Gravity.LEFT | Gravity.BOTTOM, 0, DisplayUtils.dp2px(60));
    }

    /**
     * Set by close and cleared in onResume; while true, play end does not show the goods hint.
     */
    boolean goods_close = false;

    @OnClick(R.id.shop_close)
    public void close() {
        // Slides the hint out; the flag below keeps it from coming back at the next play end.
        UiHelper.hideToL(shop_hint);
        goods_close = true;
    }

    Handler handler = new Handler();

    public void initGoodsInfo() {
        // Same gid test as in initView; the title and a rounded icon with radius 5 are filled only
        // when goods exist.
        if (thisVideo.getGid() > 0) {
            shop_content.setText(thisVideo.getGoods_title());
            UiHelper.loadImgRound(shop_img, thisVideo.getIcon(), 5);
        } else {
            shop_hint.setVisibility(View.GONE);
        }
    }

    /**
     * 播放器事件回调：更新进度、显示商品弹窗、循环播放并统计观看次数
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {
        // The goods hint and the replay both hang off PLAY_END, so the hint returns on every loop
        // until closed.
        Log.i("首页", "onPlayEvent: " + event);
        if (event == TXLiveConstants.PLAY_EVT_PLAY_END && thisVideo.getGid() > 0 && !goods_close) {
            UiHelper.showFromL(shop_hint);
        }
        // Hides the cover on the first progress event, once frames are being shown; it is checked
        // on each event.
        if (ivBack.getVisibility() == View.VISIBLE && event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            if (ivBack != null) {
                ivBack.setVisibility(View.GONE);
            }
        }
        if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            //更新播放进度
            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
            // The progress is set before the max on each event, and both values come straight from
            // the event bundle.
            int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
            pbProgress.setProgress(progress);
            pbProgress.setMax(duration);
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            ivVideoPause.setVisibility(View.GONE);
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            // Sets the bar's max as soon as playback begins, before any progress event arrives.
            int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
            if (pbProgress != null) {
                pbProgress.setMax(duration);
            }
            if (!isPlayerBegin) {
                isPlayerBegin = true;
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // Watch counting applies only while isVip is true; a replay still happens for all
            // users.
            if (isVip()) {
                Calendar cal = Calendar.getInstance();
                // On first use no day is stored, so today's day of month is saved and the record
                // is kept.
                if (SharedPerferenceUtil.getDay().equals("")) {
                    SharedPerferenceUtil.saveDay(String.valueOf(cal.get(Calendar.DATE)));
                }
                // Days are compared by day of month only. For example, stored "5" and today the
                // 6th saves "6" and empties the record, so every video counts once more.
                if (!SharedPerferenceUtil.getDay().equals(String.valueOf(cal.get(Calendar.DATE)))) {
                    SharedPerferenceUtil.saveDay(String.valueOf(cal.get(Calendar.DATE)));
                    SharedPerferenceUtil.saveVideoRecord("");
                }
                // The record is a string of "#"-prefixed ids. For example, after videos 12 and 57
                // it reads "#12#57". The count request is sent only when this video is added. The
                // id is matched whole, with the "#" after it, so 12 is not taken for 125.
                if (!(SharedPerferenceUtil.getVideoRecord() + "#").contains("#" + thisVideo.getVid() + "#")) {
                    // Appends "#" plus the id and then asks the server to add one to the count;
                    // the replay below runs either way.
                    SharedPerferenceUtil.saveVideoRecord(SharedPerferenceUtil.getVideoRecord() + "#" + thisVideo.getVid());
                    requestVipWatchVideoCountAdd();
                }
            }
            // Replays from the start, which makes the video loop.
            startVideo();
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
    }

    /**
     * Stores the owner's id in MyApplication before either page opens; the viewer's own id leads
     * to the own-page screen.
     */
    private void clickGoUserHomePage() {
        MyApplication.setTouserid(String.valueOf(thisVideo.getUid()));
        if (String.valueOf(thisVideo.getUid()).equals(CuckooModelUtils.getUserInfoModel().getUid())) {
            Intent intent = new Intent(getActivity(), CuckooMyPageActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), CuckooUserPageActivity.class);
            startActivity(intent);
        }

    }

    private void clickFollow() {
        // The follow request has no unfollow path here; on a non-null result the button hides and
        // is_follow becomes 1, so onResume keeps it hidden.
        CuckooApiUtils.requestFollowUser(String.valueOf(thisVideo.getUid()), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> cuckooApiResultUtils = new CuckooApiResultUtils<>();
                String result = cuckooApiResultUtils.getResult(response.body());
                if (result != null) {
                    reco_video_owner_follow.setVisibility(View.GONE);
                    thisVideo.setIs_follow(1);
                }
            }
        });
    }


    private boolean isVip() {
        // The VIP end time is stored in seconds and turned into milliseconds, e.g. "100" becomes
        // 100000. An empty value means no VIP, and a non-numeric value throws from parseLong.
        if (TextUtils.isEmpty(SharedPerferenceUtil.getVipTime())) {
            return false;
        } else {
            return System.currentTimeMillis() < Long.parseLong(SharedPerferenceUtil.getVipTime()) * 1000;
        }
    }

    private void requestVipWatchVideoCountAdd() {
        // Asks the server to add one to today's watch count; the response is handled only when its
        // status is 200.
        CuckooApiUtils.requestvipWatchVideoCountAdd(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                WatchVideoCountAddBean watchVideoCountAddBean = WatchVideoCountAddBean.objectFromData(response.body());
                if (watchVideoCountAddBean.getStatus() == 200) {
                    // The count is compared with the stored daily target, and an exact match shows
                    // the completion toast. The count is then saved and a WaterVideoNumChangeEvent
                    // is posted for listeners.
                    if (watchVideoCountAddBean.getData().getVipWatchVideoCount() == (Integer.parseInt(SharedPerferenceUtil.getvipNeedWatchvideoNumber()))) {
                        ToastUtil.showShortToast("今日观看视频任务已完成");
                    } else {
                        ToastUtil.showShortToast("今天已观看了" + watchVideoCountAddBean.getData().getVipWatchVideoCount() + "个视频");
                    }
                    SharedPerferenceUtil.savevipWatchNumber(String.valueOf(watchVideoCountAddBean.getData().getVipWatchVideoCount()));
                    EventBus.getDefault().post(new WaterVideoNumChangeEvent());
                }
            }
        });
    }

    // 点赞+1
    private void requestLikeAdd(String vid) {

        // On status 200 the state is set to liked, the count goes up by one and the icon changes;
        // JSON errors are printed and the views stay as they are.
        CuckooApiUtils.requestLikeAdd(vid, CuckooModelUtils.getUserInfoModel().getToken(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            int status = jsonObject.getInt("status");

                            if (status == 200) {
                                thisVideo.setIs_likes(1);
                                thisVideo.setFollow_num(thisVideo.getFollow_num() + 1);
                                recoLikeNum.setText(thisVideo.getFollow_num() + "");
                                recoDislike.setBackground(getResources().getDrawable(R.mipmap.icon_home_like_after));
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });
    }

    // 取消点赞
    private void requestLikeDel(String vid) {

        // Mirror of requestLikeAdd: on status 200 the state becomes unliked and the count goes
        // down by one.
        CuckooApiUtils.requestLikeDel(vid, CuckooModelUtils.getUserInfoModel().getToken(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            int status = jsonObject.getInt("status");

                            if (status == 200) {
                                thisVideo.setIs_likes(0);
                                thisVideo.setFollow_num(thisVideo.getFollow_num() - 1);
                                recoLikeNum.setText(thisVideo.getFollow_num() + "");
                                recoDislike.setBackground(getResources().getDrawable(R.mipmap.icon_home_like_before));
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });
    }

    private void startMovi() {

        // 加载歌手图片作为音乐标志，没有则用用户头像
        if (!TextUtils.isEmpty(thisVideo.getM_singerimg()) && thisVideo.getM_singerimg().indexOf("http") != -1) {
            // The singer image is used only when it is non-empty and contains "http"; otherwise
            // the author's head picture is loaded.
            Glide.with(getContext())
                    .load(thisVideo.getM_singerimg())
                    .into(iv_music_thumb);
        } else {
            Glide.with(getContext())
                    .load(thisVideo.getHeadpic())
                    .into(iv_music_thumb);
        }

        // 让音乐标志旋转
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // A linear interpolator with an infinite repeat gives a steady turn of one full circle
        // every 4000 ms.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(4000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rlMusicPic.startAnimation(rotateAnimation);

    }

    @OnClick(R.id.music_img)
    public void toSameMusic() {
        // The user model is checked for null here as well as the token, before opening the list of
        // videos with the same music id.
        if (CuckooModelUtils.getUserInfoModel() == null || TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())){
            Intent intent = new Intent(getContext(), UseCodeLoginActivity.class);
            startActivity(intent);
        } else {
            SameMusicVideoList.start(getContext(), thisVideo.getMusic_id());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLivePlayer != null) {
            // Pauses without stopping, so onResume can resume from the same place.
            mLivePlayer.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLivePlayer.stopPlay(true); // true代表清除最后一帧画面
        // Releases the render view after the player stops; both must exist, which holds only once
        // initView has run.
        txCloudVideoView.onDestroy();
    }

    /**
     * The only shown way to supply the Video; initView reads it back under the same "video" key.
     */
    public static VideoFragment newInstance(Video video) {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("video", video);
        fragment.setArguments(bundle);
        return fragment;
    }
}
