/*
 * Sends the profile form to the server. The uid, nickname, birthday and sex are posted as JSON
 * together with the token saved at login. On success the local user record is updated from the
 * reply and the view is asked to open the main page. On failure only the server's error message is
 * shown as a long toast.
 */
package com.torvavex.douyin.login.userDetailComplete.presenter;

import com.torvavex.douyin.base.BasePresenter;
import com.torvavex.douyin.base.ReqCallBack;
import com.torvavex.douyin.db.DBManager;
import com.torvavex.douyin.login.userBean.UserInfoBean;
import com.torvavex.douyin.login.userDetailComplete.view.UserDetailCompleteView;
import com.torvavex.douyin.utils.OkGoUtils;
import com.torvavex.douyin.utils.SharedPerferenceUtil;
import com.torvavex.douyin.utils.ToastUtil;

import java.util.HashMap;

public class UserDetailCompletePresenter extends BasePresenter<UserDetailCompleteView>{

    /**
     * The view given to the constructor; the success callback calls openMainPage on it.
     */
    UserDetailCompleteView mLoginView ;
    public UserDetailCompletePresenter(UserDetailCompleteView loginView) {
        mLoginView = loginView ;
    }

    /**
     * 发送用户信息
     */
    public void edit_userinfo(String uid,String headpic,String nickname,String birthday,String sex){
        HashMap<String,Object> params=new HashMap<>();
        params.put("uid",uid);
        // The value sent under "headpic" is a fixed empty string; the headpic argument does not
        // reach the request.
        params.put("headpic","");
        params.put("nickname",nickname);
        params.put("birthday",birthday);
        params.put("sex",sex);
        // Reads the token stored by UsePassLoginPresenter after a successful login. If no login
        // has stored one, the request goes out with whatever getToken returns.
        params.put("token", SharedPerferenceUtil.getToken());

        OkGoUtils.postByJson("https://video.server.example/api/login/edit_userinfo", this, params, UserInfoBean.class,
                new ReqCallBack<UserInfoBean>() {
                    @Override
                    public void onReqSuccess(UserInfoBean result) {
                        // Updates the user record that was created at login, rather than creating
                        // a new one.
                        DBManager.updateUser(result);
                        //打开首页
                        mLoginView.openMainPage();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        ToastUtil.showLongToast(errorMsg);
                    }
                });
    }

}
