package com.velrono.data.server;

import com.velrono.data.server.response.BaseUserRes;
import com.velrono.data.server.response.LoginRes;
import com.velrono.data.server.response.UserIntentionCourseRes;
import com.velrono.data.server.response.UserResponseRes;

import rx.Observable;

/**
 * 用户相关
 */

public interface IUserApi {

    /**
     * Everything here returns an Observable except clearUserSession, which returns nothing, and
     * login, which returns directly and may throw.
     */
    Observable<UserResponseRes> getUserResponseByToken(String zaltenex_token);

    Observable<UserResponseRes> checkUserResponse(String phoneNumber, String password, String zaltenex_token);

    Observable<UserResponseRes> getUserResponseByMobile(String phoneNumber);

    Observable<UserResponseRes> getUserResponseByAccount(String account, String password);

    /**
     * guid is a long here and again in getUserResponseById.
     */
    Observable<UserResponseRes> submitUserResponse(String mobile, long guid, String code);

    /**
     * is_passport is passed as an int.
     */
    Observable<UserResponseRes> updateUserResponse(String mobile, String code, String token, int is_passport);

    /**
     * 获取用户基础信息
     *
     * @param version 版本
     * @param uk
     * @param sc
     * @return
     */
    Observable<BaseUserRes> getBaseUser(String version, String uk, String sc);

    Observable<UserResponseRes> getUserResponseById(long guid, String token);

    Observable<UserIntentionCourseRes> getUserIntentionCourses();

    void clearUserSession(String uk);

    /**
     * 登录接口
     */
    LoginRes login(String username, String password) throws Exception;
}
