/*
 * Mutable registration request body whose setters fill the fields and whose getters read them
 * back. Every field is a String, including the level and the app flag. No setter checks, trims or
 * converts its input.
 */
package com.mellano.app.entity;

import java.io.Serializable;

/**
 * 注册请求体（sys/user/register/insert）
 */
public class Register implements Serializable {
    // 区域id（县级编码补足12位）
    private String areaId;
    // 区域级别 1省 2市 3县
    private String areaLevel;
    // 单位id
    private String orgId;
    // 单位名称
    private String orgName;
    // 平台id
    private String platformId;
    // 姓名
    private String userName;
    // 手机号
    private String phone;
    // 密码
    private String password;
    // 邮箱
    private String emailAddress;
    // 图片验证码
    private String code;
    // 是否App注册 "1"
    private String isApp;

    public String getAreaId() {
        return areaId;
    }

    /**
     * Stored as given; the 12-digit padding noted on the field is not applied here.
     */
    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaLevel() {
        return areaLevel;
    }

    /**
     * Accepts any string; the 1, 2 or 3 levels are not checked.
     */
    public void setAreaLevel(String areaLevel) {
        this.areaLevel = areaLevel;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPlatformId() {
        return platformId;
    }

    /**
     * Stored as given, with no default.
     */
    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Stored as given, without format checks.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getCode() {
        return code;
    }

    /**
     * Holds the image code the user typed, unchanged.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getIsApp() {
        return isApp;
    }

    /**
     * Takes any string; the "1" noted on the field is not enforced here.
     */
    public void setIsApp(String isApp) {
        this.isApp = isApp;
    }
}
