/*
 * Static wrappers around the app's HTTP endpoints: each method builds one OkGo request to a fixed
 * video.app.example path, adds form parameters under the names the server expects, and calls
 * execute with the caller's callback. Because execute is asynchronous, every method returns at
 * once, and results arrive only through the callback. String callbacks get the body as raw text,
 * with no parsing here. Callers pass the token in, except requestUserFollowDynamic, which reads it
 * from CuckooModelUtils, and requestGetInitInfo, which sends nothing. downloadVideoFile instead
 * streams any URL into a local file and relays the outcome through DownloadFileCallBack.
 */
package com.torvavex.douyin.api;

import android.util.Log;

import com.torvavex.douyin.base.DownloadFileCallBack;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.FileUtil;
import com.torvavex.douyin.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * Has no fields and no instance state, and every member is static, so callers invoke the methods
 * on the class directly and calls never share data here.
 */
public class CuckooApiUtils {

    /**
     * 获取视频上传的token
     *
     * @param token
     * @param ioCallback
     */
    public static void requestGetUploadFileSign(String token, StringCallback ioCallback) {
        // execute queues this GET with the token as its single query parameter and returns before
        // any network work, so ioCallback is the only place the reply can be seen.
        OkGo.<String>get("https://video.app.example/api/tools/qiniuToken")
                .params("token", token)
                .execute(ioCallback);
    }

    /**
     * 获取评论内容
     *
     * @param token
     * @param vid
     * @param pageIndex
     * @param ioCallback
     */
    public static void requestGetVideoCommentList(String token, String vid, int pageIndex, StringCallback ioCallback) {
        // pageIndex is an int that params turns into decimal text, so page 3 goes out as page=3
        // next to token and vid in the query string.
        OkGo.<String>get("https://video.app.example/api/comment/lists")
                .params("token", token)
                .params("vid", vid)
                .params("page", pageIndex)
                .execute(ioCallback);
    }

    /**
     * 添加评论
     * @param uid
     * @param token
     * @param nickname
     * @param vid
     * @param content
     * @param atuid
     * @param atname
     * @param ioCallback
     */
    public static void requestAddVideoCommon(String uid, String token, String nickname, String vid, String content, String atuid,
                                             String atname, StringCallback ioCallback) {
        // Java names and wire names differ: content is sent as c_content, atuid as at_uid and
        // atname as at_name. The signature starts with uid and only then token, so positional
        // callers must keep that order.
        OkGo.<String>get("https://video.app.example/api/comment/add")
                .params("token", token)
                .params("vid", vid)
                .params("uid", uid)
                .params("nickname", nickname)
                .params("c_content", content)
                .params("at_uid", atuid)
                .params("at_name", atname)
                .execute(ioCallback);

    }

    /**
     * 删除评论
     * @param vid
     * @param uid
     * @param cid
     * @param token
     * @param ioCallback
     */
    public static void requestCommentDel(String vid, String uid, String cid, String token, StringCallback ioCallback) {
        // The arguments run vid, uid, cid, token, unlike most methods here. The comment id goes
        // out under the key c_id.
        OkGo.<String>get("https://video.app.example/api/comment/del")
                .params("vid", vid)
                .params("uid", uid)
                .params("c_id", cid)
                .params("token", token)
                .execute(ioCallback);
    }


    /**
     * 获取视频列表
     *
     * @param pageIndex
     * @param token
     * @param ioCallback
     */
    public static void requestGetVideoList(int pageIndex, String token, StringCallback ioCallback) {
        // Pages the main feed with just the page number and the token; the reply reaches
        // ioCallback as one String.
        OkGo.<String>get("https://video.app.example/api/video/videolist")
                .params("page", pageIndex)
                .params("token", token)
                .execute(ioCallback);
    }

    /**
     * 获取关注视频列表
     *
     * @param pageIndex
     * @param token
     * @param ioCallback
     */
    public static void requestGetTabFollowList(int pageIndex, String token, StringCallback ioCallback) {
        // Same int page plus token shape as requestGetVideoList, aimed at follow/lists instead.
        OkGo.<String>get("https://video.app.example/api/follow/lists")
                .params("page", pageIndex)
                .params("token", token)
                .execute(ioCallback);
    }

    /**
     * 关注用户
     * @param touid 被关注用户id
     * @param token
     * @param callback
     */
    public static void requestFollowUser(String touid, String token, StringCallback callback) {
        // touid names the user being followed. The caller is identified only by the token, so no
        // own uid is sent.
        OkGo.<String>get("https://video.app.example/api/follow/add")
                .params("touid", touid)
                .params("token", token)
                .execute(callback);
    }

