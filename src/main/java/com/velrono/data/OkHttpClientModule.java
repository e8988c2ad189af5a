package com.velrono.data;

import android.content.Context;

import com.velrono.data.util.OkHttpClientUtils;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The one HTTP client of the app, shared with HtmlParserUtils through OkHttpClientUtils.
 */
@Module
public class OkHttpClientModule {

    @Provides @Singleton OkHttpClient provideOkHttpClient(Context context) {
        return OkHttpClientUtils.getClient(context);
    }

}
