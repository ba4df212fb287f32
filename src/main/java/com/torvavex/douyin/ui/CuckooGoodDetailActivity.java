/*
 * Shows a product detail page: a scrolling layout with an image banner, a two-column grid and a
 * horizontal list filled with fixed sample strings, plus a video from the "videopath" intent extra
 * played by a TXLivePlayer inside a PullVideoView. Every scroll event goes to changeAphla, which
 * highlights one of four section tabs by comparing the scroll position with each section's top
 * plus 190dp, and fades the title bar in as the header block leaves the window. Tab clicks scroll
 * to those same offsets, so highlighting and jump targets share thresholds. The lifecycle
 * callbacks start, pause and stop the player, and startVideo uses mLivePlayer without a null
 * check, so initView must have created it first.
 */
package com.torvavex.douyin.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.CuckooGoodRecommendAdapter;
import com.torvavex.douyin.adapter.CuckooTabYouLikeAdapter;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.utils.DisplayUtils;
import com.torvavex.douyin.utils.MyScrollView;
import com.torvavex.douyin.utils.PullVideoView;
import com.torvavex.douyin.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.xiaoshipin.common.widget.beautysetting.utils.VideoUtil;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ITXLivePlayListener so player events come back to onPlayEvent, which is set up in
 * initView through setPlayListener(this).
 */
public class CuckooGoodDetailActivity extends CuckooBaseActivity implements ITXLivePlayListener {


    /**
     * Title bar whose background alpha changeAphla fades from 0 to 255 as the header scrolls away.
     */
    private LinearLayout title;

    private TextView tvBaobei;
    private TextView tvSaidan;
    private TextView tvDetail;
    private TextView tvLike;
    private TextView tvHasBegin;
    private TextView tvGuessYouLike;
    private TextView tvGoodDetail;


    /**
     * Floating buttons: changeAphla keeps exactly one of ivReturnTop and ivGuessYouLike visible,
     * depending on which section the scroll position is in.
     */
    private ImageView ivReturnTop;
    private ImageView iv_good_title;
    /**
     * Default icons shown over the header; changeAphla gives them 255 minus the alpha of iv_back,
     * iv_share and iv_shoppingcar, so the two sets cross-fade.
     */
    private ImageView iv_back_default;
    private ImageView iv_share_default;
    private ImageView iv_shoppingcar_default;
    private ImageView ivGuessYouLike;

    private ImageView iv_back;
    private ImageView iv_share;
    private ImageView iv_shoppingcar;
    private TextView tvBannerText;
    private TextView tvGoodPrice;

    /**
     * Header block; its Y position in the window, not the scroll offset, drives the title fade.
     */
    private LinearLayout top;
    /**
     * Spacer whose height initView sets to the status bar height.
     */
    private View titleLine;

    private MyScrollView scrollView;
    private RecyclerView rv_youlike_list;
    private RecyclerView rv_recommand;
    private Banner banner;

    /**
     * Banner image URLs; its size is the denominator of the page counter text.
     */
    private List<String> list_path = new ArrayList<>();
    /**
     * Six sample strings for the grid; recommandlist holds five for the horizontal list.
     */
    private List<String> list = new ArrayList<>();
    private List<String> recommandlist = new ArrayList<>();
    private View titleLine1;

    /**
     * Built in initView with the video path; its close callback stops the player and hides it.
     */
    private PullVideoView chatView;
    private CuckooTabYouLikeAdapter cuckooTabYouLikeAdapter;
    private CuckooGoodRecommendAdapter goodRecommendAdapter;

    /**
     * Null until initView runs; the lifecycle callbacks check for null, but startVideo and
     * stopVideo do not.
     */
    private TXLivePlayer mLivePlayer;
    private TXCloudVideoView txCloudVideoView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_detail;
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // Makes the status bar translucent, hides the base class top bar, then applies the window
        // flags in setTranslucentStatus so the header draws under the status bar.
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        setTranslucentStatus(this,true);
        // Clearing first keeps the lists from growing if initView runs again on the same instance.
        list.clear();
        list.add("23.4");
        list.add("27.4");
        list.add("29.6");
        list.add("13.4");
        list.add("23.4");
        list.add("23.4");
//        recommand recycleView data
        recommandlist.clear();
        recommandlist.add("27.4");
        recommandlist.add("29.6");
        recommandlist.add("13.4");
        recommandlist.add("23.4");
        recommandlist.add("23.4");


