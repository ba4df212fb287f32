/*
 * Sits between the mine views and MinePageModel. Each view call is forwarded to the model with the
 * presenter itself as the callback, and each model callback is passed straight on to the view.
 * Each constructor sets only one of the two view interfaces. An instance built for the page view
 * serves getUserInfo, and one built for the save view serves saveProfile.
 */
package com.torvavex.douyin.main.mine.presenter;

import com.torvavex.douyin.login.userBean.UserInfoBean;
import com.torvavex.douyin.main.mine.bean.MinePageBean;
import com.torvavex.douyin.main.mine.model.MinePageModel;
import com.torvavex.douyin.main.mine.view.MinePageViewInterface;
import com.torvavex.douyin.main.mine.view.SaveProfileViewInterface;

import java.util.HashMap;

public class MinePagePresenter implements UserInfoPre , SaveProfilePre{

    private MinePageModel model;
    private MinePageViewInterface minePageViewInterface;
    private SaveProfileViewInterface saveProfileViewInterface;

    public MinePagePresenter(MinePageViewInterface minePageViewInterface) {
        this.minePageViewInterface = minePageViewInterface;
        model = new MinePageModel();
    }

    public MinePagePresenter(SaveProfileViewInterface saveProfileViewInterface) {
        this.saveProfileViewInterface = saveProfileViewInterface;
        model = new MinePageModel();
    }

    public void getUserInfo() {
        model.getUserInfo(this);
    }

    public void saveProfile(HashMap<String, String> params) {
        // The map is passed on as is, and the model adds the token to this same map.
        model.saveProfile(this, params);

    }

    @Override
    public void onGetUserInfoSuccess(MinePageBean result) {
        minePageViewInterface.onGetUserInfoSuccess(result);
    }

    @Override
    public void onGetUserInfoFailed() {
        minePageViewInterface.onGetUserInfoFailed();
    }

    @Override
    public void onSaveProfileSuccess(UserInfoBean result) {
        saveProfileViewInterface.onSaveProfileSuccess(result);
    }

    @Override
    public void onSaveProfileFailed() {
        saveProfileViewInterface.onSaveProfileFailed();
    }
}
