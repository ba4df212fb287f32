/*
 * Sends the mine page's two profile requests and hands their outcomes back through presenter
 * callback interfaces. getUserInfo posts the stored token and passes the parsed MinePageBean to
 * UserInfoPre. saveProfile adds the token to the caller's map, sends it as GET query parameters,
 * unwraps the reply with CuckooApiResultUtils and parses it into a UserInfoBean for
 * SaveProfilePre. Both methods return at once, and results arrive later in the callbacks.
 */
package com.torvavex.douyin.main.mine.model;

import com.alibaba.fastjson.JSON;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.base.ReqCallBack;
import com.torvavex.douyin.login.userBean.UserInfoBean;
import com.torvavex.douyin.main.mine.bean.MinePageBean;
import com.torvavex.douyin.main.mine.presenter.SaveProfilePre;
import com.torvavex.douyin.main.mine.presenter.UserInfoPre;
import com.torvavex.douyin.utils.OkGoUtils;
import com.torvavex.douyin.utils.SharedPerferenceUtil;
import com.torvavex.douyin.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class MinePageModel {

    public void getUserInfo(final UserInfoPre pre) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", SharedPerferenceUtil.getToken());
        // The request carries only the token from shared preferences. OkGoUtils routes the reply
        // to one of the two callbacks below, typed as MinePageBean.
        OkGoUtils.postByJson("https://video.example/api/user/info", this, params, MinePageBean.class, new ReqCallBack<MinePageBean>() {
            @Override
            public void onReqSuccess(MinePageBean result) {
                pre.onGetUserInfoSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // Failure only shows a toast. The presenter is not called, so
                // UserInfoPre.onGetUserInfoFailed is not reached from this path.
                ToastUtil.showLongToast(errorMsg);
            }
        });
    }

    public void saveProfile(final SaveProfilePre saveProfilePre, HashMap<String, String> data) {
        // Changes the caller's map: the token is added next to the edited fields and stays in the
        // map after the call.
        data.put("token",SharedPerferenceUtil.getToken());
        OkGo.<String>get("https://video.example/api/user/edit")
                .params(data)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        CuckooApiResultUtils cuckooApiResultUtils = new CuckooApiResultUtils();
                        String res = cuckooApiResultUtils.getResult(response.body());
                        // A null result from getResult takes the same failure callback as a
                        // network error, but without the toast.
                        if (res != null) {
                            UserInfoBean userInfoBean = JSON.parseObject(res, UserInfoBean.class);
                            saveProfilePre.onSaveProfileSuccess(userInfoBean);
                        } else {
                            saveProfilePre.onSaveProfileFailed();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtil.showLongToast("通信失败");
                        saveProfilePre.onSaveProfileFailed();
                    }
                });
    }
}