        list_path.clear();
        // Four images, so the counter reads from "1/4" to "4/4".
        list_path.add("https://s10.mogucdn.com/mlcdn/c45406/170829_2ff92276gai6icg1jgfjidl0f7b00_778x440.jpg");
        list_path.add("https://s10.mogucdn.com/mlcdn/c45406/170831_479g0ifl6f2i313feb5ech46kek21_778x440.jpg");
        list_path.add("https://s10.mogucdn.com/mlcdn/c45406/170831_7gee6d620i774ec3l5bfh55cfaeab_778x440.jpg");
        list_path.add("https://s10.mogucdn.com/mlcdn/c45406/170829_59ia6fd99ghkdkd9603kblha21h5b_778x440.jpg");
        // The player view is looked up inside the PullVideoView rather than the activity layout,
        // because that is where the video renders.
        chatView = new PullVideoView(this, getIntent().getStringExtra("videopath"));
        txCloudVideoView = chatView.findViewById(R.id.video_view);

        rv_youlike_list = findViewById(R.id.rv_youlike_list);
        rv_recommand = findViewById(R.id.rv_recommend);
        // Two columns: the six grid entries fill three rows.
        rv_youlike_list.setLayoutManager(new GridLayoutManager(VideoUtil.getContext(), 2));
        cuckooTabYouLikeAdapter = new CuckooTabYouLikeAdapter(list);
        rv_youlike_list.setAdapter(cuckooTabYouLikeAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager((VideoUtil.getContext()));
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_recommand.setLayoutManager(linearLayoutManager);
        goodRecommendAdapter = new CuckooGoodRecommendAdapter(recommandlist);
        rv_recommand.setAdapter(goodRecommendAdapter);




        // Binds the player to the view inside chatView; playback itself starts from onResume
        // through startVideo, not here.
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayerView(txCloudVideoView);
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);

        // Registers this activity, so PLAY_EVT_PLAY_END reaches onPlayEvent and the video loops.
        mLivePlayer.setPlayListener(this);
        chatView.show();
        chatView.setOnItemClickListener(new PullVideoView.OnItemClickListener() {
            @Override
            public void onPullClick() {
                // Pulling the video view closes the whole page.
                finish();

            }

            @Override
            public void onShutDown() {
                // Stops playback and hides the view, but mLivePlayer stays non-null, so the next
                // onResume starts the video again through startVideo.
                if (mLivePlayer != null) {
                    mLivePlayer.stopPlay(true);
                }
                chatView.hide();
            }
        });



        title = findViewById(R.id.ll_title);
        tvBaobei = findViewById(R.id.tv_baobei);
        tvSaidan = findViewById(R.id.tv_saidan);
        tvDetail = findViewById(R.id.tv_detail);
        tvLike = findViewById(R.id.tv_like);
        tvHasBegin = findViewById(R.id.tv_has_begin);
        tvGuessYouLike = findViewById(R.id.tv_guess_you_like);
        tvGoodDetail = findViewById(R.id.tv_good_detail_layout);
        ivReturnTop = findViewById(R.id.iv_return_top);
        iv_good_title = findViewById(R.id.iv_good_title);
        iv_back_default = findViewById(R.id.iv_back_default);
        iv_share_default = findViewById(R.id.iv_share_default);
        iv_shoppingcar_default = findViewById(R.id.iv_shoppingcar_default);
        ivGuessYouLike = findViewById(R.id.iv_guess_you_like);
        iv_back = findViewById(R.id.iv_back);
        iv_share = findViewById(R.id.iv_share);
        iv_shoppingcar = findViewById(R.id.iv_shoppingcar);
        tvBannerText = findViewById(R.id.tv_banner_text);
        tvGoodPrice = findViewById(R.id.tv_good_price);

