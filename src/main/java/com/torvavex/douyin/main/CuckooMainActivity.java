/*
 * Hosts the app's bottom tab bar and the entry points for recording and going live. initView
 * builds the tabs and asks for location permissions. It also loads the city list off the main
 * thread when none is cached, and requests init data, plus the VIP watch count when isVip holds.
 * Responses are stored in MyApplication or SharedPerferenceUtil and announced with
 * WaterVideoNumChangeEvent. The type field carries the user's choice (1 record, 2 live) from the
 * tap to whichever permission path finishes, the PermissionUtils callback or
 * onRequestPermissionsResult. EventBus registration in initSet is paired with unregistration in
 * onDestroy, and the subscribers react to the no-record hint and to logout.
 */
package com.torvavex.douyin.main;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.blankj.utilcode.util.ConvertUtils;
import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.bean.CityBean;
import com.torvavex.douyin.bean.InitBean;
import com.torvavex.douyin.bean.WatchVideoCountAddBean;
import com.torvavex.douyin.dialog.MainStartRecodDialog;
import com.torvavex.douyin.em.MainTab;
import com.torvavex.douyin.event.CuckooLoginOutEvent;
import com.torvavex.douyin.event.WaterVideoNumChangeEvent;
import com.torvavex.douyin.login.useCodeLogin.view.UseCodeLoginActivity;
import com.torvavex.douyin.main.mine.view.MinePageVideoFragment;
import com.torvavex.douyin.ui.CuckooLivePushSettingActivity;
import com.torvavex.douyin.ui.PushShortVideoActivity;
import com.torvavex.douyin.utils.CuckooLoginUtils;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.GetJsonDataUtil;
import com.torvavex.douyin.utils.ImageUtil;
import com.torvavex.douyin.utils.PermissionUtils;
import com.torvavex.douyin.utils.SharedPerferenceUtil;
import com.torvavex.douyin.utils.UIHelp;
import com.torvavex.douyin.utils.UiHelper;
import com.torvavex.douyin.widget.MyFragmentTabHost;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页Activity
 *
 */
public class CuckooMainActivity extends CuckooBaseActivity implements TabHost.OnTabChangeListener, View.OnTouchListener, View.OnClickListener {

    /**
     * Filled in by CuckooMainActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.tab_host)
    MyFragmentTabHost mTabHost;
    /**
     * Hint overlay faded in by onMsg and faded out by tapping it or the centre tab.
     */
    @BindView(R.id.record_hint)
    View record_hint;
    /**
     * The user's pick between recording (1) and live (2); it is 0 until a tap sets it and keeps
     * the last value afterwards, and both permission paths read it to decide where to go.
     */
    private int type = 0;


