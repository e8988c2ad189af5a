// Stand-in for YY's Hiido statistics SDK (com.yy.hiidostatis), which no registry serves. Named as
// the app calls it: a() = instance(), b(uid, eventId) = reportTimesEvent, a(appId, action, json) =
// the content report. Nothing is sent; each report is only logged.
package com.yy.hiidostatis.api;

import android.util.Log;

public class HiidoSDK {

    private static final HiidoSDK instance = new HiidoSDK();

    private HiidoSDK() {
    }

    public static HiidoSDK a() {
        return instance;
    }

    public void b(int uid, String eventId) {
        Log.d("HiidoSDK", "event " + eventId + " uid " + uid);
    }

    public void a(long appId, String action, String json) {
        Log.d("HiidoSDK", "app " + appId + " action " + action + " " + json);
    }
}
