/*
 * Holds the result of sending a code, read through getters only; an unfilled validTime reads as 0.
 */
package com.mellano.app.entity;

import java.io.Serializable;

/**
 * 发送验证码的结果（userVerifyCode/sendCode）
 */
public class PasswordCode implements Serializable {
    // 提示信息
    private String message;
    // 验证码有效时间（分钟）
    private int validTime;

    public String getMessage() {
        return message;
    }

    public int getValidTime() {
        return validTime;
    }
}
