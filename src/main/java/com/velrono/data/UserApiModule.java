/*
 * Dagger module that builds the user API from an HTTP client, a login URL and five device or app
 * strings, each chosen by its @Named key.
 */
package com.velrono.data;

import com.velrono.data.server.IUserApi;
import com.velrono.data.server.impl.UserApiImpl;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class UserApiModule {

    @Provides @Singleton IUserApi provideUserApi(OkHttpClient okHttpClient, @Named("url.login") String loginUrl,
                               @Named("app.userAgent") String userAgent,
                               @Named("app.deviceId") String deviceId,
                               @Named("app.deviceInfo") String deviceInfo,
                               @Named("app.userVersionInfo") String userVersionInfo,
                               @Named("app.deviceModel") String deviceModel) {
        return new UserApiImpl(okHttpClient, loginUrl, userAgent, deviceId, deviceInfo, userVersionInfo, deviceModel);
    }

}
