/*
 * Builds the app foreground or background status request. The constructor stamps the current
 * wall-clock time in milliseconds, and marshall pushes the flag and then that timestamp, ahead of
 * the base context string.
 */
package com.bratevik.outlet;

/**
 * @struct
 *  app 状态通知
 */
public class LoginRequest$AppStatusReq extends LoginRequest$LoginBaseReq
{
	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_APP_STATUS;
	public Boolean  isForeGround;
	public long mTimestamp;
	
	public LoginRequest$AppStatusReq(Boolean foreground)
	{
		isForeGround = foreground;
		mTimestamp = System.currentTimeMillis(); 
	}
	
	@Override
	public int reqType() {
		return rtype;
	}
	
	@Override
	public byte[] marshall()
	{
		pushBool(isForeGround);
		pushInt64(mTimestamp);
		return super.marshall();
	}
	
}
