package com.bratevik.outlet;

/****************************************************************
 * @struct 
 * 注销登陆请求
 *
 */
public class LoginRequest$LoginReqLogout extends LoginRequest$LoginBaseReq
{
	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_LOGOUT;
	
	@Override
	public int reqType() 
	{
		return rtype;
	}
	
	/**
	 * There is no payload of its own, so only the base context is written.
	 */
	@Override
	public byte[] marshall()
	{
		return super.marshall();
	}
	
}
