/*
 * Client for the account service, built on a Retrofit adapter that setUserBaseUrl can rebuild for
 * another host. Each public method fills a request bean through fill, which stamps the shared
 * fields and draws the next number from reqSeq, then hands the bean to the blocking
 * IUserApiRetrofit call. Because the bean is built and retrofitApi is read inside each
 * OnSubscribe, every subscription and every retry sends a fresh bean to whichever adapter is
 * current at that moment. login is the only method run directly on the calling thread, without the
 * retry.
 */
package com.velrono.data.server.impl;

import com.velrono.data.server.IUserApi;
import com.velrono.data.server.entity.BaseUserRequestBean;
import com.velrono.data.server.entity.User;
import com.velrono.data.server.entity.UserCheckExistReqBean;
import com.velrono.data.server.entity.UserInfoReqBean;
import com.velrono.data.server.entity.UserInfoUpdateReqBean;
import com.velrono.data.server.entity.UserLoginReqBean;
import com.velrono.data.server.entity.UserRegisterReqBean;
import com.velrono.data.server.entity.UserResetPasswordReqBean;
import com.velrono.data.server.entity.UserSendSmsCodeReqBean;
import com.velrono.data.server.response.BaseUserRes;
import com.velrono.data.server.response.LoginRes;
import com.velrono.data.server.response.UserIntentionCourseRes;
import com.velrono.data.server.response.UserResponseRes;
import com.velrono.data.util.Hash;
import com.velrono.data.util.RetryWithUserAPIHost;
import com.velrono.data.util.UserStore;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

import rx.Observable;
import rx.Subscriber;

/**
 * The account service client. Like ServerApiImpl, every method except login wraps a blocking
 * Retrofit call in Observable.create, so the request runs on whatever thread subscribes, and ends
 * with RetryWithUserAPIHost. Passwords leave the app only as their SHA-1.
 */
public class UserApiImpl implements IUserApi {

    /* sortID of a registration made on a phone */
    private static final String REGISTER_SORT_ID = "9";

    /**
     * Sent as orgid in every bean by fill.
     */
    private static final int ORG_ID = 3;

    /**
     * Not final: setUserBaseUrl replaces it, and the methods read it when a request runs, not when
     * the Observable is made.
     */
    private IUserApiRetrofit retrofitApi;

    private final OkHttpClient httpClient;
    private final String userAgent;
    private final String deviceId;
    private final String deviceInfo;
    private final String userVersionInfo;
    private final String deviceModel;
    /**
     * Starts at 0, so the first request carries reqSeq 1; incrementAndGet keeps the numbers
     * distinct when several subscriptions run on different threads at once.
     */
    private final AtomicLong reqSeq = new AtomicLong();
    /**
     * One pool per instance, handed to each adapter that setUserBaseUrl builds, so rebuilding does
     * not start new pools. Retrofit uses these executors for asynchronous calls, not for the
     * blocking calls made here.
     */
    private final Executor executor = Executors.newCachedThreadPool();

    /**
     * loginHost is a host name without a scheme, e.g. "login.example"; the requests go to
     * http://loginHost/.
     */
    public UserApiImpl(OkHttpClient httpClient, String loginHost, String userAgent, String deviceId,
                       String deviceInfo, String userVersionInfo, String deviceModel) {
        this.httpClient = httpClient;
        this.userAgent = userAgent;
        this.deviceId = deviceId;
        this.deviceInfo = deviceInfo;
        this.userVersionInfo = userVersionInfo;
        this.deviceModel = deviceModel;
        // Called last, after the header and device fields are set, so retrofitApi exists before
        // any method can run.
        setUserBaseUrl(loginHost);
    }

