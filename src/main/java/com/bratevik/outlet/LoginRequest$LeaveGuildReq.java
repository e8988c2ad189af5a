/*
 * Builds a request to leave an exclusive channel, identified by the sid given at construction.
 * marshall pushes that sid and then the base context.
 */
package com.bratevik.outlet;

/**
 * @struct
 * 退出专属频道请求
 */
public class LoginRequest$LeaveGuildReq extends LoginRequest$LoginBaseReq
{
	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_LEAVE_GUILD;
	
	private int mSid;
	
	public LoginRequest$LeaveGuildReq(int sid)
	{
		mSid = sid;
	}
	
	@Override
	public int reqType() {
		return rtype;
	}
	
	@Override
	public byte[] marshall()
	{
		pushInt(mSid);
		return super.marshall();
	}
}