    /**
     * 获取VIP观看视频次数
     * @param token
     * @param callback
     */
    public static void requestWatchVideoCount(String token, StringCallback callback) {
        // Sends only the token; the count comes back in the body handed to callback.
        OkGo.<String>get("https://video.app.example/api/video/vipWatchVideoCount")
                .params("token", token)
                .execute(callback);
    }

    /**
     * 新增观看次数
     * @param token
     * @param callback
     */
    public static void requestvipWatchVideoCountAdd(String token, StringCallback callback) {
        // Paired with requestWatchVideoCount, and with the same single parameter. Both calls are
        // asynchronous, so nothing orders their replies unless the read is started from this
        // call's callback.
        OkGo.<String>get("https://video.app.example/api/video/vipWatchVideoCountAdd")
                .params("token", token)
                .execute(callback);
    }

    /**
     * 取消关注用户
     * @param touid
     * @param token
     * @param callback
     */
    public static void cancelFollowUser(String touid, String token, StringCallback callback) {
        // Takes the same two arguments as requestFollowUser in the same order; only the path
        // changes from follow/add to follow/del.
        OkGo.<String>get("https://video.app.example/api/follow/del")
                .params("touid", touid)
                .params("token", token)
                .execute(callback);

    }

    /**
     * 喜欢视频
     *
     * @param vid
     * @param token
     * @param ioCallback
     */
    public static void requestLike(String vid, String token, StringCallback ioCallback) {
        // Sends exactly the same GET, vid and token to like/add, as requestLikeAdd further down.
        // Editing the endpoint in one method leaves the other unchanged.
        OkGo.<String>get("https://video.app.example/api/like/add")
                .params("vid", vid)
                .params("token", token)
                .execute(ioCallback);
    }

    /**
     * 取消喜欢视频
     *
     * @param vid
     * @param token
     * @param ioCallback
     */
    public static void requestDleLike(String vid, String token, StringCallback ioCallback) {
        // Mirror of requestLike aimed at like/del; requestLikeDel builds an identical request.
        OkGo.<String>get("https://video.app.example/api/like/del")
                .params("vid", vid)
                .params("token", token)
                .execute(ioCallback);
    }

    /**
     * 开播
     *
     * @param token
     * @param title
     * @param ioCallback
     */
    public static void requestStartLive(String token, String title, StringCallback ioCallback) {
        // title is forwarded as given, with no null or empty check here, so any such check falls
        // to the caller.
        OkGo.<String>get("https://video.app.example/api/live/add")
                .params("title", title)
                .params("token", token)
                .execute(ioCallback);
    }

    /**
     * 获取用户信息
     *
     * @param token
     * @param toUserId
     * @param ioCallback
     */
    public static void requestGetUserInfo(String token, String toUserId, StringCallback ioCallback) {
        // toUserId is sent under the key uid while token travels separately, so the user looked up
        // and the requester are passed independently.
        OkGo.<String>get("https://video.app.example/api/userinfo/info")
                .params("uid", toUserId)
                .params("token", token)
                .execute(ioCallback);
    }

    /**
     * 获取腾讯IM签名
     *
     * @param token
     * @param ioCallback
     */
    public static void requestGetIMSign(String token, StringCallback ioCallback) {
        // Needs only the token; whatever the endpoint returns goes to ioCallback unparsed.
        OkGo.<String>get("https://video.app.example/api/tools/qcloudsig")
                .params("token", token)
                .execute(ioCallback);
    }

    /**
     * 获取热门直播
     *
     * @param token
     * @param page
     * @param ioCallback
     */
    public static void requestGetHotLive(String token, int page, StringCallback ioCallback) {
        // page is passed through unchanged as decimal text, so callers supply whatever numbering
        // the server expects.
        OkGo.<String>get("https://video.app.example/api/live/lists")
                .params("page", page)
                .params("token", token)
                .execute(ioCallback);

    }

    /**
     * 银行卡充值明细
     */
    public static void get_bank_list(String token, int page, StringCallback ioCallback) {
        // Same one-shot asynchronous GET with an int page and the token, despite the underscore
        // naming style.
        OkGo.<String>get("https://video.app.example/api/bank/get_bank_list")
                .params("page", page)
                .params("token", token)
                .execute(ioCallback);

    }

    /**
     * 获取vip信息
     */
    public static void get_pay_vip(String token, StringCallback ioCallback) {
        // Token-only GET; the reply body is passed on untouched.
        OkGo.<String>get("https://video.app.example/api/vip/pay_vip")
                .params("token", token)
                .execute(ioCallback);

    }

