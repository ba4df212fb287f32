/*
 * Parses a JSON response envelope, checks its status and then either returns the payload or reacts
 * to the failure on the UI. Status 101 opens the login screen when the first flag is set. Status
 * 200 or 201 yields the data. Any other status shows the envelope's message in a long toast, but
 * only when the second flag is set. Both non-success paths return null.
 */
package com.torvavex.douyin.api;

import com.alibaba.fastjson.JSON;
import com.torvavex.douyin.base.BaseModel;
import com.torvavex.douyin.model.CuckooRequestBase;
import com.torvavex.douyin.utils.CuckooStringUtils;
import com.torvavex.douyin.utils.GsonUtil;
import com.torvavex.douyin.utils.ToastUtil;
import com.torvavex.douyin.utils.UIHelp;

public class CuckooApiResultUtils<T> {
    private CuckooRequestBase requestBase;

    private boolean isHandle101Error = true;
    private boolean isHandle200Or201Error = true;

    /**
     * Re-serializes the envelope's data to JSON and parses that text into tClass, so the payload
     * can be any JSON shape the Gson helper can map.
     */
    public T getResult(String result, Class<T> tClass) {

        BaseModel baseModel = GsonUtil.GsonToBean(result, BaseModel.class);
        if (baseModel.getStatus().equals("101")) {
            if (isHandle101Error) {
                UIHelp.showLoginActivity();
            }
        } else if (baseModel.getStatus().equals("200") || baseModel.getStatus().equals("201")) {
            return GsonUtil.GsonToBean(GsonUtil.GsonString(baseModel.getData()), tClass);
        } else {
            if (isHandle200Or201Error) {
                ToastUtil.showLongToast(baseModel.getMsg());
            }
        }
        return null;
    }


    public String getResult(String result) {

        // Overwritten on each call, so getRequestBase reflects only the latest parse by this
        // overload; the typed overload never sets it.
        requestBase = JSON.parseObject(result, CuckooRequestBase.class);

        int status = CuckooStringUtils.toInt(requestBase.getStatus());
        if (status == 101) {
            if (isHandle101Error) {
                UIHelp.showLoginActivity();
            }
        } else if (status == 200 || status == 201) {
            return requestBase.getData();
        } else {
            if (isHandle200Or201Error) {
                ToastUtil.showLongToast(requestBase.getMsg());
            }
        }
        return null;
    }

    public CuckooRequestBase getRequestBase() {
        return requestBase;
    }
}
