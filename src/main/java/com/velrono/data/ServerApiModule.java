package com.velrono.data;

import android.content.Context;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.impl.ServerApiImpl;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit.RestAdapter;

/**
 * The course-platform API. The parameters keep the order of ServerApiModule_ProvideServerApiFactory:
 * the context, the client, the five base URLs, the app id and version, and the Retrofit log.
 */
@Module
public class ServerApiModule {

    @Provides @Singleton IServerApi provideServerApi(Context context, OkHttpClient okHttpClient,
                                 @Named("url.edu24olio") String zaltenexIoApiUrl,
                                 @Named("url.kjapi") String kjApiUrl,
                                 @Named("url.hq100yy") String lxApiUrl,
                                 @Named("url.zhibo100yy") String zhiBoApiUrl,
                                 @Named("url.apiedu24ol") String zaltenexApiUrl,
                                 @Named("app.appId") String appId,
                                 @Named("app.versionName") String clientVer,
                                 RestAdapter.Log logger) {
        return new ServerApiImpl(okHttpClient, zaltenexIoApiUrl, kjApiUrl, lxApiUrl, zhiBoApiUrl, zaltenexApiUrl, appId, clientVer, logger);
    }

}
