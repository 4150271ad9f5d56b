/*
 * Model of a user account. The stored fields are plain values, and a few methods derive display
 * forms from them. getDuration converts the stored duration into whole units of 60, rounding up.
 * The gender int can be read as a Chinese label and set from one. getOrderName joins the nickname
 * with the masked number from getMaskMobile. uid has a getter but no setter.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

import android.text.TextUtils;

public class UserBean {

    private String uuid;
    private String avatar;
    private int gender;
    private String nickname;
    private String mobile;
    private String pwd;
    private String openid;
    private String unionid;
    /**
     * There is no setter, so uid changes only through direct field writes.
     */
    private String uid;
    private int bean;
    /**
     * This raw value is never returned by getDuration, which converts it; only toString shows it
     * unconverted.
     */
    private int duration;
    private int state;
    private String weixin_name;
    private String alipay_name;
    private String push_token;

    public String getAlipay_name() {
        return alipay_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBean() {
        return bean;
    }

    // Duration rounded up to whole minutes.
    public int getDuration() {
        // Dividing by 60.0 forces floating-point division before ceil: 61 gives 2, 60 gives 1 and
        // 0 gives 0. With integer division, 61 would give 1.
        return (int) Math.ceil(duration / 60.0);
    }

    public int getGender() {
        return gender;
    }

    public String getGenderName() {
        // Maps 1 to 男 (male) and 2 to 女 (female). Any other value, including the default 0,
        // returns 未知 (unknown).
        String gender = "未知";
        if (this.gender == 1) {
            gender = "男";
        } else if (this.gender == 2) {
            gender = "女";
        }
        return gender;
    }

    // Hides the middle four digits of an 11-digit mobile number.
    public String getMaskMobile() {
        String mobileMask = mobile;
        // Null or a number of any other length comes back unchanged. For example, 12345678901
        // becomes 123****8901, keeping the first three and last four characters.
        if (mobileMask != null && mobileMask.length() == 11) {
            mobileMask = mobileMask.substring(0, 3) + "****" + mobileMask.substring(7, 11);
        }
        return mobileMask;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public String getOrderName() {
        // Starts empty and appends each non-empty part, adding "|" only when a nickname came
        // first. Nickname "nick" with mobile 12345678901 gives nick|123****8901; only the mobile
        // gives 123****8901; neither gives "".
        String orderName = "";
        if (!TextUtils.isEmpty(nickname)) {
            orderName = nickname;
        }
        if (!TextUtils.isEmpty(mobile)) {
            if (!orderName.equals("")) {
                orderName += "|";
            }
            // Goes through getMaskMobile, so a mobile whose length is not 11 is appended in full.
            orderName += getMaskMobile();
        }
        return orderName;
    }

    public String getPush_token() {
        return push_token;
    }

    public String getPwd() {
        return pwd;
    }

    public int getState() {
        return state;
    }

    public String getUid() {
        return uid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWeixin_name() {
        return weixin_name;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBean(int bean) {
        this.bean = bean;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGenderName(String genderName) {
        // Only the exact string 男 sets 1, and every other string, including 未知, sets 2. So
        // getGenderName for gender 0, passed back here, ends as 2. A null argument throws
        // NullPointerException.
        if (genderName.equals("男")) {
            this.gender = 1;
        } else {
            this.gender = 2;
        }
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPush_token(String push_token) {
        this.push_token = push_token;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setWeixin_name(String weixin_name) {
        this.weixin_name = weixin_name;
    }

    @Override
    public String toString() {
        return "UserBean{" +
                "uuid='" + uuid + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", nickname='" + nickname + '\'' +
                ", mobile='" + mobile + '\'' +
                ", pwd='" + pwd + '\'' +
                ", openid='" + openid + '\'' +
                ", unionid='" + unionid + '\'' +
                ", uid='" + uid + '\'' +
                ", bean=" + bean +
                ", duration=" + duration +
                ", state=" + state +
                ", weixin_name='" + weixin_name + '\'' +
                ", alipay_name='" + alipay_name + '\'' +
                ", push_token='" + push_token + '\'' +
                '}';
    }
}
