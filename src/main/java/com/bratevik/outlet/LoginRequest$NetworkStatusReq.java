package com.bratevik.outlet;

/****************************************************************
 * @struct 
 *  网络状态变化请求
 *
 */
public class LoginRequest$NetworkStatusReq extends LoginRequest$LoginBaseReq
{
	public static final int rtype = LoginRequest$reqType.NETWORK_STATUS_REQ;
	
	public static final int STATUS_WIFI = 0;
	public static final int STATUS_MOBILE = 1;
	public static final int STATUS_DISCONNECT = 2;
	public static final int STATUS_UNKNOWN = 3;
	
	private int mStatus = 0;
	/**
	 * It is only ever set to 0 in this class, so it always marshals as 0.
	 */
	private int mStatusExt = 0;
	public int mTelNetType = 0; 
	public byte[] mWiFiSsid = null; 
	
	
	/**
	 * Extras are reset here and can be set afterwards through the public fields.
	 */
	public LoginRequest$NetworkStatusReq(int nStatus)
	{
		mStatus = nStatus;
		mStatusExt = 0;
		mTelNetType = 0;
		mWiFiSsid = null;
	}
	
	@Override
	public int reqType() 
	{
		return rtype;
	}
	
	/**
	 * Order is status, status ext, mTelNetType, Wi-Fi SSID, then the base context.
	 */
	@Override
	public byte[] marshall() 
	{
	    pushInt(mStatus);
	    pushInt(mStatusExt);
	    pushInt(mTelNetType);
	    pushBytes(mWiFiSsid);
		return super.marshall();
	}
	
}
