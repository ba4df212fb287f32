/*
 * Places a payment order with the server for the current user's token and opens the returned
 * payment, either as a page in the system browser or through Alipay.
 */
package com.torvavex.douyin.utils;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvavex.douyin.alipay.AlipayService;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class CuckooPayUtils {
    public static void openPay(Activity context, String ptId, String crId) {
        CuckooApiUtils.requestPay(CuckooModelUtils.getUserInfoModel().getToken(), ptId, crId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = new CuckooApiResultUtils<String>().getResult(response.body());
                // With a null result nothing is opened and no message is shown here.
                if (res != null) {
                    JSONObject data = JSON.parseObject(res);
                    // An is_wap value of 1 takes precedence and pay_info is opened as a web
                    // address. Otherwise only type 1 starts Alipay with pay_info as the order
                    // string, and any other type does nothing.
                    if (data.getIntValue("is_wap") == 1) {
                        CuckooUtils.openSystemWeb(context, data.getString("pay_info"));
                    } else {
                        if (data.getIntValue("type") == 1) {
                            // 呼起支付宝支付
                            AlipayService alipayService = new AlipayService(context);
                            alipayService.payV2(data.getString("pay_info"));
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.showLongToast("下单失败！");
            }
        });
    }
}
