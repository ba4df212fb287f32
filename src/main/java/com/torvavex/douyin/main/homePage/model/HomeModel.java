/*
 * Sends the home-page network requests: the recommended list, the nearby list, and adding or
 * removing a like. It reports each outcome to a presenter callback. Every method returns at once,
 * and results arrive later on the request callbacks, which call the matching success or failure
 * method of the presenter passed in. Every failure path except the recommended list's null-result
 * case also shows a long toast before the presenter is told.
 */
package com.torvavex.douyin.main.homePage.model;

import com.alibaba.fastjson.JSON;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.EmptyBean;
import com.torvavex.douyin.base.ReqCallBack;
import com.torvavex.douyin.main.homePage.bean.VideoList;
import com.torvavex.douyin.main.homePage.presenter.LikeVideoPre;
import com.torvavex.douyin.main.homePage.presenter.NearbyPagePre;
import com.torvavex.douyin.main.homePage.presenter.RecommendPagePre;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.OkGoUtils;
import com.torvavex.douyin.utils.SharedPerferenceUtil;
import com.torvavex.douyin.utils.ToastUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

/**
 * 首页业务管理
 */
public class HomeModel {

    //获取首页推荐列表
    public void getHomeVideoList(int page, final RecommendPagePre iHomePre) {
        // The recommended list takes its token from the user-info model. The like requests read it
        // from SharedPerferenceUtil, and the nearby request sends none.
        CuckooApiUtils.requestGetVideoList(page, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // getResult turns the raw body into the string that fastjson parses below.
                String res = new CuckooApiResultUtils<>().getResult(response.body());
                // A null result has already been handled by the result helper; iHomePre is told
                // it failed.
                if (res != null) {
                    //视频列表
                    VideoList videos = JSON.parseObject(res, VideoList.class);
                    //传递到外界
                    iHomePre.onHomeSuccess(videos);
                } else {
                    // The view gets this fixed message here, not any text from the server.
                    iHomePre.onHomeFailed("数据错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Errors show a toast and are passed on to onHomeFailed.
                super.onError(response);
                // super.onError runs first, so the base callback's own handling happens before the
                // toast.
                ToastUtil.showLongToast(response.message());
                iHomePre.onHomeFailed(response.message());
            }
        });
    }

    //增加点赞
    public void addLike(String vid, final LikeVideoPre likeVideoPre) {
        // vid and token are the only two fields in the JSON body; delLike builds the same pair.
        HashMap<String, Object> params = new HashMap<>();
        params.put("vid", vid);
        params.put("token", SharedPerferenceUtil.getToken());

        // The result type is EmptyBean, so a success carries no data and only the outcome is
        // reported.
        OkGoUtils.<EmptyBean>postByJson("https://video.host.example/api/like/add", this,
                params, EmptyBean.class, new ReqCallBack<EmptyBean>() {

                    @Override
                    public void onReqSuccess(EmptyBean result) {
                        likeVideoPre.onChangeLikeSuccess();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {

                        ToastUtil.showLongToast(errorMsg);
                        likeVideoPre.onChangeLikeFailed(errorMsg);
                    }
                });
    }


    //移除点赞
    public void delLike(String vid, final LikeVideoPre likeVideoPre) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("vid", vid);
        params.put("token", SharedPerferenceUtil.getToken());

        // The request has the same shape as addLike but goes to the del path. Both report through
        // onChangeLikeSuccess, so the callback alone does not say whether a like was added or
        // removed.
        OkGoUtils.<EmptyBean>postByJson("https://video.host.example/api/like/del", this,
                params, EmptyBean.class, new ReqCallBack<EmptyBean>() {

                    @Override
                    public void onReqSuccess(EmptyBean result) {

                        likeVideoPre.onChangeLikeSuccess();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {

                        ToastUtil.showLongToast(errorMsg);
                        likeVideoPre.onChangeLikeFailed(errorMsg);
                    }
                });
    }

    //获取附近视频
    public void getNearbyList(int page, String lng, String lat, final NearbyPagePre nearbyPagePre) {
        // page goes in as a number, while lng and lat stay the strings passed in; no token is
        // included.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("lng", lng);
        params.put("lat", lat);
        // OkGoUtils parses the body straight into VideoList, whereas getHomeVideoList parses its
        // result itself with fastjson.
        OkGoUtils.<VideoList>postByJson("https://video.host.example/api/video/nearby", this,
                params, VideoList.class, new ReqCallBack<VideoList>() {
                    @Override
                    public void onReqSuccess(VideoList result) {
                        nearbyPagePre.onNearbySuccess(result);
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {

                        // Failure shows a toast and is passed on to onNearbyFailed.
                        ToastUtil.showLongToast(errorMsg);
                        nearbyPagePre.onNearbyFailed(errorMsg);
                    }
                });
    }

}