    /**
     * 提交vip订单
     */
    public static void vip_coin_check(String token, String orderid, String pay_psd, StringCallback ioCallback) {
        // orderid and pay_psd go out as query parameters of this GET beside the token; the method
        // neither validates nor alters either value.
        OkGo.<String>get("https://video.app.example/api/pay/vip_coin_check")
                .params("token", token)
                .params("orderid", orderid)
                .params("pay_psd", pay_psd)
                .execute(ioCallback);

    }


    /**
     * 设置填写邀请码
     */
    public static void setUserInvitation(String token, String code, StringCallback ioCallback) {
        // code is sent under invite_code; a null or empty code is not filtered here.
        OkGo.<String>get("https://video.app.example/api/user/setUserInvitation")
                .params("token", token)
                .params("invite_code", code)
                .execute(ioCallback);

    }

    /**
     * 支付宝充值明细
     */
    public static void get_alipay_list(String token, int page, StringCallback ioCallback) {
        // Same page-and-token shape as get_bank_list, aimed at the alipay list path.
        OkGo.<String>get("https://video.app.example/api/alipay/get_alipay_list")
                .params("page", page)
                .params("token", token)
                .execute(ioCallback);

    }

    /**
     * 转账记录
     */
    public static void get_bank_transfer_list(String token, int page, StringCallback ioCallback) {
        // Same int page plus token pattern again, aimed at bank/transfer_list.
        OkGo.<String>get("https://video.app.example/api/bank/transfer_list")
                .params("page", page)
                .params("token", token)
                .execute(ioCallback);

    }

    /**
     * 关播
     *
     * @param lid
     * @param token
     * @param ioCallback
     */
    public static void requestDoCloseLive(String lid, String token, StringCallback ioCallback) {
        // lid is a String naming the room to stop, sent under the key lid.
        OkGo.<String>get("https://video.app.example/api/live/stop")
                .params("lid", lid)
                .params("token", token)
                .execute(ioCallback);
    }

    /**
     * 加入直播间
     *
     * @param token
     * @param lid
     * @param ioCallback
     */
    public static void requestEnterLiveRoom(String token, String lid, StringCallback ioCallback) {
        // Uses the same lid key as requestDoCloseLive, but token comes first in this signature, so
        // the two methods take their two Strings in opposite order.
        OkGo.<String>get("https://video.app.example/api/live/member_join")
                .params("lid", lid)
                .params("token", token)
                .execute(ioCallback);
    }

    /**
     * 获取礼物列表
     *
     * @param token
     * @param ioCallback
     */
    public static void requestGetGiftList(String token, StringCallback ioCallback) {
        // Token-only request; the body is passed to ioCallback unparsed.
        OkGo.<String>get("https://video.app.example/api/live/giftlist")
                .params("token", token)
                .execute(ioCallback);
    }

    /**
     * 发送直播礼物
     *
     * @param token
     * @param lid
     * @param to_userId
     * @param ioCallback
     */
    public static void requestSendGift(String token, String lid, String to_userId, int giftId, StringCallback ioCallback) {
        // giftId, the fourth argument, is an int sent under gid, and to_userId is sent as
        // to_user_id. Swapping lid and to_userId compiles fine, since both are Strings.
        OkGo.<String>get("https://video.app.example/api/live/gift_to")
                .params("token", token)
                .params("gid", giftId)
                .params("lid", lid)
                .params("to_user_id", to_userId)
                .execute(ioCallback);
    }


    /**
     * 请求APP基本初始化信息
     */
    public static void requestGetInitInfo(StringCallback ioCallback) {

        // The only request here sent with no parameters at all, so it can be issued before any
        // token exists.
        OkGo.<String>get("https://video.app.example/api/init/index")
                .execute(ioCallback);
    }

    /**
     * 生成订单接口
     *
     * @param ptId
     * @param crId
     * @param ioCallback
     */
    public static void requestPay(String token, String ptId, String crId, StringCallback ioCallback) {
        // ptId and crId go out as pt_id and cr_id with the token, and the server's answer reaches
        // ioCallback as a String.
        OkGo.<String>get("https://video.app.example/api/pay/order_add")
                .params("pt_id", ptId)
                .params("cr_id", crId)
                .params("token", token)
                .execute(ioCallback);
    }


    /**
     * 获取当前消息评论信息
     *
     * @param page
     * @param token
     * @param ioCallback
     */
    public static void requestMsgComment(String page, String token, StringCallback ioCallback) {
        // From here on, many list calls take page as a String instead of an int. params sends both
        // as text, so passing "2" here yields the same query as passing 2 to an int version.
        OkGo.<String>get("https://video.app.example/api/message/comments")
                .params("page", page)
                .params("token", token)
                .execute(ioCallback);
    }

