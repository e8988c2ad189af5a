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
     * Everything here returns an Observable except setUserBaseUrl, which returns nothing, and
     * login, which returns directly and may throw.
     */
    Observable<UserResponseRes> sendSmsCode(String phone);

    Observable<UserResponseRes> register(String phone, String password, String smsCode);

    Observable<UserResponseRes> checkPhoneExist(String phone);

    Observable<UserResponseRes> loginByAccount(String account, String password);

    /**
     * uid is a long here and again in getUserInfo.
     */
    Observable<UserResponseRes> updateNickName(String token, long uid, String nickName);

    /**
     * isHashed is passed as an int.
     */
    Observable<UserResponseRes> resetPassword(String phone, String smsCode, String newPassword, int isHashed);

    /**
     * 获取用户基础信息
     *
     * @param version 版本
     * @param uk
     * @param sc
     * @return
     */
    Observable<BaseUserRes> getBaseUser(String version, String uk, String sc);

    Observable<UserResponseRes> getUserInfo(long uid, String token);

    Observable<UserIntentionCourseRes> getUserIntentionCourses();

    void setUserBaseUrl(String host);

    /**
     * 登录接口
     */
    LoginRes login(String username, String password) throws Exception;
}
