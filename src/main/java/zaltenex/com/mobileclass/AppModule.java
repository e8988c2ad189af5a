/*
 * Dagger module that supplies the app Context, one Retrofit log and a set of named strings. The
 * device and app strings are the constructor arguments, returned unchanged. Each URL is read with
 * System.getProperty under the same key as its @Named name, with a built-in default as fallback.
 * The string providers are not @Singleton, so each injection calls them again and sees the
 * property value at that moment.
 */
package zaltenex.com.mobileclass;

import android.content.Context;

import dagger.Provides;

import zaltenex.com.mobileclass.utils.RetrofitLog;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit.RestAdapter;

/**
 * 基础数据的module
 */
@dagger.Module
public class AppModule {

    private final Context context;
    private final String appVersionName;
    private final String deviceId;
    private final String deviceInfo;
    private final String userAgent;
    private final String userVersionInfo;
    private final String deviceModel;

    /**
     * Every argument is kept as given; a null one makes the matching generated factory throw
     * NullPointerException when it is injected.
     */
    public AppModule(Context context, String appVersionName, String deviceId, String deviceInfo, String userAgent, String userVersionInfo, String deviceModel) {
        this.context = context;
        this.appVersionName = appVersionName;
        this.deviceId = deviceId;
        this.deviceInfo = deviceInfo;
        this.userAgent = userAgent;
        this.userVersionInfo = userVersionInfo;
        this.deviceModel = deviceModel;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    RestAdapter.Log provideRetrofitLog() {
        return new RetrofitLog();
    }

    @Named("app.appId")
    @Provides
    String provideAppId() {
        // A fixed string that is not read from system properties, so it cannot be overridden at
        // run time.
        return "YOUR_APP_ID";
    }

    @Named("url.kjapi")
    @Provides
    String provideKjapiUrl() {
        // With no url.kjapi property set, the default is returned; after System.setProperty sets
        // url.kjapi, later injections get that value instead.
        return System.getProperty("url.kjapi", "http://course-api.example/");
    }

    @Named("url.edu24olio")
    @Provides
    String provideEdu24olioUrl() {
        return System.getProperty("url.edu24olio", "http://io-service.example/");
    }

    @Named("url.hq100yy")
    @Provides
    String provideHqapiUrl() {
        return System.getProperty("url.hq100yy", "http://practice-api.example/");
    }

    @Named("url.zhibo100yy")
    @Provides
    String provideZhiBoUrl() {
        return System.getProperty("url.zhibo100yy", "http://live.example/");
    }

    @Named("app.versionName")
    @Provides
    String provideVersionName() {
        return appVersionName;
    }

    @Named("url.login")
    @Provides
    String provideLoginUrl() {
        return System.getProperty("url.login", "login.example");
    }

    @Named("url.apiedu24ol")
    @Provides
    String provideApiZaltenexUrl() {
        return System.getProperty("url.apiedu24ol", "http://main-api.example");
    }

    @Named("app.userAgent")
    @Provides
    String provideUserAgent() {
        return userAgent;
    }

    @Named("app.deviceId")
    @Provides
    String provideDeviceId() {
        return deviceId;
    }

    @Named("app.deviceInfo")
    @Provides
    String provideDeviceInfo() {
        return deviceInfo;
    }

    @Named("app.deviceModel")
    @Provides
    String provideDeviceModel() {
        return deviceModel;
    }

    @Named("app.userVersionInfo")
    @Provides
    String provideUserVersionInfo() {
        return userVersionInfo;
    }
}
