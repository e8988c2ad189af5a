/*
 * Holds the current User and UserInfo in one eagerly created instance shared across the process.
 * Both fields start as null and are replaced only through their setters. Nothing here synchronizes
 * access, so concurrent readers and writers get no coordination.
 */
package com.velrono.data.util;

import com.velrono.data.server.entity.User;
import com.velrono.data.server.entity.UserInfo;

public class UserStore {

    private static UserStore instance = new UserStore();

    private User user;

    private UserInfo userInfo;

    public static UserStore getInstance() {
        return instance;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public User getUser() {
        return user;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
