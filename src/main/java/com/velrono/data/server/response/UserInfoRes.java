/*
 * Extends BaseUserRes rather than BaseRes and holds a UserInfo list in data.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.UserInfo;

import java.util.List;

public class UserInfoRes extends BaseUserRes {

    public List<UserInfo> data;
}