    /**
     * 获取当时消息@我信息
     */
    public static void requestMsgAtMe(String page, String token, StringCallback ioCallback) {
        // Same String page plus token pattern as requestMsgComment, aimed at message/atlists.
        OkGo.<String>get("https://video.app.example/api/message/atlists")
                .params("page", page)
                .params("token", token)
                .execute(ioCallback);
    }

    /**
     * 获取赞消息
     *
     * @param page
     * @param token
     * @param ioCallback
     */
    public static void requestMsgLike(String page, String token, StringCallback ioCallback) {
        // Another page-and-token message query, this one on message/likes.
        OkGo.<String>get("https://video.app.example/api/message/likes")
                .params("page", page)
                .params("token", token)
                .execute(ioCallback);
    }

    /**
     * 获取粉丝信息
     *
     * @param page
     * @param token
     * @param ioCallback
     */
    public static void requestMsgFans(String page, String token, StringCallback ioCallback) {
        // Sends no uid, only page and token, and uses user/fans, whereas requestUserMsgFans adds a
        // uid and uses userinfo/fans.
        OkGo.<String>get("https://video.app.example/api/user/fans")
                .params("page", page)
                .params("token", token)
                .execute(ioCallback);
    }


    /**
     * 用户获取粉丝信息
     *
     * @param page
     * @param token
     * @param ioCallback
     */
    public static void requestUserMsgFans(String page, String uid, String token, StringCallback ioCallback) {
        // Adds uid to page and token on the userinfo path, the same pairing requestUserFollowByUid
        // uses for follows.
        OkGo.<String>get("https://video.app.example/api/userinfo/fans")
                .params("page", page)
                .params("uid", uid)
                .params("token", token)
                .execute(ioCallback);
    }

    /**
     * 用户获取关注信息
     *
     * @param page
     * @param token
     * @param ioCallback
     */
    public static void requestUserFollow(String page, String token, StringCallback ioCallback) {
        // Sends the same request as requestUserFollowDynamic, except the caller supplies the token
        // instead of having it read from the stored user model.
        OkGo.<String>get("https://video.app.example/api/user/follow")
                .params("page", page)
                .params("token", token)
                .execute(ioCallback);
    }

    /**
     * 根据用户ID获取关注信息
     *
     * @param page
     * @param token
     * @param ioCallback
     */
    public static void requestUserFollowByUid(String page, String uid, String token, StringCallback ioCallback) {
        // Follow counterpart of requestUserMsgFans, sending page, uid and token to
        // userinfo/follow.
        OkGo.<String>get("https://video.app.example/api/userinfo/follow")
                .params("page", page)
                .params("uid", uid)
                .params("token", token)
                .execute(ioCallback);
    }

    /**
     * 获取用户关注人动态信息
     *
     * @param page
     * @param ioCallback
     */
    public static void requestUserFollowDynamic(String page, StringCallback ioCallback) {
        // The token is read at call time from CuckooModelUtils.getUserInfoModel(). If that returns
        // null, a NullPointerException is thrown before any request is queued, so call this only
        // once a user model exists.
        OkGo.<String>get("https://video.app.example/api/user/follow")
                .params("page", page)
                .params("token", CuckooModelUtils.getUserInfoModel().getToken())
                .execute(ioCallback);
    }

    /**
     * 获取搜索初始化列表
     */
    public static void requestDiscoverLists(String ccsize, String mcsize, String token, StringCallback ioCallback) {
        // ccsize and mcsize are Strings passed through under their own names, with no check or
        // default here.
        OkGo.<String>get("https://video.app.example/api/discover/lists")
                .params("ccsize", ccsize)
                .params("mcsize", mcsize)
                .params("token", token)
                .execute(ioCallback);
    }

    /**
     * 综合搜索
     */
    public static void requestDiscoverComposite(String page, String key, String token, StringCallback ioCallback) {
        // This and the next four search calls share one shape: page, the search text under the key
        // keyword, and token. Only the segment after discover/ changes.
        OkGo.<String>get("https://video.app.example/api/discover/composite")
                .params("page", page)
                .params("keyword", key)
                .params("token", token)
                .execute(ioCallback);
    }

    /**
     * 用户搜索
     */
    public static void requestDiscoverUser(String page, String key, String token, StringCallback ioCallback) {
        // key becomes the keyword parameter, as in requestDiscoverComposite, on discover/user.
        OkGo.<String>get("https://video.app.example/api/discover/user")
                .params("page", page)
                .params("keyword", key)
                .params("token", token)
                .execute(ioCallback);
    }

