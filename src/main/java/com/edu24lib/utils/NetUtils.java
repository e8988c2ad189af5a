/*
 * Answers network questions for a context by handing each call straight to Network; nothing is
 * cached, so every call reflects the state at that moment.
 */
package com.edu24lib.utils;

import android.content.Context;

import com.zaltenex.im.Network;

/**
 * Network state checks; each call reads the current state through Network.
 */
public class NetUtils {

    public static Network.Type getNetworkType(Context context) {
        return Network.getNetworkType(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return Network.isNetworkConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return Network.isNetworkConnected(context);
    }

    /**
     * Wi-Fi here means only that the type Network reports equals WIFI.
     */
    public static boolean isWifi(Context context) {
        return Network.getNetworkType(context) == Network.Type.WIFI;
    }
}
