/*
 * Handles the SMS-code and third-party login paths for a UseCodeLoginView, plus the IM login step
 * they share. Code requests post JSON through OkGoUtils. Code checking and third-party login send
 * GET requests that carry the stored longitude and latitude. They unwrap the reply with
 * CuckooApiResultUtils and parse it into a UserInfoBean. Every successful login reaches doLoginIM,
 * sometimes after an invitation code is bound first. doLoginIM saves the VIP time and invite
 * state, fetches an IM signature and logs in to the Tencent IM SDK. Only after that does it store
 * the token and user and open the main page.
 */
package com.torvavex.douyin.login.useCodeLogin.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.BasePresenter;
import com.torvavex.douyin.base.ReqCallBack;
import com.torvavex.douyin.db.DBManager;
import com.torvavex.douyin.dialog.CuckooDialogHelp;
import com.torvavex.douyin.login.useCodeLogin.model.GetSendCodeModel;
import com.torvavex.douyin.login.useCodeLogin.view.UseCodeLoginView;
import com.torvavex.douyin.login.userBean.UserInfoBean;
import com.torvavex.douyin.model.CuckooGetQSign;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.OkGoUtils;
import com.torvavex.douyin.utils.SharedPerferenceUtil;
import com.torvavex.douyin.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.util.HashMap;

public class UseCodeLoginPresenter extends BasePresenter<UseCodeLoginView> {
    /**
     * Package-private; doLoginIM uses it to open the main page once IM login succeeds.
     */
    UseCodeLoginView mLoginView;

    public UseCodeLoginPresenter(UseCodeLoginView loginView) {
        mLoginView = loginView;
    }

    public void getSendCode(String telNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tel", telNo);
        OkGoUtils.postByJson("https://app-api.example/api/login/send_code", this, params, GetSendCodeModel.class, new ReqCallBack<GetSendCodeModel>() {
            @Override
            public void onReqSuccess(GetSendCodeModel result) {

            }

            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.showLongToast(errorMsg);
            }
        });
    }

    /**
     * Works like getSendCode but asks for a payment-password code and also sends the session
     * token; the reply body is ignored.
     */
    public void getSendPayPasswordCode(String token,String telNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tel", telNo);
        params.put("token", token);
        OkGoUtils.postByJson("https://app-api.example/api/login/send_code_pay_pass", this, params, GetSendCodeModel.class, new ReqCallBack<GetSendCodeModel>() {
            @Override
            public void onReqSuccess(GetSendCodeModel result) {

            }

            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.showLongToast(errorMsg);
            }
        });
    }

    public void otherLogin(String openId,String inviteCode) {
        HttpParams params = new HttpParams();
        params.put("open_id", openId);
        params.put("longitude", MyApplication.getInstance().lng);
        params.put("latitude", MyApplication.getInstance().lat);
        OkGo.<String>get("https://app-api.example/api/login/other_login")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = new CuckooApiResultUtils<>().getResult(response.body());
                        // Null means CuckooApiResultUtils rejected the reply; the wait dialog is
                        // hidden so the screen does not stay blocked, and no message is shown
                        // here.
                        if (result != null) {
                            UserInfoBean userInfoBean = JSON.parseObject(result, UserInfoBean.class);
                            doLoginIM(userInfoBean);
                        } else {
                            CuckooDialogHelp.hideWaitDialog();
                        }
                    }
                });

    }

    public void checkSendCode(String tel, String code, String invitecode) {
        HttpParams params = new HttpParams();
        params.put("tel", tel);
        params.put("code", code);
        params.put("longitude", MyApplication.getInstance().lng);
        params.put("latitude", MyApplication.getInstance().lat);
        OkGo.<String>get("https://app-api.example/api/login/check_code")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = new CuckooApiResultUtils<>().getResult(response.body());
                        if (result != null) {
                            UserInfoBean userInfoBean = JSON.parseObject(result, UserInfoBean.class);
                            // A null or empty invite code goes straight to IM login. Otherwise the
                            // invitation is bound first, and IM login follows only if that call
                            // succeeds.
                            if (TextUtils.isEmpty(invitecode)) {
                                doLoginIM(userInfoBean);
                            } else {
                                setUserInvitation(invitecode, userInfoBean);
                            }
                        } else {
                            CuckooDialogHelp.hideWaitDialog();
                        }
                    }
                });
    }

    private void setUserInvitation(String invitecode, UserInfoBean userInfoBean) {
        // Uses the token from the login result just parsed, because nothing has been saved locally
        // yet at this point.
        CuckooApiUtils.setUserInvitation(userInfoBean.getToken(), invitecode, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The raw body is parsed as UserInfoBean only to read status and msg; only the
                // string "200" counts as success.
                UserInfoBean baseModel = JSON.parseObject(response.body(), UserInfoBean.class);
                if (baseModel.getStatus().equals("200")) {
                    // Marks the invite as done before continuing, though doLoginIM then writes the
                    // invite value again from invitation1.
                    SharedPerferenceUtil.saveInvite("1");
                    doLoginIM(userInfoBean);
                } else {
                    CuckooDialogHelp.hideWaitDialog();
                    ToastUtil.showShortToast(baseModel.getMsg());
                }
            }
        });
    }

    public void doLoginIM(final UserInfoBean result) {
        // Stores the VIP time as a string, for example 0 becomes "0".
        SharedPerferenceUtil.saveVipTime(String.valueOf(result.getVip_time()));
        SharedPerferenceUtil.saveVideoRecord("");
        // An invitation1 of 0 is stored as "1"; any other value is stored as its own digits, so 5
        // is stored as "5".
        if (result.getInvitation1() == 0) {
            SharedPerferenceUtil.saveInvite("1");
        } else {
            SharedPerferenceUtil.saveInvite(String.valueOf(result.getInvitation1()));
        }
        // The IM signature is requested with the new token. If the reply unwraps to null, no
        // further login step runs.
        CuckooApiUtils.requestGetIMSign(result.getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = new CuckooApiResultUtils<>().getResult(response.body());
                if (data != null) {
                    final CuckooGetQSign model = JSON.parseObject(data, CuckooGetQSign.class);
                    // The IM identity is the uid with the prefix "bugu_", so uid 42 logs in as
                    // "bugu_42".
                    TIMManager.getInstance().login("bugu_" + result.getUid(), model.getSig(), new TIMCallBack() {
                        @Override
                        public void onError(int errorCode, String errorDesc) {
                            // Only a toast is shown; the token and user are not saved and no page
                            // is opened.
                            ToastUtil.showLongToast("登录IM失败 error:" + errorDesc);
                        }

                        @Override
                        public void onSuccess() {
                            // The token, signature and user are stored only after IM login
                            // succeeds, so the saved user holds the signature it logged in with.
                            SharedPerferenceUtil.saveToken(result.getToken());
                            result.setSig(model.getSig());
                            DBManager.updateUser(result);
                            CuckooModelUtils.updateUserInfoModel(result);
                            // Registered and new users both go to the main page.
                            if (result.getIsregister().equals("1")) {
                                mLoginView.openMainPage();
                            } else {
                                mLoginView.openMainPage();
                            }

                        }
                    });

                }
            }
        });
    }
}
