/*
 * Mutable holder of a user's session and profile values, all exposed through getters and setters.
 * Most values are strings, even numeric-looking ones such as status, coordinates and isregister.
 * Two getters derive display text. getFormatId reads a string resource through MyApplication's
 * context, so that context must be available when it is called. getSexText maps the sex code to a
 * label.
 */
package com.torvavex.douyin.login.userBean;

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;

public class UserInfoBean {

    /**
     * Kept as a String, so callers compare text rather than numbers.
     */
    private String status;
    private String msg;
    private String uid;
    private String token;
    private String sig;
    private String tel;
    private String nickname;
    private String headpic;
    private String signature;
    private String school;
    private String douyinhao;
    /**
     * Only "1" and "2" produce a label in getSexText; any other value, null included, shows as
     * empty.
     */
    private String sex;
    private String birthday;
    private String city;
    private String province;
    /**
     * Latitude and longitude are stored as raw strings; nothing here parses or checks them.
     */
    private String latitude;
    private String longitude;
    private String isregister;
    private int addtime;
    private int invitation1;
    /**
     * The only long field; addtime and invitation1 are ints.
     */
    private long vip_time;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getDouyinhao() {
        return douyinhao;
    }

    public void setDouyinhao(String douyinhao) {
        this.douyinhao = douyinhao;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getIsregister() {
        return isregister;
    }

    public void setIsregister(String isregister) {
        this.isregister = isregister;
    }

    public int getAddtime() {
        return addtime;
    }

    public void setAddtime(int addtime) {
        this.addtime = addtime;
    }

    public int getInvitation1() {
        return invitation1;
    }

    public void setInvitation1(int invitation1) {
        this.invitation1 = invitation1;
    }

    public long getVip_time() {
        return vip_time;
    }

    public void setVip_time(long vip_time) {
        this.vip_time = vip_time;
    }

    public String getFormatId() {
        // The id_name resource text is joined with douyinhao without a separator. A null douyinhao
        // appends the text "null" through Java string concatenation.
        return MyApplication.getAppContext().getString(R.string.id_name) + douyinhao;
    }

    public String getSexText() {
        // equals is called on the literal, so a null sex returns "" instead of throwing. "1" gives
        // 男, "2" gives 女.
        return "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "";
    }
}