    /**
     * 音乐搜索
     */
    public static void requestDiscoverMusic(String page, String key, String token, StringCallback ioCallback) {
        // Same keyword search, on discover/music.
        OkGo.<String>get("https://video.app.example/api/discover/music")
                .params("page", page)
                .params("keyword", key)
                .params("token", token)
                .execute(ioCallback);
    }

    /**
     * 挑战搜索
     */
    public static void requestDiscoverChallenge(String page, String key, String token, StringCallback ioCallback) {
        // Same keyword search, on discover/challenge.
        OkGo.<String>get("https://video.app.example/api/discover/challenge")
                .params("page", page)
                .params("keyword", key)
                .params("token", token)
                .execute(ioCallback);
    }

    /**
     * 视频搜索
     */
    public static void requestDiscoverVideo(String page, String keyword, String token, StringCallback ioCallback) {
        // The argument here is named keyword rather than key, but it goes out under the same
        // keyword parameter as the other searches.
        OkGo.<String>get("https://video.app.example/api/discover/video")
                .params("page", page)
                .params("keyword", keyword)
                .params("token", token)
                .execute(ioCallback);
    }

    /**
     * 按照分类获取音乐列表
     */
    public static void requestMusicByType(String page, String token, String mtid, StringCallback callback) {
        // mtid is sent as mt_id. The arguments run page, token, mtid, so swapping the last two
        // Strings compiles but sends the token as the type id.
        OkGo.<String>get("https://video.app.example/api/music/tlists")
                .params("page", page)
                .params("mt_id", mtid)
                .params("token", token)
                .execute(callback);
    }

    /**
     * 获取音乐分类列表
     */
    public static void requestMusicTypelist(String token, StringCallback callback) {
        // Token-only GET on music/typelist.
        OkGo.<String>get("https://video.app.example/api/music/typelist")
                .params("token", token)
                .execute(callback);
    }

    /**
     * 获取音乐表
     */
    public static void requestMusicLists(String page, String token, StringCallback callback) {
        // Paged music list with page and token only, and no type id, unlike requestMusicByType.
        OkGo.<String>get("https://video.app.example/api/music/lists")
                .params("page", page)
                .params("token", token)
                .execute(callback);
    }

    /**
     * 获取收藏的音乐
     */
    public static void requestMusicFavorite(String page, String token, StringCallback callback) {
        // Same page-and-token pattern as requestMusicLists, on music/favorite.
        OkGo.<String>get("https://video.app.example/api/music/favorite")
                .params("page", page)
                .params("token", token)
                .execute(callback);
    }

    /**
     * 收藏音乐
     */
    public static void requestMusicFavoriteAdd(String mid, String token, StringCallback callback) {
        // mid is sent as m_id; requestMusicFavoriteDelete uses the same key and argument order, so
        // one id value works for both.
        OkGo.<String>get("https://video.app.example/api/music/favorite_add")
                .params("m_id", mid)
                .params("token", token)
                .execute(callback);

    }

    /**
     * 取消收藏音乐
     */
    public static void requestMusicFavoriteDelete(String mid, String token, StringCallback callback) {
        // Identical to requestMusicFavoriteAdd in arguments and keys; only the path ends in
        // favorite_del.
        OkGo.<String>get("https://video.app.example/api/music/favorite_del")
                .params("m_id", mid)
                .params("token", token)
                .execute(callback);
    }

    /**
     * 提交城市信息
     */
    public static void requestUserEditCity(String cityCode, String token, StringCallback callback) {
        // Only city and token are sent to user/edit, and cityCode goes out unchanged.
        OkGo.<String>get("https://video.app.example/api/user/edit")
                .params("city", cityCode)
                .params("token", token)
                .execute(callback);
    }

    /**
     * 判断是否收藏了该视频
     */
    public static void is_video_favorite(String vid, String token, StringCallback callback) {
        // Query keyed by vid plus the token on is_video_favorite; the reply reaches callback as
        // text.
        OkGo.<String>get("https://video.app.example/api/video/is_video_favorite")
                .params("vid", vid)
                .params("token", token)
                .execute(callback);
    }

    /**
     * 收藏或取消收藏视频
     */
    public static void requestCollectVideo(String type, String vid, String token, StringCallback callback) {
        // One endpoint serves both directions, chosen by type, which is forwarded as given. No
        // values for it are defined in this class, so callers supply them.
        OkGo.<String>get("https://video.app.example/api/video/video_favorite_one")
                .params("vid", vid)
                .params("type", type)
                .params("token", token)
                .execute(callback);
    }