    /**
     * Builds the adapter against http://host/. RetryWithUserAPIHost calls it with the IP it
     * resolved when the host cannot be reached.
     */
    @Override
    public void setUserBaseUrl(String host) {
        // Runs for each request and reads userAgent from the field, so every call carries the same
        // User-Agent and Accept-Charset headers.
        RequestInterceptor interceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("User-Agent", userAgent);
                request.addHeader("Accept-Charset", "utf-8");
            }
        };
        // A new adapter on each call, but it reuses the injected httpClient and the shared
        // executor; only the endpoint changes.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(httpClient))
                .setExecutors(executor, executor)
                .setEndpoint("http://" + host)
                .setRequestInterceptor(interceptor)
                .build();
        // Observables made before this line pick up the new adapter on their next subscription or
        // retry, because they read the field inside call.
        retrofitApi = restAdapter.create(IUserApiRetrofit.class);
    }

    /**
     * Fills the fields every request carries and returns the bean.
     */
    private <T extends BaseUserRequestBean> T fill(T bean) {
        bean.platform = "android";
        bean.appVer = userVersionInfo;
        bean.orgid = ORG_ID;
        bean.reqSeq = reqSeq.incrementAndGet();
        // uTime is in whole seconds: integer division drops the milliseconds, so 5,999 ms becomes
        // 5.
        bean.uTime = System.currentTimeMillis() / 1000;
        return bean;
    }

    /**
     * Shared by loginByAccount and login, so both send the same fields; the plain password is
     * replaced by Hash.sha1 before it goes into the bean.
     */
    private UserLoginReqBean loginBean(String account, String password) {
        UserLoginReqBean bean = fill(new UserLoginReqBean());
        bean.uinfo = account;
        bean.sha1Pwd = Hash.sha1(password);
        bean.deviceId = deviceId;
        bean.deviceInfo = deviceInfo;
        bean.model = deviceModel;
        return bean;
    }

    /**
     * Sends the verification SMS to phone (for registration and for a password reset).
     */
    @Override
    public Observable<UserResponseRes> sendSmsCode(final String phone) {
        // The bean is built inside call, so each retry gets a new reqSeq and a new smsTime, and
        // with them a new sigKey.
        return Observable.create(new Observable.OnSubscribe<UserResponseRes>() {
            @Override
            public void call(Subscriber<? super UserResponseRes> subscriber) {
                try {
                    UserSendSmsCodeReqBean bean = fill(new UserSendSmsCodeReqBean());
                    bean.phone = phone;
                    // In milliseconds, unlike uTime in seconds. It must be set before sigKey,
                    // which hashes the phone followed by this number in decimal; phone "123" and
                    // smsTime 456, for example, give Hash.sha1("123456").
                    bean.smsTime = System.currentTimeMillis();
                    bean.sigKey = Hash.sha1(phone + bean.smsTime);
                    subscriber.onNext(retrofitApi.sendSmsCode(bean));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Every failure, network errors included, ends here as onError, which is what
                    // retryWhen receives to decide on another attempt.
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithUserAPIHost());
    }

    /**
     * Registers phone with password, confirmed by the SMS code.
     */
    @Override
    public Observable<UserResponseRes> register(final String phone, final String password, final String smsCode) {
        return Observable.create(new Observable.OnSubscribe<UserResponseRes>() {
            @Override
            public void call(Subscriber<? super UserResponseRes> subscriber) {
                try {
                    UserRegisterReqBean bean = fill(new UserRegisterReqBean());
                    bean.phone = phone;
                    bean.sha1Pwd = Hash.sha1(password);
                    // sortID is the fixed REGISTER_SORT_ID string; the device fields are filled as
                    // in loginBean.
                    bean.sortID = REGISTER_SORT_ID;
                    bean.smsCode = smsCode;
                    bean.deviceId = deviceId;
                    bean.deviceInfo = deviceInfo;
                    bean.model = deviceModel;
                    subscriber.onNext(retrofitApi.register(bean));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithUserAPIHost());
    }

    /**
     * Asks whether phone may register; a successful answer means it is free.
     */
    @Override
    public Observable<UserResponseRes> checkPhoneExist(final String phone) {
        return Observable.create(new Observable.OnSubscribe<UserResponseRes>() {
            @Override
            public void call(Subscriber<? super UserResponseRes> subscriber) {
                try {
                    UserCheckExistReqBean bean = fill(new UserCheckExistReqBean());
                    bean.phone = phone;
                    // The answer is passed on unchanged; the subscriber has to interpret it.
                    subscriber.onNext(retrofitApi.checkExist(bean));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithUserAPIHost());
    }

    /**
     * Logs in with a mobile number (or account name) and password.
     */
    @Override
    public Observable<UserResponseRes> loginByAccount(final String account, final String password) {
        return Observable.create(new Observable.OnSubscribe<UserResponseRes>() {
            @Override
            public void call(Subscriber<? super UserResponseRes> subscriber) {
                try {
                    // Unlike login, failures here go to onError and through RetryWithUserAPIHost,
                    // and the raw UserResponseRes is emitted instead of a LoginRes.
                    subscriber.onNext(retrofitApi.login(loginBean(account, password)));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithUserAPIHost());
    }

    /**
     * Changes the nickname of user uid.
     */
    @Override
    public Observable<UserResponseRes> updateNickName(final String token, final long uid, final String nickName) {
        return Observable.create(new Observable.OnSubscribe<UserResponseRes>() {
            @Override
            public void call(Subscriber<? super UserResponseRes> subscriber) {
                try {
                    // Only token, uid and nickName are set beyond fill's fields; any other field
                    // of UserInfoUpdateReqBean keeps its default.
                    UserInfoUpdateReqBean bean = fill(new UserInfoUpdateReqBean());
                    bean.token = token;
                    bean.uid = uid;
                    bean.nickName = nickName;
                    subscriber.onNext(retrofitApi.updateUserInfo(bean));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithUserAPIHost());
    }

    /**
     * Sets a new password for phone, confirmed by the SMS code. isHashed is 1 when newPassword is
     * already its SHA-1.
     */
    @Override
    public Observable<UserResponseRes> resetPassword(final String phone, final String smsCode, final String newPassword, final int isHashed) {
        return Observable.create(new Observable.OnSubscribe<UserResponseRes>() {
            @Override
            public void call(Subscriber<? super UserResponseRes> subscriber) {
                try {
                    UserResetPasswordReqBean bean = fill(new UserResetPasswordReqBean());
                    bean.phone = phone;
                    bean.smsCode = smsCode;
                    // Only a value of exactly 1 passes newPassword through; 0, 2 or any other
                    // value makes it hashed here.
                    bean.Sha1NewPwd = isHashed == 1 ? newPassword : Hash.sha1(newPassword);
                    subscriber.onNext(retrofitApi.resetPassword(bean));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithUserAPIHost());
    }

    @Override
    public Observable<BaseUserRes> getBaseUser(final String version, final String uk, final String sc) {
        return Observable.create(new Observable.OnSubscribe<BaseUserRes>() {
            @Override
            public void call(Subscriber<? super BaseUserRes> subscriber) {
                try {
                    // No bean and no fill here, so this request draws no reqSeq; the three strings
                    // go straight into the query. The UserInfoRes reply is emitted as a
                    // BaseUserRes.
                    subscriber.onNext(retrofitApi.getBaseUser(version, uk, sc));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithUserAPIHost());
    }

    /**
     * The account (uid, name, nickname, phone) of user uid.
     */
    @Override
    public Observable<UserResponseRes> getUserInfo(final long uid, final String token) {
        return Observable.create(new Observable.OnSubscribe<UserResponseRes>() {
            @Override
            public void call(Subscriber<? super UserResponseRes> subscriber) {
                try {
                    UserInfoReqBean bean = fill(new UserInfoReqBean());
                    // Uses the uid and token given by the caller, not the stored user.
                    bean.uid = uid;
                    bean.token = token;
                    subscriber.onNext(retrofitApi.getUserInfo(bean));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithUserAPIHost());
    }

    /**
     * The courses the current user said he is interested in. The user is read when subscribed.
     */
    @Override
    public Observable<UserIntentionCourseRes> getUserIntentionCourses() {
        return Observable.create(new Observable.OnSubscribe<UserIntentionCourseRes>() {
            @Override
            public void call(Subscriber<? super UserIntentionCourseRes> subscriber) {
                try {
                    // Read on each subscription, so a user stored after the Observable was made is
                    // still used. If getUser returns null, the NullPointerException from user.Id
                    // is caught below and reaches onError.
                    User user = UserStore.getInstance().getUser();
                    UserInfoReqBean bean = fill(new UserInfoReqBean());
                    bean.uid = user.Id;
                    bean.token = user.Passport;
                    subscriber.onNext(retrofitApi.getIntentionCourses(bean));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new RetryWithUserAPIHost());
    }

    /**
     * The same login as loginByAccount, made on the calling thread. Status is 1 on
     * success and the service's rCode otherwise; Data is the logged-in user.
     */
    @Override
    public LoginRes login(String username, String password) throws Exception {
        // No Observable and no retryWhen: a network failure is thrown straight to the caller and
        // never switches host.
        UserResponseRes res = retrofitApi.login(loginBean(username, password));
        LoginRes loginRes = new LoginRes();
        // For example, a failed reply with rCode 7 gives Status 7 and Data null.
        loginRes.Status = res.isSuccessful() ? 1 : res.rCode;
        loginRes.message = res.rMsg;
        loginRes.Data = res.isSuccessful() ? res.getUser() : null;
        return loginRes;
    }
}
