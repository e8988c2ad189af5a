/*
 * Request that adds only a phone number to the inherited request fields.
 */
package com.velrono.data.server.entity;

/**
 * Desc 检查用户是否存在
 */
public class UserCheckExistReqBean extends BaseUserRequestBean {
    public String phone;
}