    /**
     * 获取收藏视频列表
     */
    public static void requestCollectList(String page, String token, StringCallback callback) {
        // Paged list of page and token on video_favorite_list.
        OkGo.<String>get("https://video.app.example/api/video/video_favorite_list")
                .params("page", page)
                .params("token", token)
                .execute(callback);
    }

    /**
     * 视频点赞
     */
    public static void requestLikeAdd(String vid, String token, StringCallback callback) {
        // Builds the same request as requestLike: vid and token sent to like/add.
        OkGo.<String>get("https://video.app.example/api/like/add")
                .params("vid", vid)
                .params("token", token)
                .execute(callback);
    }

    /**
     * 取消点赞
     */
    public static void requestLikeDel(String vid, String token, StringCallback callback) {
        // Builds the same request as requestDleLike: vid and token sent to like/del.
        OkGo.<String>get("https://video.app.example/api/like/del")
                .params("vid", vid)
                .params("token", token)
                .execute(callback);
    }

    /**
     * 评论点赞
     */
    public static void requestCommentLike(String cid, String token, StringCallback callback) {
        // The comment id goes out under cid here, whereas requestCommentDel sends its comment id
        // under c_id, so the two comment calls use different keys.
        OkGo.<String>get("https://video.app.example/api/message/give_like")
                .params("cid", cid)
                .params("token", token)
                .execute(callback);
    }

    /**
     * 获取用户点赞过的视频列表
     */
    public static void requestUserLikevideo(String page, String uid, String token, StringCallback callback) {
        // Both page and uid are Strings ahead of token. uid is second in the signature but added
        // first to the query, which only changes parameter order on the wire.
        OkGo.<String>get("https://video.app.example/api/user/likevideo")
                .params("uid", uid)
                .params("page", page)
                .params("token", token)
                .execute(callback);
    }

    /**
     * 删除视频
     */
    public static void requestVideoDel(String vid, String token, StringCallback callback) {
        // Writes the vid to the Android debug log under the tag ly before the request is built, so
        // each deletion attempt appears in logcat.
        Log.d("ly", "vid:" + vid);
        // The delete goes out as a GET with vid and token; whether it worked is known only inside
        // callback.
        OkGo.<String>get("https://video.app.example/api/video/del")
                .params("vid", vid)
                .params("token", token)
                .execute(callback);
    }

    /**
     * 请求基本数据初始化
     */
    public static void requestInit(String token, StringCallback callback) {
        // Distinct from requestGetInitInfo: this one hits api/init and sends the token, while that
        // one hits api/init/index with no parameters.
        OkGo.<String>get("https://video.app.example/api/init")
                .params("token", token)
                .execute(callback);
    }

    /**
     * 请求基本视频举报类型
     */
    public static void requestVideoType(String type, String token, StringCallback callback) {
        // type is forwarded as given to report/index; no values for it are defined here.
        OkGo.<String>get("https://video.app.example/api/report/index")
                .params("type", type)
                .params("token", token)
                .execute(callback);
    }

    /**
     * 判断是否已实名认证
     */
    public static void requestIsCertification(String token, StringCallback callback) {
        // Token-only status query on bank/get_is_certification.
        OkGo.<String>get("https://video.app.example/api/bank/get_is_certification")
                .params("token", token)
                .execute(callback);
    }

    /**
     * 判断是否设置过支付密码
     */
    public static void requestIsSetupPayPassword(String token, StringCallback callback) {
        // Token-only status query on bank/get_psd.
        OkGo.<String>get("https://video.app.example/api/bank/get_psd")
                .params("token", token)
                .execute(callback);
    }

    /**
     * 提交实名认证
     */
    public static void addCertification(String token, String card, String name, StringCallback callback) {
        // card goes out under the key user_car and name under user_name, both unchanged.
        OkGo.<String>get("https://video.app.example/api/bank/add_certification")
                .params("token", token)
                .params("user_car", card)
                .params("user_name", name)
                .execute(callback);
    }

    /**
     * 修改支付密码
     */
    public static void changePayPassword(String token, String tel, String password, String code, StringCallback callback) {
        // First POST in the class, so OkGo places the four params in a form body instead of the
        // URL; tel, password and code pass through unchanged.
        OkGo.<String>post("https://video.app.example/api/bank/upd_pay_psd")
                .params("token", token)
                .params("tel", tel)
                .params("password", password)
                .params("code", code)
                .execute(callback);
    }


    /**
     * 请求vip界面信息
     */
    public static void requestVipData(String token, StringCallback callback) {
        // Token-only GET on vip/index.
        OkGo.<String>get("https://video.app.example/api/vip/index")
                .params("token", token)
                .execute(callback);
    }


