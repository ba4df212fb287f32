/*
 * Keeps in-memory copies of the app config and the current user. The config is parsed once from
 * stored JSON and then reused. The user is loaded lazily from the local database, can be replaced
 * directly, and is dropped on delete so the next read reloads it. Login status depends on whether
 * that user has a non-empty token.
 */
package com.torvavex.douyin.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.torvavex.douyin.db.DBManager;
import com.torvavex.douyin.db.UserInfoDBBean;
import com.torvavex.douyin.login.userBean.UserInfoBean;
import com.torvavex.douyin.manage.JsonDataManage;
import com.torvavex.douyin.model.CuckooInitInfoModel;

public class CuckooModelUtils {

    /**
     * Set after the first parse; nothing here resets it.
     */
    private static CuckooInitInfoModel cuckooInitInfoModel;

    public static CuckooInitInfoModel getInitInfoModel(){
        if(cuckooInitInfoModel==null){
            String json=JsonDataManage.getInstance().getData("SAVE_CONFIG_INFO_KEY").getVal();
            cuckooInitInfoModel= JSON.parseObject(json,CuckooInitInfoModel.class);
        }
        return cuckooInitInfoModel;
    }


    public static UserInfoBean getUserInfoModel(){
        // Both paths of updateUserInfoModel() assign a new bean, so this never returns null.
        if(userInfoBean==null) updateUserInfoModel();
        return userInfoBean;
    }

    private static UserInfoBean userInfoBean;

    /**
     * 更新用户数据到内存
     */
    public static void updateUserInfoModel(UserInfoBean user){
        // A null here makes the next getUserInfoModel reload from the database.
        userInfoBean=user;
    }

    public static void updateUserInfoModel(){
        UserInfoDBBean userInfoDBBean = DBManager.getUser();
        if (userInfoDBBean == null) {
            // With no stored user, an empty bean with token "" is used, so isLogin reports false
            // and callers never get null.
            userInfoBean = new UserInfoBean();
            userInfoBean.setToken("");
            return ;
        }
        userInfoBean=new UserInfoBean();
        userInfoBean.setAddtime(userInfoDBBean.getAddtime());
        userInfoBean.setBirthday(userInfoDBBean.getBirthday());
        userInfoBean.setCity(userInfoDBBean.getCity());
        userInfoBean.setDouyinhao(userInfoDBBean.getDouyinhao());
        userInfoBean.setHeadpic(userInfoDBBean.getHeadpic());
        userInfoBean.setIsregister(userInfoDBBean.getIsregister());
        userInfoBean.setLatitude(userInfoDBBean.getLatitude());
        userInfoBean.setLongitude(userInfoDBBean.getLongitude());
        userInfoBean.setNickname(userInfoDBBean.getNickname());
        userInfoBean.setProvince(userInfoDBBean.getProvince());
        userInfoBean.setSchool(userInfoDBBean.getSchool());
        userInfoBean.setSex(userInfoDBBean.getSex());
        userInfoBean.setSignature(userInfoDBBean.getSignature());
        userInfoBean.setToken(userInfoDBBean.getToken());
        userInfoBean.setUid(userInfoDBBean.getUid());
        userInfoBean.setTel(userInfoDBBean.getTel());
        userInfoBean.setSig(userInfoDBBean.getSig());
    }

    public static void deleteUserInfoModel(){
        //删除内存和本地数据库
        DBManager.clearUser();
        userInfoBean=null;
    }


    /**
     * 获取用户是否已经登录
     * @return
     */
    public static boolean isLogin(){
        if(getUserInfoModel()!=null && !TextUtils.isEmpty(getUserInfoModel().getToken())){
            return true;
        }else{
            return false;
        }
    }

}