    /**
     * 短视频所需权限
     */
    private final String PERMISSIONS[] = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Requested with request code 3 by requestLocationPermissions; onRequestPermissionsResult
     * handles code 3 apart from the recording request.
     */
    private final String LONCATION[] = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_douyin;
    }

    @Override
    public void initView() {
        // Content draws under a translucent status bar and the base class's top bar is hidden.
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        // Location is requested before the tabs are built; once permission is held, MyApplication
        // starts locating.
        requestLocationPermissions();
        initTabs();

        // 如果当前城市列表没有, 新建一个线程 开始读取 城市列表
        if (MyApplication.getCityBeans() == null) {
            // The city JSON is loaded only when MyApplication has no list yet; the file is read on
            // this plain thread, while parsing and storing happen on the UI thread inside
            // initCityJsonData.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    initCityJsonData();
                }
            }).start();
        }

        // 请求初始化数据
        requestInitData();

        // isVip reads the stored expiry from SharedPerferenceUtil, so the watch-count request is
        // sent only while that stored time lies in the future.
        if (isVip()) {
            // 如果是vip 请求他  已经观看视频的次数
            requestVipAlreadyWatchNum();
        }

        // Tapping the hint itself dismisses it.
        record_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.alphaOut(record_hint);
            }
        });
    }

    /**
     * Latches after the first NoRecord event, so the hint fades in at most once per activity
     * instance, even after it has been hidden again.
     */
    boolean show = false;

    /**
     * Receives events only while registered through initSet; it runs on the main thread because it
     * animates a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(MinePageVideoFragment.NoRecord noRecord) {
        if (show) {
            return;
        }
        UiHelper.alphaIn(record_hint);
        show = true;
    }

    @Override
    public void initData() {
        // IM login is attempted only when MyApplication reports a logged-in user.
        if (MyApplication.getInstance().isIsLogin()) {
            //初始化Im
            CuckooLoginUtils.logIM();
        }
    }

    @Override
    protected void initSet() {
        // Paired with unregister in onDestroy; without it, onMsg and onLoginOutEvent receive no
        // events.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化底部 menu bar
     */
    private void initTabs() {
        // setup must run before any addTab; tab fragments are placed in R.id.realtabcontent.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }

        // Tabs follow MainTab declaration order. title and the getChildTabViewAt calls below
        // expect exactly five values (indices 0 to 4): more would overrun title, and fewer would
        // make the index 4 lookup return no view.
        MainTab[] tabs = MainTab.values();
        final int size = tabs.length;
        String title[] = {"首页", "关注", "", "私信", "我的"};
        for (int i = 0; i < size; i++) {
            MainTab mainTab = tabs[i];
            TabHost.TabSpec tab = mTabHost.newTabSpec(String.valueOf(mainTab.getResName()));
            View indicator = LayoutInflater.from(getApplicationContext()).inflate(
                    R.layout.tab_indicator, null);
            ImageView tabImg = indicator.findViewById(R.id.tab_img);
            TextView tabTv = indicator.findViewById(R.id.tv_wenzi);
            Drawable drawable = getResources().getDrawable(mainTab.getResIcon());

            tabTv.setText(title[i]);

            // Centre slot (index 2): the image gets a 30dp-wide layout with a 50px bottom margin
            // and is then hidden, and its title is empty, so the indicator shows neither; the
            // drawable is still set below.
            if (i == 2) {
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ConvertUtils.dp2px(30), ViewGroup.LayoutParams.WRAP_CONTENT);
                linearParams.setMargins(0, 0, 2, 50);
                tabImg.setLayoutParams(linearParams);
                tabImg.setVisibility(View.GONE);
            }

            tabImg.setImageDrawable(drawable);

            tab.setIndicator(indicator);
            // Each tab supplies an empty View as content; the page itself is the fragment class
            // given to addTab.
            tab.setContent(new TabHost.TabContentFactory() {
                @Override
                public View createTabContent(String tag) {
                    return new View(CuckooMainActivity.this);
                }
            });

            mTabHost.addTab(tab, mainTab.getClz(), null);
            // onTouch returns false, so this listener never consumes a touch and clicks still
            // reach the tab views.
            mTabHost.getTabWidget().getChildAt(i).setOnTouchListener(this);
        }


        // A click listener on a tab view replaces the one TabWidget installs, so this tap never
        // selects tab 2; instead it sets type to 1, starts the recording permission flow and hides
        // the hint.
        mTabHost.getTabWidget().getChildAt(2).setOnClickListener(
                v -> {
                    type = 1;
                    clickVideoRecordNew();
                    UiHelper.alphaOut(record_hint);
                });

        // Tab 0 is selected before the change listener is attached.
        mTabHost.setCurrentTab(0);
        mTabHost.setOnTabChangedListener(this);
        mTabHost.setNoTabChangedTag("2");
        // Tabs 0, 1, 3 and 4 also get their own listeners, which replace TabWidget's switching, so
        // each switches tabs itself and sets the background: transparent for tab 0, main_frg_bg
        // for the others.
        mTabHost.getTabWidget().getChildTabViewAt(0).setOnClickListener(
                v -> {
                    mTabHost.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mTabHost.setCurrentTab(0);
                });
        mTabHost.getTabWidget().getChildTabViewAt(1).setOnClickListener(
                v -> {
                    // A missing user model or an empty token sends the user to
                    // UseCodeLoginActivity and leaves the current tab unchanged; tabs 3 and 4
                    // repeat this check.
                    if (CuckooModelUtils.getUserInfoModel() == null ||
                            TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
                        Intent intent = new Intent(CuckooMainActivity.this, UseCodeLoginActivity.class);
                        startActivity(intent);
                    } else {
                        mTabHost.setCurrentTab(1);
                        mTabHost.setBackgroundColor(getResources().getColor(R.color.main_frg_bg));

                    }
                });

        mTabHost.getTabWidget().getChildTabViewAt(3).setOnClickListener(
                v -> {
                    if (CuckooModelUtils.getUserInfoModel() == null ||
                            TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
                        Intent intent = new Intent(CuckooMainActivity.this, UseCodeLoginActivity.class);
                        startActivity(intent);
                    } else {
                        mTabHost.setCurrentTab(3);
                        mTabHost.setBackgroundColor(getResources().getColor(R.color.main_frg_bg));

                    }
                });

        mTabHost.getTabWidget().getChildTabViewAt(4).setOnClickListener(
                v -> {
                    if (CuckooModelUtils.getUserInfoModel() == null ||
                            TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
                        Intent intent = new Intent(CuckooMainActivity.this, UseCodeLoginActivity.class);
                        startActivity(intent);
                    } else {
                        mTabHost.setCurrentTab(4);
                        mTabHost.setBackgroundColor(getResources().getColor(R.color.main_frg_bg));

                    }
                });
    }


    /**
     * 解析本地json 获取城市列表数据
     */
    private void initCityJsonData() {

        // Runs on the worker thread started in initView; only the already-read string is handed to
        // the UI thread.
        final String jsonData = new GetJsonDataUtil().getJson(this, "city.json");//读取city.json数据
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    // TypeToken keeps the generic List<CityBean> type, so Gson builds CityBean
                    // elements rather than generic maps.
                    List<CityBean> jsonList = gson.fromJson(jsonData, new TypeToken<List<CityBean>>() {
                    }.getType());
                    MyApplication.setCityBeans(jsonList);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestInitData() {
        // Only onSuccess is handled; when getResult returns null, MyApplication's init data and
        // the stored VIP number stay untouched.
        CuckooApiUtils.requestInit(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils resultUtils = new CuckooApiResultUtils();
                String res = resultUtils.getResult(response.body());
                if (res != null) {
                    InitBean model = InitBean.objectFromData(res);
                    // 保存VIP需要观看的视频次数
                    SharedPerferenceUtil.savevipNeedWatchvideoNumber(model.getVip_watch_video_number());

                    MyApplication.setInitBean(model);
                    // Listeners are notified after both the stored VIP number and the InitBean are
                    // updated, so they read fresh values.
                    EventBus.getDefault().post(new WaterVideoNumChangeEvent());

                    // force_update 1 shows a dialog that cannot be cancelled and has only a
                    // confirm button; any other value shows the same prompt with a cancel button.
                    // Both appear only when the server's android_version exceeds the installed
                    // versionCode: server 12 against installed 10 shows it, 10 against 10 does
                    // not.
                    if (model.getForce_update() == 1) {
                        // 需要强制更新
                        try {
                            PackageManager packageManager = CuckooMainActivity.this.getPackageManager();
                            // getPackageInfo can throw NameNotFoundException, which the catch
                            // below logs, so no prompt is shown.
                            PackageInfo packInfo = packageManager.getPackageInfo(CuckooMainActivity.this.getBaseContext().getPackageName(), 0);
                            int version = packInfo.versionCode;

                            if (model.getAndroid_version() > version) {
                                AlertDialog dialog = new AlertDialog.Builder(CuckooMainActivity.this)
                                        .setTitle("升级提示")
                                        .setMessage("有新的版本是否需要更新")
                                        //点击空白不消失
                                        .setCancelable(false)

                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // With an empty android_url, confirm only closes the
                                                // dialog; otherwise ACTION_VIEW hands the URL to
                                                // whatever app handles it.
                                                if (!TextUtils.isEmpty(model.getAndroid_url())) {
                                                    Uri url_ = Uri.parse(model.getAndroid_url());
                                                    Intent it = new Intent(Intent.ACTION_VIEW, url_);
                                                    CuckooMainActivity.this.startActivity(it);
                                                }
                                            }
                                        }).create();
                                dialog.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            PackageManager packageManager = CuckooMainActivity.this.getPackageManager();
                            PackageInfo packInfo = packageManager.getPackageInfo(CuckooMainActivity.this.getBaseContext().getPackageName(), 0);
                            int version = packInfo.versionCode;
                            if (model.getAndroid_version() > version) {
                                new AlertDialog.Builder(CuckooMainActivity.this)
                                        .setTitle("升级提示")
                                        .setMessage("有新的版本是否需要更新")
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (!TextUtils.isEmpty(model.getAndroid_url())) {
                                                    Uri url_ = Uri.parse(model.getAndroid_url());
                                                    Intent it = new Intent(Intent.ACTION_VIEW, url_);
                                                    CuckooMainActivity.this.startActivity(it);
                                                }
                                            }
                                        }).create().show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private void requestVipAlreadyWatchNum() {
        CuckooApiUtils.requestWatchVideoCount(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils resultUtils = new CuckooApiResultUtils();
                String res = resultUtils.getResult(response.body());
                if (res != null) {
                    // Parses the whole response body rather than res, because
                    // WatchVideoCountAddBean reaches the count through getData(); res serves only
                    // as the success check.
                    WatchVideoCountAddBean watchVideoCountAddBean = WatchVideoCountAddBean.objectFromData(response.body());
                    // The count is stored as a string, then WaterVideoNumChangeEvent tells
                    // listeners to reload it.
                    SharedPerferenceUtil.savevipWatchNumber(watchVideoCountAddBean.getData().getVipWatchVideoCount() + "");
                    EventBus.getDefault().post(new WaterVideoNumChangeEvent());
                }
            }
        });
    }

    /**
     * 请求定位、存储、电话状态权限，获得后开始定位
     */
    private void requestLocationPermissions() {
        // Uses request code 3; location starts either from this callback or from
        // onRequestPermissionsResult.
        PermissionUtils.checkAndRequestMorePermissions(this, LONCATION, 3, new PermissionUtils.PermissionRequestSuccessCallBack() {
            @Override
            public void onHasPermission() {
                MyApplication.getInstance().startlocation();
            }
        });
    }
    private void requestPermissions() {
        // Uses request code 2; this callback sends type 1 to the recorder and any other type to
        // the live settings screen, while onRequestPermissionsResult acts only on 1 and 2.
        PermissionUtils.checkAndRequestMorePermissions(this, PERMISSIONS, 2, new PermissionUtils.PermissionRequestSuccessCallBack() {
            @Override
            public void onHasPermission() {
                if (type == 1) {
                    Log.i("首页", "onHasPermission: ");
                    UIHelp.showVideoRecordActivity(CuckooMainActivity.this);
                } else {
                    Intent intent = new Intent(CuckooMainActivity.this, CuckooLivePushSettingActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Opens the gallery in single-select video mode. For the picked file, a full-screen thumbnail
     * is saved under a name taken from the current time in milliseconds, and both paths go to
     * PushShortVideoActivity as path and coverpath. If no thumbnail can be made, nothing opens.
     */
    private void onClickUploadVideo() {
        RxGalleryFinal
                .with(CuckooMainActivity.this)
                .radio()
                .video()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(imageRadioResultEvent.getResult().getOriginalPath(), MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
                        if (bitmap != null) {
                            File file = ImageUtil.getSaveFile(bitmap, System.currentTimeMillis() + "");
                            Intent it = new Intent(CuckooMainActivity.this, PushShortVideoActivity.class);
                            it.putExtra("path", imageRadioResultEvent.getResult().getOriginalPath());
                            it.putExtra("coverpath", file.getPath());
                            startActivity(it);
                        }
                    }
                })
                .openGallery();
    }

    @OnClick(R.id.iv_start_video)
    @Override
    public void onClick(View v) {
        // Reached through the ViewBinding's debounced listener on iv_start_video; the id check
        // ignores any other view.
        if (v.getId() == R.id.iv_start_video) {
            // An empty token counts as logged out and opens UseCodeLoginActivity instead of the
            // start dialog.
            if (!TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
                clickLiveVideo();
            } else {
                Intent intent = new Intent(CuckooMainActivity.this, UseCodeLoginActivity.class);
                startActivity(intent);
            }
        }
    }

    private void clickLiveVideo() {
        // The tapped button decides where a permission grant, direct or after the system dialog,
        // leads: live opens the live settings (2), video the recorder (1).
        MainStartRecodDialog mainStartRecodDialog = new MainStartRecodDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = v.getId() == R.id.click_live ? 2 : 1;
                clickVideoRecordNew();
            }
        });
        mainStartRecodDialog.show();
    }

    /**
     * 申请录制所需权限，获得后进入视频录制
     */
    private void clickVideoRecordNew() {
        // The centre tab and the start dialog both reach requestPermissions through here, after
        // setting type.
        requestPermissions();
    }

    /**
     * Shown when any recording permission is denied; the button opens this app's system details
     * page, addressed by a package URI built from getPackageName(), where permissions can be
     * granted by hand.
     */
    public void showPermissionSelect() {
        new AlertDialog.Builder(this)
                .setMessage("用户您好，我们需要您开启摄像头录音权限申请：\n请点击前往设置页面\n")
                .setPositiveButton("前往设置页面", (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                })
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(CuckooLoginOutEvent cuckooLoginOutEvent) {
        // On logout the view returns to tab 0 with a transparent background, matching a tap on tab
        // 0, since the other tabs need a login.
        mTabHost.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTabHost.setCurrentTab(0);
    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // exitTime starts at 0, so the first press always shows the toast. A second press 1500
            // ms later goes to the home screen; one 2500 ms later shows the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                // Launching the home category with NEW_TASK leaves the app without finishing this
                // activity.
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
            // Consumes the back key in both branches, so the default back handling does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initSet.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestUserInfo();

    }

    private void requestUserInfo() {
    }

    public void jumpvip() {
        // Switches straight to tab 1 with no login check and no background change, unlike a tap on
        // tab 1.
        mTabHost.setCurrentTab(1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //定位权限请求时直接开始定位并返回
        if (requestCode == 3) {
            MyApplication.getInstance().startlocation();
            return;
        }
        // Any denied entry in grantResults opens the settings prompt and stops. With all granted,
        // type picks the recorder (1) or live settings (2), and type 0 does nothing. Empty arrays
        // skip the loop and go straight to this choice.
        List<String> permissionResultList = new ArrayList<>();
        List<String> tempPermissionList = Arrays.asList(permissions);
        for (int i = 0; i < tempPermissionList.size(); i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                showPermissionSelect();
                return;
            }

        }

        if (type == 1) {
            UIHelp.showVideoRecordActivity(CuckooMainActivity.this);
        } else if (type == 2) {
            Intent intent = new Intent(CuckooMainActivity.this, CuckooLivePushSettingActivity.class);
            startActivity(intent);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


    }

    @Override
    public void onTabChanged(String tabId) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * 判断是否Vip
     */
    private boolean isVip() {
        // getVipTime holds a string of seconds; an empty or null value means not VIP.
        if (TextUtils.isEmpty(SharedPerferenceUtil.getVipTime())) {
            return false;
        }
        // Seconds become milliseconds before the comparison, so a stored 1000 becomes 1,000,000
        // ms, and VIP holds only while the current time is before that moment. A non-numeric
        // string makes parseLong throw NumberFormatException.
        if (System.currentTimeMillis() < Long.parseLong(SharedPerferenceUtil.getVipTime()) * 1000) {
            return true;
        } else {
            return false;
        }
    }
}
