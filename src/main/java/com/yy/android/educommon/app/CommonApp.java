/*
 * Application base that builds a shared Retrofit ServerAPI at startup and offers a lazily created
 * three-thread executor.
 */
package com.yy.android.educommon.app;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.yy.android.educommon.utils.ServerAPI;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit.RestAdapter;

public abstract class CommonApp extends Application{

    /**
     * Null until onCreate has run.
     */
    private static ServerAPI serverApi;
    private ExecutorService executor;

    /**
     * Shared by all instances; it names threads #1, #2 and onward in creation order.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "App ThreadFactory thread #" + counter.getAndIncrement());
        }
    };

    public static ServerAPI getServerApi() {
        return serverApi;
    }

    public ExecutorService getExecutor() {
        // Created on the first call and reused afterwards; the pool keeps at most three threads.
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3, threadFactory);
        }
        return executor;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String url = "http://app-io.example/";
        try {
            Bundle meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null) {
                url = meta.getString("upgrade_url", url);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The system property beats the manifest meta-data, which beats the default: with only the
        // meta-data set, its value is used, but a set system property replaces it.
        url = System.getProperty("upgrade_url", url);
        // Every request and response is logged in full.
        serverApi = new RestAdapter.Builder()
                .setEndpoint(url)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build()
                .create(ServerAPI.class);
    }
}
