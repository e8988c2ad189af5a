package com.ibm.mqtt;

/**
 * Settings of PushNioClient.initWithConfig, in seconds: a event time-out, b select time-out,
 * c data read time-out, d connection-lost retry time, e reconnect wait bound, f keep alive,
 * g push connect time-out.
 */
public class PushClientCtx {

	public int a = 60;

	public int b = 300;

	public int c = 180;

	public int d = 60;

	public int e = 6;

	public short f = 300;

	public int g = 30;
}
