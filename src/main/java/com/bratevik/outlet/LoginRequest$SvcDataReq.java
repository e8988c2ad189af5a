/*
 * Wraps a service type id and a payload for pass-through. marshall pushes the type and then the
 * payload, using pushBytes32 rather than the pushBytes that most requests here use.
 */
package com.bratevik.outlet;

/****************************************************************
 * @struct 
 * 服务数据透传
 *
 */
public class LoginRequest$SvcDataReq extends LoginRequest$LoginBaseReq 
{
	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_SERVICEDATA;
	
	public int mSvcType;
	public byte[] mData;
	
	public LoginRequest$SvcDataReq(int nSvcType, byte[] data)
	{
		mSvcType = nSvcType;
		mData = data;
	}
	
	@Override
	public int reqType() 
	{
		return rtype;
	}
	
	@Override
	public byte[] marshall() 
	{
    	pushInt(mSvcType);
    	pushBytes32(mData);
		return super.marshall();
	}
}
