/*
 * Login request that adds uinfo, sha1Pwd and three device strings to the inherited fields.
 */
package com.velrono.data.server.entity;

public class UserLoginReqBean extends BaseUserRequestBean {
    public String uinfo;
    public String sha1Pwd;
    public String deviceId;
    public String deviceInfo;
    public String model;
}
