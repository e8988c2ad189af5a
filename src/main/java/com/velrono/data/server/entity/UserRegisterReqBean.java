/*
 * Registration request; sortID is a String, so the codes 7, 8 and 9 noted on it travel as text,
 * not as numbers.
 */
package com.velrono.data.server.entity;

/**
 * Desc 注册
 */

public class UserRegisterReqBean extends BaseUserRequestBean {
    public String phone;
    public String sha1Pwd;
    /* sortID=7-面授模考免费注册，sortID=8-PC面授模考免费登录注册，sortID=9-移动端面授模考免费注册*/
    public String sortID;
    public String smsCode; //6位短信验证码

    public String deviceId;
    public String deviceInfo;
    public String model;
}
