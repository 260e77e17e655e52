/*
 * Holds a user's profile behind getters only. No field is assigned in this class, so any value the
 * source did not supply reads as null.
 */
package com.mellano.app.entity;

import java.io.Serializable;

/**
 * 个人资料（user/getDetailsByPhone）
 */
public class PersonalInfo implements Serializable {
    // 姓名
    private String userName;
    // 登录账号
    private String accountName;
    // 手机号
    private String phone;
    // 邮箱
    private String emailAddress;
    // 所属区域
    private String areaName;
    // 所属单位
    private String orgName;

    public String getUserName() {
        return userName;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getOrgName() {
        return orgName;
    }
}