    /**
     * 钱包充值界面主要信息
     */
    public static void requestWalletData(String token, StringCallback callback) {
        // Token-only GET; the path segment is gat_wallet exactly as written.
        OkGo.<String>get("https://video.app.example/api/wallet/gat_wallet")
                .params("token", token)
                .execute(callback);
    }

    /**
     * Fetches bank/get_bank with only the token; requestBankTypeList, by contrast, reads
     * bank/bank_type.
     */
    public static void requestBankList(String token, StringCallback callback) {
        OkGo.<String>get("https://video.app.example/api/bank/get_bank")
                .params("token", token)
                .execute(callback);
    }


    /**
     * 更新银行卡信息
     */
    public static void requestUpdBank(String token, String card_id, StringCallback callback) {
        // card_id is sent as member_bank_card_id, as a String that is not checked here.
        OkGo.<String>get("https://video.app.example/api/bank/upd_bank")
                .params("token", token)
                .params("member_bank_card_id", card_id)
                .execute(callback);
    }


    /**
     * 取现界面信息
     */
    public static void requestbankWithdrawal(String token, StringCallback callback) {
        // Token-only GET on bank/bank_withdrawal; add_bank_withdrawal below is the call that
        // submits a request.
        OkGo.<String>get("https://video.app.example/api/bank/bank_withdrawal")
                .params("token", token)
                .execute(callback);
    }


    /**
     * 提交取现申请
     */
    public static void add_bank_withdrawal(String token, String bank_id, String bank_card, String money, String bank_psd, StringCallback callback) {
        // A POST, so the five fields travel in the form body. money and bank_psd are Strings sent
        // exactly as the caller formats them, so any amount or length rules must be applied before
        // this call.
        OkGo.<String>post("https://video.app.example/api/bank/add_bank_withdrawal")
                .params("token", token)
                .params("bank_id", bank_id)
                .params("bank_card", bank_card)
                .params("money", money)
                .params("bank_psd", bank_psd)
                .execute(callback);
    }


    /**
     * 支付宝获取
     */
    public static void request_cash_out_alipay_data(String token, StringCallback callback) {
        // Token-only GET on alipay/get_alipay.
        OkGo.<String>get("https://video.app.example/api/alipay/get_alipay")
                .params("token", token)
                .execute(callback);
    }

    /**
     * 支付宝提现
     */
    public static void submit_cash_out_alipay(String token, String pay, String pay_name, String money, String bank_psd, StringCallback callback) {
        // POST using the same token, money and bank_psd keys as add_bank_withdrawal, but the
        // account goes out as pay and pay_name instead of bank_id and bank_card.
        OkGo.<String>post("https://video.app.example/api/alipay/add_alipay_withdrawal")
                .params("token", token)
                .params("pay", pay)
                .params("pay_name", pay_name)
                .params("money", money)
                .params("bank_psd", bank_psd)
                .execute(callback);
    }


    /**
     * 银行列表选择
     */
    public static void requestBankTypeList(String token, StringCallback callback) {
        // Token-only GET on bank/bank_type.
        OkGo.<String>get("https://video.app.example/api/bank/bank_type")
                .params("token", token)
                .execute(callback);
    }


    /**
     * 获取社区信息
     */
    public static void requestCommunityData(String token, StringCallback callback) {
        // Token-only GET on association/count.
        OkGo.<String>get("https://video.app.example/api/association/count")
                .params("token", token)
                .execute(callback);
    }


    /**
     * 获取资讯信息
     */
    public static void requestNewsList(String page, String token, StringCallback callback) {
        // Paged with a String page plus token, on content/newsList.
        OkGo.<String>get("https://video.app.example/api/content/newsList")
                .params("page", page)
                .params("token", token)
                .execute(callback);
    }

    /**
     * 获取社区列表信息
     */
    public static void requestCommunityTableData(String token, int page, String type, String levels, String is_vip, StringCallback callback) {
        // page is an int, while type, levels and is_vip are Strings forwarded as given. No
        // defaults are supplied, so every filter value comes from the caller.
        OkGo.<String>get("https://video.app.example/api/association/index")
                .params("token", token)
                .params("page", page)
                .params("type", type)
                .params("levels", levels)
                .params("is_vip", is_vip)
                .execute(callback);
    }


    /**
     * 钱包账户明细
     */
    public static void get_wallet_list(String token, int page, StringCallback callback) {
        // token is added before page here, unlike most paged calls; the order in the query does
        // not change which parameters are sent.
        OkGo.<String>get("https://video.app.example/api/wallet/get_wallet_list")
                .params("token", token)
                .params("page", page)
                .execute(callback);
    }