        banner = findViewById(R.id.banner);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The cast holds because setImages receives list_path, which holds only Strings.
                Glide.with(context).load((String) path).into(imageView);
            }
        });

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so page 0 of 4 shows "1/4".
                tvBannerText.setText((position + 1) + "/" + list_path.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



        //初始化默认状态

        title.getBackground().mutate().setAlpha(0);
        // Along with the title background alpha set just above, this starts every part of the
        // solid title hidden, leaving only the default icons over the header.
        iv_good_title.setAlpha(0);
        iv_back.setAlpha(0);
        iv_share.setAlpha(0);
        iv_shoppingcar.setAlpha(0);
        // View.setAlpha takes a float from 0 to 1, while ImageView.setAlpha(int) takes 0 to 255;
        // that is why later code passes 1 or a value divided by 255F for text and 255 for icons.
        tvBaobei.setAlpha(0);
        tvSaidan.setAlpha(0);
        tvDetail.setAlpha(0);
        tvLike.setAlpha(0);

        top = findViewById(R.id.ll_title_top);
        titleLine = findViewById(R.id.v_title_line);

        scrollView = findViewById(R.id.sv_content);

        //通过内置属性id获取 资源文件
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        //通过 资源文件获取状态栏高度
        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        // Reads the system status bar height dimension and gives the spacer that height, so the
        // title content sits below the translucent status bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        titleLine.setLayoutParams(params);


        // Passes the previous and current scroll Y to changeAphla on each scroll.
        scrollView.setOnScrollistener(new MyScrollView.OnScrollistener() {
            @Override
            public void onScroll(int startY, int endY) {
                changeAphla(startY, endY);
            }
        });

        iv_back_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iv_share_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share and cart actions only show a short toast.
                ToastUtil.showShortToast("分享");
            }
        });

        iv_shoppingcar_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showShortToast("购物车");
            }
        });

        tvBaobei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tab resets all four colours, highlights itself, then scrolls; the scroll
                // then fires changeAphla, which recomputes the highlight from the new position.
                setTextDefault();
                tvBaobei.setTextColor(getResources().getColor(R.color.colorTextG4));
                moveTobaodei();

            }
        });

        tvSaidan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextDefault();
                tvSaidan.setTextColor(getResources().getColor(R.color.colorTextG4));
                moveToSaiDan();

            }
        });
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextDefault();
                tvDetail.setTextColor(getResources().getColor(R.color.colorTextG4));
                moveToGoodDetail();


            }
        });

        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextDefault();
                tvLike.setTextColor(getResources().getColor(R.color.colorTextG4));
                moveToYouLike();
            }
        });

        ivGuessYouLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the scroll 100 ms later on the UI thread, reading the section top at that
                // time; the target equals moveToYouLike's.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, tvGuessYouLike.getTop() + DisplayUtils.dp2px(190));
                    }
                }, 100);
            }
        });

        ivReturnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Return to top scrolls at once, with no delay.
                scrollView.smoothScrollTo(0, 0);
            }
        });

