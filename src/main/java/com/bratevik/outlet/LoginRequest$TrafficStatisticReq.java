/*
 * Builds a network traffic report. The constructor takes the poll period, rx and tx, and marshall
 * pushes them as one byte and then two ints in that same order, rx before tx.
 */
package com.bratevik.outlet;

/****************************************************************
 * @struct 
 * 网络流量统计
 *
 */
public class LoginRequest$TrafficStatisticReq extends LoginRequest$LoginBaseReq
{
	public static final int rtype = LoginRequest$reqType.NETWORK_TRAFFIC_STATISTIC_REQ;
	
	public int mTx;
	public int mRx;
	public byte poll_peroid;
	
	public LoginRequest$TrafficStatisticReq(byte urlPollPeroid, int rx, int tx)
	{
		poll_peroid = urlPollPeroid;
		mRx = rx;
		mTx = tx;
	}
	
	@Override
	public int reqType() 
	{
		return rtype;
	}
	
	@Override
	public byte[] marshall() 
	{
		pushByte(poll_peroid);
		pushInt(mRx);
		pushInt(mTx);
		return super.marshall();
	}
	
	
}
