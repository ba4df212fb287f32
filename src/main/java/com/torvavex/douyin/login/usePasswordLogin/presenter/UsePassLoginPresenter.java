/*
 * Logs in with a phone number and password. The two values are sent as a JSON POST to the login
 * endpoint and parsed into a UserInfoBean. On success the returned token is saved, a local user
 * record is created, the shared user model is updated, and the view is told to open the main page.
 * On failure the server's error text is shown as a long toast, and the view is not notified.
 */
package com.torvavex.douyin.login.usePasswordLogin.presenter;

import com.torvavex.douyin.base.BasePresenter;
import com.torvavex.douyin.base.ReqCallBack;
import com.torvavex.douyin.db.DBManager;
import com.torvavex.douyin.login.usePasswordLogin.view.UsePassLoginView;
import com.torvavex.douyin.login.userBean.UserInfoBean;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.OkGoUtils;
import com.torvavex.douyin.utils.SharedPerferenceUtil;
import com.torvavex.douyin.utils.ToastUtil;

import java.util.HashMap;

public class UsePassLoginPresenter extends BasePresenter<UsePassLoginView>{

    /**
     * The view passed to the constructor; the success callback uses it to move on to the main
     * page.
     */
    UsePassLoginView mLoginView ;
    public UsePassLoginPresenter(UsePassLoginView loginView) {
        mLoginView = loginView ;
    }

    /**
     * 发送用户名密码登录
     */
    public void checkPassword(String tel,String pass){
        // The keys "tel" and "password" are the field names sent in the JSON body; the values go
        // as typed, with no trimming or checks here.
        HashMap<String,Object> params=new HashMap<>();
        params.put("tel",tel);
        params.put("password",pass);

        OkGoUtils.postByJson("https://video.server.example/api/login/pass_login", this, params, UserInfoBean.class,
                new ReqCallBack<UserInfoBean>() {
                    @Override
                    public void onReqSuccess(UserInfoBean result) {

                        // Storage runs before openMainPage, so the screen that follows already
                        // finds the token, the database record and the updated model in place.
                        SharedPerferenceUtil.saveToken(result.getToken());
                        DBManager.createUser(result);
                        CuckooModelUtils.updateUserInfoModel(result);
                        mLoginView.openMainPage();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        ToastUtil.showLongToast(errorMsg);
                    }
                });
    }

}
