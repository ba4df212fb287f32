package com.torvavex.douyin.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.torvavex.douyin.utils.ToastUtil;

import java.util.Map;

/**
 * App payment through Alipay: the SDK call runs off the main thread, its result is shown on it.
 */
public class AlipayService {

    private final Activity activity;

    public AlipayService(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param orderInfo the order string signed by the server ("pay_info")
     */
    public void payV2(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String status = result.get("resultStatus");
                        if ("9000".equals(status)) {
                            ToastUtil.showShortToast("支付成功");
                        } else if ("6001".equals(status)) {
                            ToastUtil.showShortToast("支付已取消");
                        } else {
                            ToastUtil.showShortToast("支付失败");
                        }
                    }
                });
            }
        }).start();
    }
}
