/*
 * Declares the account service endpoints as Retrofit interface methods; UserApiImpl builds the
 * implementation with RestAdapter.create and calls them synchronously from inside its Observables.
 * Every endpoint except one posts a request bean; getBaseUser is a GET with three query
 * parameters.
 */
package com.velrono.data.server.impl;

import com.velrono.data.server.entity.UserCheckExistReqBean;
import com.velrono.data.server.entity.UserInfoReqBean;
import com.velrono.data.server.entity.UserInfoUpdateReqBean;
import com.velrono.data.server.entity.UserLoginReqBean;
import com.velrono.data.server.entity.UserRegisterReqBean;
import com.velrono.data.server.entity.UserResetPasswordReqBean;
import com.velrono.data.server.entity.UserSendSmsCodeReqBean;
import com.velrono.data.server.response.UserInfoRes;
import com.velrono.data.server.response.UserIntentionCourseRes;
import com.velrono.data.server.response.UserResponseRes;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The account service. Requests are the User*ReqBean objects sent as a JSON body; each method
 * returns the parsed body directly and blocks the calling thread until it arrives.
 */
public interface IUserApiRetrofit {

    @POST("/user/checkExist")
    UserResponseRes checkExist(@Body UserCheckExistReqBean bean);

    @POST("/user/sendSmsCode")
    UserResponseRes sendSmsCode(@Body UserSendSmsCodeReqBean bean);

    @POST("/user/login")
    UserResponseRes login(@Body UserLoginReqBean bean);

    @POST("/user/register")
    UserResponseRes register(@Body UserRegisterReqBean bean);

    @POST("/user/resetPassword")
    UserResponseRes resetPassword(@Body UserResetPasswordReqBean bean);

    @POST("/user/getUserInfo")
    UserResponseRes getUserInfo(@Body UserInfoReqBean bean);

    @POST("/user/updateUserInfo")
    UserResponseRes updateUserInfo(@Body UserInfoUpdateReqBean bean);

    /**
     * The only GET: its arguments travel as version, uk and sc in the query string, and the reply
     * is parsed as UserInfoRes instead of UserResponseRes.
     */
    @GET("/user/getBaseUser")
    UserInfoRes getBaseUser(@Query("version") String version, @Query("uk") String uk, @Query("sc") String sc);

    /**
     * Takes the same UserInfoReqBean as getUserInfo, but its reply is parsed as
     * UserIntentionCourseRes.
     */
    @POST("/user/getIntentionCourses")
    UserIntentionCourseRes getIntentionCourses(@Body UserInfoReqBean bean);
}
