package com.bratevik.base;

/**
 * Network state seen by ConnectionChangeReceiver, in the order of
 * LoginRequest.NetworkStatusReq.STATUS_WIFI, STATUS_MOBILE and STATUS_DISCONNECT.
 */
public enum INetworkListener$ConnectStatus {
    STATUS_WIFI,
    STATUS_MOBILE,
    STATUS_DISCONNECT
}
