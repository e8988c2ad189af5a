/*
 * Sha1NewPwd starts with a capital S, so default Gson naming sends it under that exact key.
 */
package com.velrono.data.server.entity;

public class UserResetPasswordReqBean extends BaseUserRequestBean{
    public String phone;
    public String smsCode; //短信验证码
    public String Sha1NewPwd; //新密码（Sha1加密的）
}
