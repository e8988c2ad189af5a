/*
 * Keeps a login session alive and reports network changes to the protocol layer from a background
 * service. onCreate registers a connectivity receiver and a HEART_BEAT receiver, and schedules a
 * repeating HEART_BEAT alarm that sends a heartbeat request through IProtoMgr's login channel.
 * Each connectivity change runs updateNetInfo, which classifies the active network, sends a
 * NetworkStatusReq to login and a numeric state to media. The static helpers classify the ISP,
 * network type, radio type, foreground state and Wi-Fi SSID. onDestroy undoes the alarm and both
 * registrations made in onCreate.
 */
package com.bratevik.base;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import java.util.List;

import com.duowan.mobile.utils.YLog;
import com.bratevik.outlet.IProtoMgr;
import com.bratevik.outlet.LoginRequest;

public class YYSdkService extends Service{

/**
 * Log tag for updateNetInfo and onStartCommand; the other log lines use the fixed tag "YYSDK".
 */
static final  String TAG = YYSdkService.class.getName();
/**
 * Static, so shared by every caller of updateNetInfo and overwritten on each call with a non-null
 * context; info keeps the last active network, possibly null.
 */
private static  ConnectivityManager connectivityManager = null;
private static  NetworkInfo info = null;

/**
 * Byte codes returned by getISPType; AUTO_DETECT is also the result when Wi-Fi is enabled, the SIM
 * isn't ready, the operator is unmatched or an exception occurs.
 */
class ISPType
{
	public static final byte AUTO_DETECT = 0;
	public static final byte CTL = 1;
	public static final byte CNC = 2;
	public static final byte MOB = 32;
}

/**
 * Active only between registration in onCreate and unregistration in onDestroy; other actions are
 * ignored.
 */
private BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
////////////// network status changed event
@Override
public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
        YYSdkService.updateNetInfo(context);
    }
}
};

private BroadcastReceiver mAlarmReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The action string must match the one used for the alarm in onCreate and in cancelAlarm.
        // Each beat sends one HBReq through the login channel.
        if(intent.getAction().equals("HEART_BEAT")) {
            LoginRequest.HBReq req = new LoginRequest.HBReq();
            IProtoMgr.instance().getLogin().sendRequest(req);
        }
    }
};

/**
 * Rebuilds a PendingIntent equal to the one made in onCreate (same action, request code 0) so
 * AlarmManager matches it; a differing intent or code would leave the repeating alarm running.
 */
private void cancelAlarm()
{
	Intent i = new Intent("HEART_BEAT");
	PendingIntent pi = PendingIntent.getBroadcast(this , 0 , i , PendingIntent.FLAG_UPDATE_CURRENT);
	AlarmManager mAlarmManager = (AlarmManager)this.getSystemService(Context.ALARM_SERVICE);
	mAlarmManager.cancel(pi);
}

/**
 * Returns early when Wi-Fi is on; otherwise maps the SIM operator string into one of three ISPType
 * groups only when the SIM is ready. For example, a ready SIM with operator "46001" gives CNC, 2;
 * an unready SIM gives 0.
 */
public static int getISPType(Context context)
{
    int isp = ISPType.AUTO_DETECT;
		try
		{
		    WifiManager wifimgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		    if(wifimgr != null)
		    {
		        int wifiState = wifimgr.getWifiState();
		        // Tests only that the Wi-Fi radio is enabled, not that it is connected, so an
		        // enabled but unconnected Wi-Fi still skips the SIM check.
		        if(wifiState == WifiManager.WIFI_STATE_ENABLED)
		        {
		            YLog.info("YYSDK","YYSdkService::getISPType: wifiState:"+wifiState);
		            return isp;
    	      }
		    }
		    TelephonyManager phonemgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op =  phonemgr.getSimOperator();
        int state =  phonemgr.getSimState();
        // Any operator outside the three groups leaves isp at AUTO_DETECT.
        if(state == TelephonyManager.SIM_STATE_READY)
        {
          if(op.equals("46000") || op.equals("46002") || op.equals("46007") || op.equals("46020"))
          {
              isp = ISPType.MOB;
          }
          else if(op.equals("46001") || op.equals("46006"))
          {
              isp = ISPType.CNC;
          }
          else if(op.equals("46003") || op.equals("46005"))
          {
              isp = ISPType.CTL;
          }
       }
        YLog.info("YYSDK","YYSdkService::getISPType: state:"+state+", op:"+op+", isp:"+isp);
	    }
	    catch (Exception e)
	    {
	        // Any exception from the system services resets the result to AUTO_DETECT instead of
	        // propagating.
	        YLog.info("YYSDK","YYSdkService::getISPType: Exception:"+e.getMessage());
	        isp = ISPType.AUTO_DETECT;
	    }

    return isp;
}

