/*
 * Signs the cached user in to Tencent IM, and logs out by wiping local user state and restarting
 * the app at the main screen.
 */
package com.torvavex.douyin.utils;

import android.app.Activity;
import android.content.Intent;

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.login.userBean.UserInfoBean;
import com.torvavex.douyin.main.CuckooMainActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

public class CuckooLoginUtils {
    public static void logIM() {
        UserInfoBean userInfo = CuckooModelUtils.getUserInfoModel();
        // The IM identity is the uid prefixed with "bugu_", signed in with the user's stored sig;
        // a failure only shows a toast.
        TIMManager.getInstance().login("bugu_"+ userInfo.getUid(),userInfo.getSig(), new TIMCallBack() {
            @Override
            public void onError(int code, String s) {
                ToastUtil.showLongToast("登录IM失败 error:" + s);
            }

            @Override
            public void onSuccess() {
                com.blankj.utilcode.util.LogUtils.d("登錄騰訊雲IM成功！");
            }
        });
    }

    //退出登录
    public static void loginOut(Activity activity){
        //本地删除用户数据
        CuckooModelUtils.deleteUserInfoModel();
        MyApplication.getInstance().setIsLogin(false);
        //退出登录时 清空本地的tonken
        SharedPerferenceUtil.saveToken("");
        // 退出登录时，本地搜索记录数据 清空
        SharedPerferenceUtil.saveSearchRecord("");
        Intent starter = new Intent(activity, CuckooMainActivity.class);
        // Clearing the task drops every activity on the back stack, so the main screen starts
        // fresh with no logged-in pages behind it.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(starter);
        activity.finish();
    }
}
