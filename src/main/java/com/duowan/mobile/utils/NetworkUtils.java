/*
 * Sorts the device's active connection, as ConnectivityManager reports it, into wifi, mobile, none
 * or other codes.
 */
package com.duowan.mobile.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static final int NET_WIFI = 0;
    public static final int NET_MOBILE = 1;
    public static final int NET_NONE = 2;
    public static final int NET_OTHER = 127;

    /**
     * The network type in the codes MediaVideoImp.getNetworkType uses for the media library: 0
     * wifi, 1 mobile, 2 no network, 127 anything else.
     */
    public static int getMyNetworkType(Context context) {
        // A null context cannot reach the system service, so it counts as no network instead of
        // throwing.
        if (context == null) {
            return NET_NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No manager, no active network, or one not available all give NET_NONE.
        if (info == null || !info.isAvailable()) {
            return NET_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NET_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NET_MOBILE;
        }
        // Any other connection type, such as ethernet, gets 127.
        return NET_OTHER;
    }
}