// 0 = wifi, 1 = mobile, 2 = no usable network, 127 = other
public static byte getNetType(Context context)
{
    // The starting value 2 is the result whenever there is no available active network; the else
    // branch below assigns the same value.
    byte netType = 2;
    ConnectivityManager conn_mger = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // getActiveNetworkInfo returns null when no network is active, which the null check routes to
    // 2. For example, an available Wi-Fi gives 0, and an available type that is neither mobile nor
    // Wi-Fi gives 127.
    NetworkInfo activeInfo = conn_mger.getActiveNetworkInfo();
    if (activeInfo != null && activeInfo.isAvailable())
    {
        if (activeInfo.getType() == ConnectivityManager.TYPE_MOBILE)
        {
            netType = 1;
        }
        else if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI)
        {
            netType = 0;
        }
        else
        {
            netType = 127;
        }
    }
    else
    {
        netType = 2;
    }
    return netType;

}

private static byte getSubNetType(Context context)
{
  // Groups radio types coarsely: the 2G-era types give 3, the UMTS, EVDO and HSPA families give 4,
  // LTE gives 5 and anything else gives 1. For example, HSPAP gives 4.
  byte stype = 1;
  TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  int type = tm.getNetworkType();
  switch (type)
  {
      case TelephonyManager.NETWORK_TYPE_GPRS: // 2G
      case TelephonyManager.NETWORK_TYPE_EDGE: // 2.75G
      case TelephonyManager.NETWORK_TYPE_CDMA:
      case TelephonyManager.NETWORK_TYPE_1xRTT:
      case TelephonyManager.NETWORK_TYPE_IDEN:
      stype = 3;
      break;

      case TelephonyManager.NETWORK_TYPE_UMTS: // 3G
      case TelephonyManager.NETWORK_TYPE_EVDO_0:
      case TelephonyManager.NETWORK_TYPE_EVDO_A:
      case TelephonyManager.NETWORK_TYPE_HSDPA:
      case TelephonyManager.NETWORK_TYPE_HSUPA:
      stype = 4;
      break;

      // This group returns the same 4 as the group above; it is split only by its labels.
      case TelephonyManager.NETWORK_TYPE_HSPA:
      case TelephonyManager.NETWORK_TYPE_EVDO_B: // 3.5G
      case TelephonyManager.NETWORK_TYPE_EHRPD:
      case TelephonyManager.NETWORK_TYPE_HSPAP:
      stype = 4;
      break;

      case TelephonyManager.NETWORK_TYPE_LTE: // 4G
      stype = 5;
      break;

      default:
      stype = 1;

      break;
  }

  return stype;
}

public static int getTelephoneNetType(Context context)
{
    // Gives each radio type its own code, with 0 for unknown or unlisted types; updateNetInfo
    // stores it in NetworkStatusReq.mTelNetType. For example, LTE gives 13 and HSPA gives 10.
    int type = 0;
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    int network_type = tm.getNetworkType();
    switch(network_type)
    {
        case TelephonyManager.NETWORK_TYPE_GPRS:
            type = 1;
            break;
        case TelephonyManager.NETWORK_TYPE_EDGE:
            type = 2;
            break;
        case TelephonyManager.NETWORK_TYPE_UMTS:
            type = 3;
            break;
        case TelephonyManager.NETWORK_TYPE_HSDPA:
            type = 8;
            break;
        case TelephonyManager.NETWORK_TYPE_HSUPA:
            type = 9;
            break;
        case TelephonyManager.NETWORK_TYPE_HSPA:
            type = 10;
            break;
        case TelephonyManager.NETWORK_TYPE_CDMA:
            type = 4;
            break;
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
            type = 5;
            break;
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
            type = 6;
            break;
        case TelephonyManager.NETWORK_TYPE_1xRTT:
            type = 7;
            break;
        case TelephonyManager.NETWORK_TYPE_IDEN:
            type = 11;
            break;
        case TelephonyManager.NETWORK_TYPE_EVDO_B:
            type = 12;
            break;
        case TelephonyManager.NETWORK_TYPE_LTE:
            type = 13;
            break;
        case TelephonyManager.NETWORK_TYPE_EHRPD:
            type = 14;
            break;
        case TelephonyManager.NETWORK_TYPE_HSPAP:
            type = 15;
            break;
        default:
            type = 0;
            break;
    }

    return type;
}

