/*
 * Builds one shared OkHttpClient on the first call and returns it on every later call, ignoring
 * the later contexts. The client gets a 10 MiB disk cache in a folder named "http" under the app's
 * cache directory, a network interceptor that inspects GET requests, and an application
 * interceptor that reissues a request while its responses are unsuccessful.
 */
package com.velrono.data.util;

import android.content.Context;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;

public final class OkHttpClientUtils {

    /**
     * Created lazily by getClient and kept for the life of the process.
     */
    private static OkHttpClient client;

    public static OkHttpClient getClient(final Context context) {
        if (client == null) {
            Interceptor cacheInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    if (request.method().equals("GET")) {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            request.newBuilder()
                                    .header("Cache-Control", "only-if-cached")
                                    .build();
                        } else {
                            //max-stale
                            request.newBuilder()
                                    .header("Cache-Control", "public, max-stale=2419200")
                                    .build();
                        }
                    }
                    return chain.proceed(request);
                }
            };

            // 10 * 1024 * 1024 = 10,485,760 bytes.
            int cacheSize = 10 * 1024 * 1024;
            // Uses the context of the first caller to locate the cache directory.
            Cache cache = new Cache(new File(context.getCacheDir(), "http"), cacheSize);

            client = new OkHttpClient();
            client.setCache(cache);
            client.networkInterceptors().add(cacheInterceptor);
            // retries an unsuccessful response up to three times
            client.interceptors().add(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // This is an application interceptor, so it may call proceed several times.
                    // One initial call plus at most three retries means up to four requests; if
                    // all four fail, for example with 500s, the last response is returned.
                    Response response = chain.proceed(request);
                    int tryCount = 0;
                    while (!response.isSuccessful() && tryCount < 3) {
                        tryCount++;
                        // The failed body is closed before reissuing, so its connection can be
                        // reused.
                        response.body().close();
                        response = chain.proceed(request);
                    }
                    return response;
                }
            });
        }
        return client;
    }


}
