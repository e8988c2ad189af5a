/*
 * Request that adds a user id and a token to the inherited request fields.
 */
package com.velrono.data.server.entity;

public class UserInfoReqBean extends BaseUserRequestBean {
    public long uid;
    public String token;
}
