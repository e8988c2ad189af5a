/*
 * Callback given the previous and new connection status on each change.
 */
package com.bratevik.base;

public interface INetworkListener {
	/** 网络状态变化 */
	public void onNetworkChanged(INetworkListener$ConnectStatus oldStatus, INetworkListener$ConnectStatus newStatus);
	

}
