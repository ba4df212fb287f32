/*
 * Starts app screens through explicit Intents: music selection for a result, video recording,
 * login, profile and settings.
 */
package com.torvavex.douyin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.login.useCodeLogin.view.UseCodeLoginActivity;
import com.torvavex.douyin.main.mine.view.ProfileActivity;
import com.torvavex.douyin.main.record.view.SelectMusicActivity;
import com.torvavex.douyin.ui.CuckooSettingActivity;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordNewActivity;

public class UIHelp {

    /**
     * 音乐列表
     * @param context
     * @param requestCode
     */
    public static void showSelectMusicDialog(Activity context,int requestCode){
        Intent intent=new Intent(context, SelectMusicActivity.class);
        // The chosen music comes back to the caller's onActivityResult under this requestCode.
        context.startActivityForResult(intent,requestCode);
    }

    public static void showVideoRecordActivity(Context context) {
        Intent intent = new Intent(context, TCVideoRecordNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * 登录
     */
    public static void showLoginActivity(){
        Intent intent = new Intent(MyApplication.getAppContext(), UseCodeLoginActivity.class);
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK; this
        // lets OkGoUtils open login from network callbacks that hold no activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getAppContext().startActivity(intent);
    }


    /**
     * 个人主页
     * @param context
     */
    public static void showProfileActivity(Context context) {
        Intent intent = new Intent(context, ProfileActivity.class);
        context.startActivity(intent);
    }


    /**
     * 设置
     * @param context
     */
    public static void showSettingActivity(Context context) {
        Intent intent = new Intent(context, CuckooSettingActivity.class);
        context.startActivity(intent);
    }
}
