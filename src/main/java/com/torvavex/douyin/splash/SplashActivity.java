/*
 * Runs the start-up screen: it asks the server for init data, saves it, and then picks one of two
 * ways into CuckooMainActivity. When the init data has an image, the ad panel shows it with a skip
 * button counting down start_figure seconds; otherwise the plain splash waits 3 seconds. The skip
 * button, a tap on the ad, the end of the countdown and the delayed runnable are the ways out, and
 * the state flag stops the countdown from opening the main screen after a skip or ad tap already
 * left. A failed request only shows a toast, so the splash stays with no timer running.
 */
package com.torvavex.douyin.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.bean.InitBean;
import com.torvavex.douyin.main.CuckooMainActivity;
import com.torvavex.douyin.model.CuckooInitInfoModel;
import com.torvavex.douyin.ui.CuckooWebViewActivity;
import com.torvavex.douyin.utils.CuckooUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 开屏页
 */
public class SplashActivity extends Activity {
    /**
     * iv_splash is the plain splash, and rl_ads holds the ad image and the skip button; onCreate
     * and the init answer show only one of the two at a time.
     */
    private ImageView iv_ads;
    private ImageView iv_splash;
    private Button btnTime;
    private RelativeLayout rl_ads;
    /** The ad countdown and the plain splash's wait; onDestroy ends both. */
    private CountDownTimer countDownTimer;
    /**
     * Built during field setup on the main thread, so the plain splash's delayed runnable runs on
     * the UI thread.
     */
    private Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);//去掉标题
        setContentView(R.layout.activity_splash);
        iv_splash = findViewById(R.id.iv_splash);
        rl_ads = findViewById(R.id.rl_ads);
        iv_ads = findViewById(R.id.iv_ads);
        btnTime = findViewById(R.id.btn_time);
        // Until the init answer arrives only the plain splash shows, and nothing is scheduled yet.
        iv_splash.setVisibility(View.VISIBLE);
        rl_ads.setVisibility(View.GONE);
        btnTime.setVisibility(View.GONE);
        btnTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing state keeps the countdown's onFinish from opening the main screen a
                // second time.
                state=false;
                Intent starter = new Intent(SplashActivity.this, CuckooMainActivity.class);
                startActivity(starter);
                finish();
            }
        });
        iv_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty ad URL the tap only shows a toast, and the countdown keeps
                // running.
                if (!TextUtils.isEmpty(MyApplication.getInitBean().getPlug_ad_url())){
                    state=false;
                    CuckooWebViewActivity.openH5Activity(SplashActivity.this,true,MyApplication.getInitBean().getName(),MyApplication.getInitBean().getPlug_ad_url() );
                    finish();
               }else{
                    ToastUtil.showShortToast("链接为空！");
                }
            }
        });
        // Logs what CuckooUtils.sHA1 returns for this context at debug level; nothing else reads
        // it.
        LogUtils.d(CuckooUtils.sHA1(this));
        requestGetInitData();
    }

    private void requestGetInitData() {
        // On success the answer is saved and the branch is chosen; on error only a toast shows.
        CuckooApiUtils.requestGetInitInfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A null result skips everything below, so the plain splash stays with no
                // countdown or wait.
                String res = new CuckooApiResultUtils<InitBean>().getResult(response.body());
                if (res != null) {
                    // The same JSON is parsed twice, into CuckooInitInfoModel and InitBean, and
                    // both are stored before the isFinishing check, so the data is kept even if
                    // the user already left.
                    CuckooInitInfoModel.saveInitData(JSON.parseObject(res, CuckooInitInfoModel.class));

                    InitBean model = InitBean.objectFromData(res);

                    MyApplication.setInitBean(model);
                    InitBean.saveModelInfo(model);
                    // The user left before the answer came: no countdown or wait starts.
                    if (isFinishing()) {
                        return;
                    }
                    // A non-empty img picks the ad path; for example, img set with start_figure
                    // "5" gives a 5-second countdown before the main screen.
                    if (!TextUtils.isEmpty(MyApplication.getInitBean().getImg())){
                        iv_splash.setVisibility(View.GONE);
                        CuckooUtils.loadNetAndErrorImg(model.getImg(),iv_ads,R.drawable.app_icon);
                        rl_ads.setVisibility(View.VISIBLE);
                        btnTime.setVisibility(View.VISIBLE);
                        jump();
                    }else{
                        iv_splash.setVisibility(View.VISIBLE);
                        rl_ads.setVisibility(View.GONE);
                        btnTime.setVisibility(View.GONE);
                        // Plain path: 3 * 1000 = 3000 ms after the answer the main screen opens,
                        // unless onDestroy removed the callback first.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                Intent starter = new Intent(SplashActivity.this, CuckooMainActivity.class);
                                startActivity(starter);
                                finish();
                            }
                        }, 3 * 1000);
                    }

               }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showLong("初始化失败，请检查网络！");
            }
        });
    }
    /**
     * Counts down start_figure seconds in 1000 ms ticks; parseInt throws if the value is not a
     * plain integer. For "5" the timer runs 5000 ms, and since millisUntilFinished / 1000
     * truncates, 4,999 ms left shows as 4.
     */
    private void jump(){
        countDownTimer = new CountDownTimer(1000*Integer.parseInt(MyApplication.getInitBean().getStart_figure()),1000) {
            public void onTick(long millisUntilFinished) {
                btnTime.setText("("+millisUntilFinished / 1000+"秒)跳过");
            }
            public void onFinish() {
                // state is false once the user skipped or tapped the ad, and that path has already
                // opened the next screen.
                if (state){
                    Intent starter = new Intent(SplashActivity.this, CuckooMainActivity.class);
                    startActivity(starter);
                    finish();
                }

            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash (back) ends the countdown and the wait, so neither opens the main
        // screen afterwards.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * True until the skip button or the ad is tapped; only the countdown's onFinish reads it.
     */
    private boolean state=true;
}
