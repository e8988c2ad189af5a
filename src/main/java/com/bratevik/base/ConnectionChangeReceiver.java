/*
 * Turns connectivity broadcasts into a three-way status: wifi when wifi is connected, otherwise
 * mobile when mobile is connected, otherwise disconnected. It keeps the last status and calls the
 * listener with the old and new status only when the value changes, so repeated broadcasts with
 * the same result stay silent.
 */
package com.bratevik.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

// 只需要管mobile 和wifi 的情况，其他情况以及有问题 状态都算成disconnect

public class ConnectionChangeReceiver extends BroadcastReceiver {

	private INetworkListener$ConnectStatus mStatus = INetworkListener$ConnectStatus.STATUS_DISCONNECT;
	INetworkListener mListener;
	
	public ConnectionChangeReceiver(INetworkListener listener) {
		mListener = listener;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {

		INetworkListener$ConnectStatus newStatus = INetworkListener$ConnectStatus.STATUS_DISCONNECT;
		ConnectivityManager connectivityManager = 
			(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// devices without wifi or mobile radio report no network info
		NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		State wifiState = wifiInfo != null ? wifiInfo.getState() : null;
		State mobileState = mobileInfo != null ? mobileInfo.getState() : null;
		
		// Wifi is checked first, so when both are connected the status is wifi.
		if(State.CONNECTED == wifiState ) {
			newStatus = INetworkListener$ConnectStatus.STATUS_WIFI;
		}
		else if(State.CONNECTED == mobileState) {
			newStatus = INetworkListener$ConnectStatus.STATUS_MOBILE;
		}
		else {
			newStatus = INetworkListener$ConnectStatus.STATUS_DISCONNECT;
		}
		
		// mStatus starts as disconnected, so a first broadcast finding no connection reports
		// nothing, while one finding wifi reports disconnected to wifi.
		if (mStatus != newStatus) {
			mListener.onNetworkChanged(mStatus, newStatus);
			mStatus = newStatus;
		}
	
		
	}

}
