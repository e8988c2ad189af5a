/*
 * Android service that publishes its running instance in a static reference, set in onCreate and
 * cleared in onDestroy. YService.start checks that reference to decide whether the service must be
 * started. The service allows no binding.
 */
package com.duowan.mobile.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.duowan.mobile.utils.YLog;

import java.util.concurrent.atomic.AtomicReference;

public class ProxyService extends Service {
    private static AtomicReference<ProxyService> gInstance = new AtomicReference<ProxyService>();

    public static ProxyService getService() {
        return gInstance.get();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        gInstance.set(this);
        super.onCreate();

        YLog.info(this, "ProxyService.onCreate");
    }

    @Override
    public void onDestroy() {
        gInstance.set(null);
        super.onDestroy();

        YLog.info(this, "ProxyService.onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }
}
