/*
 * Holds one account as plain fields with getters and setters, with no checks or derived values.
 */
package com.ning.meng.shipin.circle.model;

public class User {

    private String appid;

    /**
     * Kept as a String; no date parsing happens in this class.
     */
    private String createDate;

    private String email;

    /**
     * A String rather than a boolean, so callers compare its text themselves.
     */
    private String emailVerified;

    private String fromType;

    private String id;

    /**
     * Also a String flag, unlike isVip, which is an int.
     */
    private String isOldUser;

    /**
     * Stored as an int; its getter is getIsVip, not a boolean-style isVip.
     */
    private int isVip;

    private String loginType;

    private String mobilePhoneNumber;

    /**
     * String flag, like emailVerified.
     */
    private String mobilePhoneNumberVerified;

    private String nickName;

    /**
     * The only boolean field here; its getter follows the boolean naming pattern as
     * isOpenVipFaild.
     */
    private boolean openVipFaild;

    private String orderNo;

    private String password;

    private String remark;

    /**
     * A String here, while CircleModel keeps its own state as an int.
     */
    private String state;

    private String updateDate;

    private String username;

    /**
     * Kept as a String, so any arithmetic on days needs parsing by the caller.
     */
    private String vipDay;

    /**
     * A String; no comparison with the current time happens here.
     */
    private String vipDeadline;

    private String vipType;

    public String getAppid() {
        return appid;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailVerified() {
        return emailVerified;
    }

    public String getFromType() {
        return fromType;
    }

    public String getId() {
        return id;
    }

    public String getIsOldUser() {
        return isOldUser;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public String getMobilePhoneNumberVerified() {
        return mobilePhoneNumberVerified;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Boolean getter named with the is prefix to match the field.
     */
    public boolean isOpenVipFaild() {
        return openVipFaild;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPassword() {
        return password;
    }

    public String getRemark() {
        return remark;
    }

    public String getState() {
        return state;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUsername() {
        return username;
    }

    public String getVipDay() {
        return vipDay;
    }

    public String getVipDeadline() {
        return vipDeadline;
    }

    public String getVipType() {
        return vipType;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerified(String emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsOldUser(String isOldUser) {
        this.isOldUser = isOldUser;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    /**
     * Like every setter here, it stores the value as given, null included.
     */
    public void setMobilePhoneNumberVerified(
            String mobilePhoneNumberVerified) {
        this.mobilePhoneNumberVerified = mobilePhoneNumberVerified;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenVipFaild(boolean openVipFaild) {
        this.openVipFaild = openVipFaild;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVipDay(String vipDay) {
        this.vipDay = vipDay;
    }

    public void setVipDeadline(String vipDeadline) {
        this.vipDeadline = vipDeadline;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
