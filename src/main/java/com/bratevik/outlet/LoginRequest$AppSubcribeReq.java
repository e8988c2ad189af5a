/*
 * Builds an app subscription request carrying a command code and an array of app ids. marshall
 * pushes the command, then the array, and then hands off to the base class, which pushes the
 * context string last.
 */
package com.bratevik.outlet;

/****************************************************************
 * @struct 
 * 频道列表订阅
 *
 */
public class LoginRequest$AppSubcribeReq extends LoginRequest$LoginBaseReq
{
	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_APP_SUBSCRIBE;
	public static final int CMD_APPSUB_BYAPPID = 1;
	public static final int CMD_APPCANCL_BYAPPID = 3;
	public static final int CMD_APPCANCL_ALL = 4;

	public int mCmd;
	public int[] mAppIds;
	
	public LoginRequest$AppSubcribeReq(int cmd, int[] appIds)
	{
		mCmd = cmd;
		mAppIds = appIds;
	}
	
	@Override
	public int reqType() 
	{
		return rtype;
	}
	
	@Override
	public byte[] marshall() 
	{
		pushInt(mCmd);
		pushIntArray(mAppIds);
		return super.marshall();
	}
}
