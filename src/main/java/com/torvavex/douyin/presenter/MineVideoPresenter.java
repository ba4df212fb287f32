/*
 * Fetches one page of a user's liked videos or posted videos from the server and relays the
 * outcome to the view given in the constructor. The two three-argument public methods pass the
 * presenter itself as the MineVideoPre receiver, so results come back through its onGet...
 * methods, which forward them to minePageViewInterface. Each request picks its endpoint by
 * comparing the requested uid with the logged-in user's uid. A null uid sends nothing and triggers
 * no callback, so the view hears nothing in that case.
 */
package com.torvavex.douyin.presenter;

import android.util.Log;

import com.torvavex.douyin.base.ReqCallBack;
import com.torvavex.douyin.main.homePage.bean.VideoList;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.OkGoUtils;
import com.torvavex.douyin.utils.SharedPerferenceUtil;
import com.torvavex.douyin.utils.ToastUtil;

import java.util.HashMap;

public class MineVideoPresenter implements MineVideoPre {

    private MineVideoInterface minePageViewInterface;

    public MineVideoPresenter(MineVideoInterface minePageViewInterface) {
        this.minePageViewInterface = minePageViewInterface;
    }


    /**
     * Uses this presenter as the receiver, so the result reaches minePageViewInterface through
     * onGetLikeVideoListSuccess or onGetLikeVideoListFailed below.
     */
    public void getLikeVideoList(String toUserId, int page) {
        getLikeVideoList(this, toUserId, page);
    }

    public void getOwenVideoList(String toUserId, int page) {
        getOwenVideoList(this, toUserId, page);
    }

    @Override
    public void onGetLikeVideoListSuccess(VideoList result) {
        minePageViewInterface.onGetLikeVideoListSuccess(result);
    }

    @Override
    public void onGetLikeVideoListFailed() {
        minePageViewInterface.onGetLikeVideoListFailed();
    }

    @Override
    public void onGetOwenVideoListSuccess(VideoList result) {
        minePageViewInterface.onGetOwenVideoListSuccess(result);
    }

    @Override
    public void onGetOwenVideoListFailed() {
        minePageViewInterface.onGetOwenVideoListFailed();
    }

    /**
     * The JSON body carries page, uid and the stored token, and the presenter itself goes in as
     * postByJson's second argument.
     */
    public void getLikeVideoList(final MineVideoPre pre, String uid, int page) {
        if(uid == null){
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("uid", uid);
        hashMap.put("token", SharedPerferenceUtil.getToken());
        // When uid matches the logged-in user, for example both "42", the "user" path is used; any
        // other uid goes to the "userinfo" path.
        OkGoUtils.postByJson(uid.equals(CuckooModelUtils.getUserInfoModel().getUid()) ? "https://video.shortvideo.example/api/user/likevideo" : "https://video.shortvideo.example/api/userinfo/likevideo", this,
                hashMap, VideoList.class, new ReqCallBack<VideoList>() {
                    @Override
                    public void onReqSuccess(VideoList result) {
                        Log.d("ly",result.toString());
                        pre.onGetLikeVideoListSuccess(result);
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        // On failure a long toast shows the error text, and pre is told.
                        ToastUtil.showLongToast(errorMsg);
                        pre.onGetLikeVideoListFailed();
                    }
                });
    }

    /**
     * Same flow as getLikeVideoList, but for the user's own posted videos, with failures shown as
     * a long toast before pre is told.
     */
    public void getOwenVideoList(final MineVideoPre pre, String uid, int page) {
        if(uid == null){
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("uid", uid);
        hashMap.put("token", SharedPerferenceUtil.getToken());
        // The endpoint is chosen the same way as for liked videos: the own-uid case goes to the
        // "user" path and others to "userinfo".
        OkGoUtils.postByJson(uid.equals(CuckooModelUtils.getUserInfoModel().getUid()) ? "https://video.shortvideo.example/api/user/video" : "https://video.shortvideo.example/api/userinfo/video", this,
                hashMap, VideoList.class, new ReqCallBack<VideoList>() {
                    @Override
                    public void onReqSuccess(VideoList result) {
                        pre.onGetOwenVideoListSuccess(result);
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        ToastUtil.showLongToast(errorMsg);
                        pre.onGetOwenVideoListFailed();
                    }
                });
    }

}
