package com.ibm.mqtt;

/**
 * Settings of PushNioClient.initWithConfig, in seconds; each field sets the PushNioClient field of
 * the same name.
 */
public class PushClientCtx {

	public int eventTimeOut = 60;

	public int selectTimeOut = 300;

	public int dataReadTimeOut = 180;

	public int connectionLostRetryTime = 60;

	public int reconnectWaitTime = 6;

	public short keepAlive = 300;

	public int pushConnectTimeOut = 30;
}
