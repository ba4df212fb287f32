/*
 * Wraps OkGo requests for the app's API and for file downloads. The two POST helpers differ only
 * in how parameters are sent, as form fields or as a JSON body. Both decode the same envelope of
 * status, msg and data, send a not-logged-in status to the login screen, and pass success or
 * failure to the caller's ReqCallBack. Each request carries a tag, so OkGo can cancel requests by
 * tag.
 */
package com.torvavex.douyin.utils;

import com.torvavex.douyin.base.BaseModel;
import com.torvavex.douyin.base.DownloadFileCallBack;
import com.torvavex.douyin.base.ReqCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class OkGoUtils {
    /**
     * 表单提交
     *
     * @param url
     * @param tag
     * @param params
     */
    public static <T> void post(String url, Object tag, HashMap<String, String> params, final Class<T> clazz, final ReqCallBack<T> callBack) {
        // The try covers only building and enqueueing the request; callbacks run later, so
        // exceptions thrown inside them never reach this catch.
        try {
            PostRequest postRequest=OkGo.<String>post(url)
                    .tag(tag)
                    .params(params);
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    BaseModel result = GsonUtil.GsonToBean(response.body(), BaseModel.class);
                    // Status "101" opens the login screen and returns without calling the
                    // callback, so the caller gets neither success nor failure.
                    if (result.getStatus().equals("101")) {//未登录
                        UIHelp.showLoginActivity();
                        return;
                    } else if (result.getStatus().equals("200")||
                            result.getStatus().equals("201")) {
                        // result.getData() is serialized back to JSON and parsed again into clazz,
                        // so the caller receives a typed object for status "200" or "201".
                        T res = GsonUtil.GsonToBean(GsonUtil.GsonString(result.getData()), clazz);
                        callBack.onReqSuccess(res);
                    } else {
                        // Any other status, such as "500", passes the server's msg on as the
                        // failure text.
                        callBack.onReqFailed(result.getMsg());
                    }
                }


                @Override
                public void onError(Response<String> response) {
                    // Network and HTTP failures give a fixed message, not details from the
                    // response.
                    callBack.onReqFailed("通信失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onReqFailed("通信失败");
        }
    }


    /**
     * JSON提交
     *
     * @param url
     * @param tag
     * @param params
     */
    public static <T> void postByJson(String url, Object tag, HashMap<String, Object> params, final Class<T> clazz, final ReqCallBack<T> callBack) {
        try {
            // The org.json object is built from the map entries and sent as the raw JSON request
            // body.
            JSONObject jsonObject = new JSONObject(params);
            PostRequest postRequest=OkGo.<String>post(url)
                    .tag(tag)
                    .upJson(jsonObject);
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    BaseModel result = GsonUtil.GsonToBean(response.body(), BaseModel.class);
                    if (result.getStatus().equals("101")) {//未登录
                        UIHelp.showLoginActivity();
                        return;
                    } else if (result.getStatus().equals("200")||
                            result.getStatus().equals("201")) {
                        T res = GsonUtil.GsonToBean(GsonUtil.GsonString(result.getData()), clazz);
                        callBack.onReqSuccess(res);
                    } else {
                        callBack.onReqFailed(result.getMsg());
                    }
                }
                @Override
                public void onError(Response<String> response) {
                    callBack.onReqFailed("通信失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onReqFailed("通信失败");
        }
    }

    /**
     * 下载音乐
     * @param url
     * @param tag
     */
    public static void downloadFile(String url, String id,Object tag, final DownloadFileCallBack callBack) {
        FileUtil fileUtil=new FileUtil();
        // The file is saved in the directory FileUtil creates for "bugudouyin/" and named id plus
        // ".mp3", so id "42" gives "42.mp3" and a repeated id reuses that name.
        OkGo.<File>get(url)
                .tag(tag)
                .execute(new FileCallback(fileUtil.createDir("bugudouyin/").getPath(), id + ".mp3") {
                    @Override
                    public void onSuccess(Response<File> response) {
                        LogUtils.d("=======>", "下载成功。path：" + response.body().getPath());
                        callBack.onSuccess(response.body().getPath());
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // Unlike the POST helpers, this passes the response's own message text to
                        // the caller.
                        callBack.onError(response.message());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        System.out.println(progress);
                        callBack.downloadProgress(progress);
                    }
                });
    }
}