/**
 * Finds the first running process whose name equals this package and reports whether its
 * importance is exactly IMPORTANCE_FOREGROUND; returns false when no process matches. The result
 * is a boxed Boolean.
 */
public static Boolean isForeGround(Context context)
{
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> linfo =  manager.getRunningAppProcesses();
    for(ActivityManager.RunningAppProcessInfo am : linfo)
    {
        if(am.processName.equals(context.getPackageName()) == true)
        {
            return am.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
    }
    return false;
}

public static String getWiFiSsid(Context context)
{
    // Stays null when the Wi-Fi manager or its connection info is missing or a call throws;
    // otherwise holds the SSID exactly as the platform returns it.
    String ret = null;
    try
    {
        WifiManager wifimgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if(wifimgr != null)
        {
          if(wifimgr.getConnectionInfo() != null)
          {
              ret = wifimgr.getConnectionInfo().getSSID();
          }
        }
    }catch (Exception e)
    {
    YLog.info("YYSDK", "getWiFiSsid exception, message="+e.toString());
    }
    return ret;
}

/**
 * Fast means the EVDO, UMTS, HSPA, EHRPD and LTE types; GPRS, EDGE, CDMA, 1xRTT, IDEN, unknown and
 * any other type are slow. updateNetInfo turns true into media state 4 and false into 3.
 */
private static boolean isFastMobileNetwork(Context context) {
	TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	switch (telephonyManager.getNetworkType()) {
	case TelephonyManager.NETWORK_TYPE_1xRTT:
		return false;
	case TelephonyManager.NETWORK_TYPE_CDMA:
		return false;
	case TelephonyManager.NETWORK_TYPE_EDGE:
		return false;
	case TelephonyManager.NETWORK_TYPE_EVDO_0:
		return true;
	case TelephonyManager.NETWORK_TYPE_EVDO_A:
		return true;
	case TelephonyManager.NETWORK_TYPE_GPRS:
		return false;
	case TelephonyManager.NETWORK_TYPE_HSDPA:
		return true;
	case TelephonyManager.NETWORK_TYPE_HSPA:
		return true;
	case TelephonyManager.NETWORK_TYPE_HSUPA:
		return true;
	case TelephonyManager.NETWORK_TYPE_UMTS:
		return true;
	case TelephonyManager.NETWORK_TYPE_EHRPD:
		return true;
	case TelephonyManager.NETWORK_TYPE_EVDO_B:
		return true;
	case TelephonyManager.NETWORK_TYPE_HSPAP:
		return true;
	case TelephonyManager.NETWORK_TYPE_IDEN:
		return false;
	case TelephonyManager.NETWORK_TYPE_LTE:
		return true;
	case TelephonyManager.NETWORK_TYPE_UNKNOWN:
	default:
		return false;
	}
}
// 更新网络信息
public static void updateNetInfo(Context context) {

	// A null context returns before the static fields are touched, so they keep their previous
	// values and nothing is sent.
	if (context == null) {
		return;
	} else {
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		info = connectivityManager.getActiveNetworkInfo();
		// Media receives 3 or 4 for mobile, 0 for Wi-Fi and 2 for no network. An available type
		// that is neither mobile nor Wi-Fi sends nothing and only logs its name. For example,
		// mobile on LTE sends mTelNetType 13 and media state 4.
		if (info != null && info.isAvailable()) {
			int type = info.getType();
			if (type == ConnectivityManager.TYPE_MOBILE) {
				LoginRequest.NetworkStatusReq req = new LoginRequest.NetworkStatusReq(LoginRequest.NetworkStatusReq.STATUS_MOBILE);
				req.mTelNetType = getTelephoneNetType(context);
				IProtoMgr.instance().getLogin().sendRequest(req);
				int netState;
				if (isFastMobileNetwork(context))
					netState = 4;
				else
					netState = 3;
				YLog.info(TAG, "current network TYPE_MOBILE, netState: " + netState);
				IProtoMgr.instance().getMedia().onNetworkStateChange(netState);
			} else if (type == ConnectivityManager.TYPE_WIFI) {
				LoginRequest.NetworkStatusReq req = new LoginRequest.NetworkStatusReq(LoginRequest.NetworkStatusReq.STATUS_WIFI);
				String ssid = getWiFiSsid(context);
				// getBytes uses the platform default charset, and the log line below decodes with
				// the same charset.
				req.mWiFiSsid = ssid == null ? null : ssid.getBytes();
				IProtoMgr.instance().getLogin().sendRequest(req);
				IProtoMgr.instance().getMedia().onNetworkStateChange(0);
				YLog.info("YYSDK", "current network wifi ssid=" + (req.mWiFiSsid == null ? "null" : new String(req.mWiFiSsid)));
			}

			YLog.info(TAG, "current network: " + info.getTypeName());
		} else {
			YLog.info(TAG, "current network No usable network!!");
	        // A missing or unavailable network reports STATUS_DISCONNECT to login and state 2 to
	        // media.
	        LoginRequest.NetworkStatusReq req = new LoginRequest.NetworkStatusReq(LoginRequest.NetworkStatusReq.STATUS_DISCONNECT);
            IProtoMgr.instance().getLogin().sendRequest(req);
			IProtoMgr.instance().getMedia().onNetworkStateChange(2);
		}
	}
}

/**
 * Called by the system when the service is first created. Do not call this
 * method directly.
 */
@Override
public void onCreate() {
    super.onCreate();

    IntentFilter infilter = new IntentFilter();
    infilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

    // Both receivers registered here are unregistered in onDestroy; unregistering a receiver that
    // was never registered throws IllegalArgumentException, so each registration must stay paired
    // with its unregistration.
    registerReceiver(mNetReceiver, infilter);

    // Implicit broadcast with the HEART_BEAT action, delivered to mAlarmReceiver once it is
    // registered below.
    Intent i = new Intent("HEART_BEAT");
    PendingIntent pi = PendingIntent.getBroadcast(this , 0 , i , PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager mAlarmManager = (AlarmManager)this.getSystemService(Context.ALARM_SERVICE);
    // Fires first at the current time, then every 60*1000 = 60000 ms (one minute). RTC_WAKEUP
    // wakes the device for each beat. The action and request code 0 must stay equal to those in
    // cancelAlarm, or the alarm can't be cancelled.
    mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP , System.currentTimeMillis(), 60*1000, pi);

    IntentFilter timefilter = new IntentFilter();
    timefilter.addAction("HEART_BEAT");
    registerReceiver(mAlarmReceiver , timefilter);
}

/**
 * Called by the system to notify a Service that it is no longer used and is
 * being removed. Do not call this method directly.
 */
@Override
public void onDestroy() {
    super.onDestroy();

    // Cancels the alarm before unregistering mAlarmReceiver, so no further HEART_BEAT broadcasts
    // are scheduled once the receiver is gone.
    cancelAlarm();
    unregisterReceiver(mNetReceiver);
    unregisterReceiver(mAlarmReceiver);
}

/**
 * Return the communication channel to the service. Binding is not supported,
 * so this returns null.
 */
@Override
public IBinder onBind(Intent intent) {
    return null;
}

@Override
public int onStartCommand(Intent intent, int flags, int startId)
{
    YLog.info(TAG, "YYSdkService onStartCommand");
    // With START_STICKY the system recreates the service after killing it and may pass a null
    // intent; the intent is unused here, and the recreated service runs onCreate again, which
    // re-registers the receivers and the alarm.
    return START_STICKY;
}
}
