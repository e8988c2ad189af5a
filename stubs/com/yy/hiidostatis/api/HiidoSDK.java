// Stand-in for YY's Hiido statistics SDK (com.yy.hiidostatis), which no registry serves: instance(),
// reportTimesEvent(uid, eventId) (one occurrence of an event) and reportStatisticContent(appId,
// action, json) (an event with its content). Nothing is sent; each report is only logged.
package com.yy.hiidostatis.api;

import android.util.Log;

public class HiidoSDK {

    private static final HiidoSDK instance = new HiidoSDK();

    private HiidoSDK() {
    }

    public static HiidoSDK instance() {
        return instance;
    }

    public void reportTimesEvent(long uid, String eventId) {
        Log.d("HiidoSDK", "event " + eventId + " uid " + uid);
    }

    public void reportStatisticContent(long appId, String action, String json) {
        Log.d("HiidoSDK", "app " + appId + " action " + action + " " + json);
    }
}