//      set Bannner data
        banner.setImages(list_path);
        // Banner clicks do nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        // start comes after the image loader, page listener and images are set, so it can load the
        // first page.
        banner.start();


    }


    /**
     * The first tab always scrolls to the very top.
     */
    private void moveTobaodei() {


        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, 0);
            }
        }, 100);
    }


    /**
     * Target is tvHasBegin's top plus 190dp; for example a top of 800 px and a dp2px(190) of 570
     * px scroll to 1370, which is also where changeAphla switches to the second tab.
     */
    private void moveToSaiDan() {


        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, tvHasBegin.getTop() + DisplayUtils.dp2px(190));
            }
        }, 100);

    }

    /**
     * Uses the tvGoodDetail threshold, matching the third branch of changeAphla.
     */
    private void moveToGoodDetail() {
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, tvGoodDetail.getTop() + DisplayUtils.dp2px(190));
            }
        }, 100);
    }

    /**
     * Uses the tvGuessYouLike threshold, past which changeAphla hides ivGuessYouLike and shows
     * ivReturnTop.
     */
    private void moveToYouLike() {
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, tvGuessYouLike.getTop() + DisplayUtils.dp2px(190));
            }
        }, 100);
    }

    /**
     * Resets all four tabs to colorTextG2; every caller then sets one tab to colorTextG4, so only
     * one is highlighted at a time.
     */
    private void setTextDefault() {
        tvBaobei.setTextColor(getResources().getColor(R.color.colorTextG2));
        tvSaidan.setTextColor(getResources().getColor(R.color.colorTextG2));
        tvDetail.setTextColor(getResources().getColor(R.color.colorTextG2));
        tvLike.setTextColor(getResources().getColor(R.color.colorTextG2));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Calls startPlay on the intent path, then resume.
        startVideo();
        if (mLivePlayer != null) {
            mLivePlayer.resume();
        }
    }

    /**
     * Restarting on PLAY_EVT_PLAY_END makes the video loop for as long as the page is shown.
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {
        // 播放结束后重新开始播放
        if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            startVideo();
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }


    /**
     * Both onPause and onStop pause the player; playback resumes in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mLivePlayer != null) {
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


    public void startVideo() {
        // Reads the path from the intent on every call and plays it as an MP4 video on demand.
        mLivePlayer.startPlay(getIntent().getStringExtra("videopath"), TXLivePlayer.PLAY_TYPE_VOD_MP4);

    }

    public void stopVideo() {
        mLivePlayer.stopPlay(true);
    }


    /**
     * Stops the player, then releases the video view; txCloudVideoView is used without a null
     * check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        txCloudVideoView.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds ButterKnife after super.onCreate.
        ButterKnife.bind(this);
    }


    /**
     * Has two parts. First, scroll position endY picks a tab against thresholds T1, T2 and T3,
     * each a section top plus 190dp: with T1 1370, T2 2600 and T3 4000, an endY of 3000 highlights
     * tvDetail, and a negative endY matches no branch, so the state stays as it was. Second, the
     * window position of the header block sets the title fade.
     */
    private void changeAphla(int startY, int endY) {

        if (endY >= 0 && endY < tvHasBegin.getTop() + DisplayUtils.dp2px(190)) {
            ivGuessYouLike.setVisibility(View.VISIBLE);
            ivReturnTop.setVisibility(View.GONE);
            setTextDefault();
            tvBaobei.setTextColor(getResources().getColor(R.color.colorTextG4));

        } else if (endY >= tvHasBegin.getTop() + DisplayUtils.dp2px(190) && endY < tvGoodDetail.getTop() + DisplayUtils.dp2px(190)) {

            setTextDefault();
            tvSaidan.setTextColor(getResources().getColor(R.color.colorTextG4));
            ivGuessYouLike.setVisibility(View.VISIBLE);
            ivReturnTop.setVisibility(View.GONE);
        } else if (endY >= tvGoodDetail.getTop() + DisplayUtils.dp2px(190) && endY < tvGuessYouLike.getTop() + DisplayUtils.dp2px(190)) {
            setTextDefault();
            tvDetail.setTextColor(getResources().getColor(R.color.colorTextG4));

            ivGuessYouLike.setVisibility(View.VISIBLE);
            ivReturnTop.setVisibility(View.GONE);
        } else if (endY >= tvGuessYouLike.getTop() + DisplayUtils.dp2px(190)) {
            setTextDefault();
            tvLike.setTextColor(getResources().getColor(R.color.colorTextG4));

            ivGuessYouLike.setVisibility(View.GONE);
            ivReturnTop.setVisibility(View.VISIBLE);
        }


//        获取标题栏的高度
        int titleHeight = title.getMeasuredHeight();
//        获取背景图的高度
        int backHeight = top.getMeasuredHeight();

        // getLocationInWindow fills the array with x and y; only y is used, and it goes negative
        // once the header's top has scrolled above the window.
        int[] location = new int[2];
        top.getLocationInWindow(location);
        int currentY = location[1];
        // Header still at or below the window top: the title is fully transparent and only the
        // default icons show.
        if (currentY >= 0) {
            title.getBackground().mutate().setAlpha(0);
            iv_good_title.setAlpha(0);
            tvBaobei.setAlpha(0);
            tvSaidan.setAlpha(0);
            tvDetail.setAlpha(0);
            tvLike.setAlpha(0);

            iv_back_default.setAlpha(255);
            iv_share_default.setAlpha(255);
            iv_shoppingcar_default.setAlpha(255);

            iv_back.setAlpha(0);
            iv_share.setAlpha(0);
            iv_shoppingcar.setAlpha(0);


        }

//        title和背景图处于正常范围时设置渐变
        if (currentY < titleHeight && currentY >= -(backHeight - titleHeight)) {
            double y = Math.abs(currentY) * 1.0;
            double height = (backHeight - titleHeight) * 1.0;
//            设置偏移率
            int yOffsetFloat = (int) ((y / height) * 255);

            // Both scroll directions apply the same alphas; when startY equals endY nothing is
            // changed.
            if (endY > startY) {
                //设置title背景透明度
                title.getBackground().mutate().setAlpha(yOffsetFloat);
                iv_good_title.setAlpha(yOffsetFloat);

                // Dividing by 255F maps the 0 to 255 offset onto the 0 to 1 range that
                // View.setAlpha expects.
                tvBaobei.setAlpha(yOffsetFloat / 255F);
                tvSaidan.setAlpha(yOffsetFloat / 255F);
                tvDetail.setAlpha(yOffsetFloat / 255F);
                tvLike.setAlpha(yOffsetFloat / 255F);
                iv_back.setAlpha(yOffsetFloat);
                iv_share.setAlpha(yOffsetFloat);
                iv_shoppingcar.setAlpha(yOffsetFloat);

                iv_back_default.setAlpha(255 - yOffsetFloat);
                iv_share_default.setAlpha(255 - yOffsetFloat);
                iv_shoppingcar_default.setAlpha(255 - yOffsetFloat);
            } else if (endY < startY) {

                title.getBackground().mutate().setAlpha(yOffsetFloat);
                tvBaobei.setAlpha(yOffsetFloat / 255F);
                tvSaidan.setAlpha(yOffsetFloat / 255F);
                tvDetail.setAlpha(yOffsetFloat / 255F);
                tvLike.setAlpha(yOffsetFloat / 255F);
                iv_back.setAlpha(yOffsetFloat);
                iv_share.setAlpha(yOffsetFloat);
                iv_shoppingcar.setAlpha(yOffsetFloat);

                iv_good_title.setAlpha(yOffsetFloat);
                iv_back_default.setAlpha(255 - yOffsetFloat);
                iv_share_default.setAlpha(255 - yOffsetFloat);
                iv_shoppingcar_default.setAlpha(255 - yOffsetFloat);
            }
        }
//        title和背景图处于滑出范围时设置不透明
        if (currentY < -(backHeight - titleHeight)) {
            title.getBackground().mutate().setAlpha(255);
            iv_good_title.setAlpha(255);
            tvBaobei.setAlpha(1);
            tvSaidan.setAlpha(1);
            tvDetail.setAlpha(1);
            tvLike.setAlpha(1);
            iv_back.setAlpha(255);
            iv_share.setAlpha(255);
            iv_shoppingcar.setAlpha(255);
            iv_back_default.setAlpha(0);
            iv_share_default.setAlpha(0);
            iv_shoppingcar_default.setAlpha(0);
        }
    }

    /**
     * On Lollipop and above, the `on` flag is ignored: it clears the translucent flags, lays
     * content under the status bar and paints that bar transparent. Below KitKat it does nothing.
     */
    public void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
        // KitKat only (API 19 and 20): sets or clears FLAG_TRANSLUCENT_STATUS according to `on`,
        // because these versions cannot set a status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (on) {
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            win.setAttributes(winParams);
        }
    }
}