    /**
     * 获取消费明细列表
     */
    public static void get_consume_list(String token, int page, StringCallback callback) {
        // Same int page and token pair as get_wallet_list, but the path is
        // wallet/get_wallet_consumption.
        OkGo.<String>get("https://video.app.example/api/wallet/get_wallet_consumption")
                .params("token", token)
                .params("page", page)
                .execute(callback);
    }


    /**
     * 转账界面信息
     */
    public static void get_transfer(String token, StringCallback callback) {
        // Token-only GET on bank/get_transfer; add_transfer below submits the transfer itself.
        OkGo.<String>get("https://video.app.example/api/bank/get_transfer")
                .params("token", token)
                .execute(callback);
    }


    /**
     * 提交转账申请
     */
    public static void add_transfer(String token, String money, String tel, String bank_psd, StringCallback callback) {
        // POST body of token, money, tel and bank_psd, each a String passed through unchanged.
        OkGo.<String>post("https://video.app.example/api/bank/add_transfer")
                .params("token", token)
                .params("money", money)
                .params("tel", tel)
                .params("bank_psd", bank_psd)
                .execute(callback);
    }

    /**
     * 绑定收款账户
     */
    public static void requestBindBank(String token, String bank_id, String bank_number, String bank_psd, StringCallback callback) {
        // POST body with bank_id, bank_number and bank_psd, whereas requestUpdBank sends a single
        // card id by GET.
        OkGo.<String>post("https://video.app.example/api/bank/binding_bank")
                .params("token", token)
                .params("bank_id", bank_id)
                .params("bank_number", bank_number)
                .params("bank_psd", bank_psd)
                .execute(callback);
    }


    /**
     * 获取奖励列表
     */
    public static void requestBonusTable(String token, StringCallback callback) {
        // Token-only GET; the path segment Jilt is capitalised as written.
        OkGo.<String>get("https://video.app.example/api/Jilt/index")
                .params("token", token)
                .execute(callback);
    }

    /**
     * 获取用户信息
     */
    public static void requestUserInfo(String token, StringCallback callback) {
        // Token-only GET on user/getUserInfo, whereas requestGetUserInfo takes a target uid and
        // calls userinfo/info.
        OkGo.<String>get("https://video.app.example/api/user/getUserInfo")
                .params("token", token)
                .execute(callback);
    }

    /**
     * 是否开通商城
     */
    public static void requestIsShowSelectGood(String token, StringCallback callback) {
        // Token-only GET on shop/haveGoods.
        OkGo.<String>get("https://video.app.example/api/shop/haveGoods")
                .params("token", token)
                .execute(callback);
    }


    /**
     * 视频举报接口
     */

    public static void uploadVideoReport(String type, String reporttype, String content,
                                         String vid, String img1, String img2, String img3,
                                         String img4, String token, StringCallback callback) {
        // isMultipart(true) makes OkGo send this POST as multipart/form-data even though every
        // value is a String. The four img values therefore go as text fields, not file parts.
        OkGo.<String>post("https://video.app.example/api/report/add")
                .isMultipart(true)
                .params("type", type)
                .params("report_type", reporttype)
                .params("content", content)
                .params("vid", vid)
                .params("img1", img1)
                .params("img2", img2)
                .params("img3", img3)
                .params("img4", img4)
                .params("token", token)
                .execute(callback);
    }

    /**
     * Downloads any URL into the demovideo/ folder under the given name and reports back through
     * DownloadFileCallBack, not an OkGo callback. callBack must be non-null, because each of the
     * three handlers dereferences it.
     */
    public static void downloadVideoFile(String url, final String name, final DownloadFileCallBack callBack) {
        // A new FileUtil is created for each call; the File returned by createDir supplies the
        // folder path given to FileCallback.
        FileUtil fileUtil = new FileUtil();
        // Typed as File because FileCallback converts the body by writing it to disk, so
        // response.body() in onSuccess is the saved file.
        OkGo.<File>get(url)
                .execute(new FileCallback(fileUtil.createDir("demovideo/").getPath(), name) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // Logs the saved path through LogUtils, then passes that same path string,
                        // not the File, to callBack.
                        LogUtils.d("=======>", "下载成功。path：" + response.body().getPath());
                        callBack.onSuccess(response.body().getPath());
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // Only response.message() is passed on, so the caller gets a message
                        // string rather than the Response or any exception it holds.
                        callBack.onError(response.message());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // Each progress update is printed to standard output and then forwarded
                        // unchanged, so callers receive OkGo's Progress object directly.
                        System.out.println(progress);
                        callBack.downloadProgress(progress);
                    }
                });
    }
}
