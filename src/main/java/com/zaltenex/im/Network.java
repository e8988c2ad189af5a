/*
 * Classifies the device's current connectivity using the active network from Android's
 * ConnectivityManager. getNetworkType and isNetworkConnected both read getActiveNetworkInfo and
 * count only the CONNECTED state, so a network that is still connecting reads as not connected.
 * getNetworkType then maps a connected network to a coarse Type. isConnected and
 * isNetworkAvailable return exactly what isNetworkConnected returns. No state is kept; every call
 * queries the system service again.
 */
package com.zaltenex.im;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class Network {

  /**
   * 网络类型
   */
  public enum Type {
    G2("2G"),
    G3("3G"),
    WIFI("WIFI"),
    NO_NET("NO_NET");

    /**
     * Only the constructor sets this, but it is public and not final, so any caller can reassign
     * it.
     */
    public String label;

    Type(String label) {
      this.label = label;
    }
  }

  public static Type getNetworkType(Context context) {
    Type type = Type.NO_NET;
    ConnectivityManager cm = getConnectivityManager(context);
    NetworkInfo info = cm.getActiveNetworkInfo();
    if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
      type = getTypeFromInfo(info);
    }
    return type;
  }

  /**
   * Wifi gives WIFI whatever its subtype. Every other network type goes to the subtype switch.
   * There, GPRS and EDGE give G2. An unknown subtype gives NO_NET even though the network is
   * connected. Every other subtype, listed or not, gives G3 through the default branch.
   */
  private static Type getTypeFromInfo(NetworkInfo info) {
    Type type = Type.NO_NET;
    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
      type = Type.WIFI;
    } else {
      switch (info.getSubtype()) {
        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
          type = Type.NO_NET;
          break;

        case TelephonyManager.NETWORK_TYPE_GPRS:
        case TelephonyManager.NETWORK_TYPE_EDGE:
          type = Type.G2;
          break;

        case TelephonyManager.NETWORK_TYPE_UMTS:
        case TelephonyManager.NETWORK_TYPE_HSDPA:
        case TelephonyManager.NETWORK_TYPE_HSUPA:
        case TelephonyManager.NETWORK_TYPE_HSPA:
        case TelephonyManager.NETWORK_TYPE_CDMA:
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
        case TelephonyManager.NETWORK_TYPE_1xRTT:
          type = Type.G3;
          break;

        default:
          type = Type.G3;
          break;
      }
    }

    return type;
  }

  public static boolean isNetworkConnected(Context context) {
    ConnectivityManager cm = getConnectivityManager(context);
    NetworkInfo info = cm.getActiveNetworkInfo();
    return info != null && info.getState() == NetworkInfo.State.CONNECTED;
  }

  /**
   * Same as isNetworkConnected.
   */
  public static boolean isConnected(Context context) {
    return isNetworkConnected(context);
  }

  /**
   * Same as isNetworkConnected.
   */
  public static boolean isNetworkAvailable(Context context) {
    return isNetworkConnected(context);
  }

  private static ConnectivityManager getConnectivityManager(Context context) {
    return (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
  }
}
