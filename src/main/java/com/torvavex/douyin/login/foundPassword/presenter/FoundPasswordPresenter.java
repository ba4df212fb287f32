/*
 * Sends the two requests of the password-reset flow for a FoundPasswordView. One asks the server
 * to text a code to a phone number; the other submits the number, the code and the new password.
 * Both post JSON through OkGoUtils with this presenter as the request tag, and any failure is
 * shown as a long toast. Only the reset call acts on success: it stores the returned user in the
 * local database, then tells the view.
 */
package com.torvavex.douyin.login.foundPassword.presenter;

import com.torvavex.douyin.base.BasePresenter;
import com.torvavex.douyin.base.ReqCallBack;
import com.torvavex.douyin.db.DBManager;
import com.torvavex.douyin.login.foundPassword.view.FoundPasswordView;
import com.torvavex.douyin.login.useCodeLogin.model.GetSendCodeModel;
import com.torvavex.douyin.login.userBean.UserInfoBean;
import com.torvavex.douyin.utils.OkGoUtils;
import com.torvavex.douyin.utils.ToastUtil;

import java.util.HashMap;

public class FoundPasswordPresenter extends BasePresenter<FoundPasswordView> {

    private final FoundPasswordView foundPasswordView;

    public FoundPasswordPresenter(FoundPasswordView foundPasswordView) {
        this.foundPasswordView = foundPasswordView;
    }

    public void getSendCode(String telNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tel", telNo);
        // The success body is ignored; the caller starts the resend countdown itself, before any
        // reply arrives.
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

    public void checkSendCodePass(String tel, String code, String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tel", tel);
        params.put("code", code);
        params.put("password", password);
        OkGoUtils.postByJson("https://app-api.example/api/login/check_code_pass", this, params, UserInfoBean.class, new ReqCallBack<UserInfoBean>() {
            @Override
            public void onReqSuccess(UserInfoBean result) {
                // The returned user is written to the local database first, and only then is the
                // view told the change succeeded.
                DBManager.updateUser(result);
                foundPasswordView.changePassWordSuccess();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.showLongToast(errorMsg);
            }
        });
    }
}
