/*
 * Carries the same uid and token as the info request, plus a nickName field.
 */
package com.velrono.data.server.entity;

public class UserInfoUpdateReqBean extends BaseUserRequestBean {
    public String token;
    public long uid;
    public String nickName;
}
