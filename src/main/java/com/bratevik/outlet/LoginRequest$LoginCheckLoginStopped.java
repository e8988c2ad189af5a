/*
 * Builds the stopped-account check. marshall pushes the requester id, which defaults to
 * REQUESTER_APP (0), and then the base context string.
 */
package com.bratevik.outlet;

/**
 * @struct
 *  检查 yy号是否停机
 */
public class LoginRequest$LoginCheckLoginStopped extends LoginRequest$LoginBaseReq
{
	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_ANONYM_CHECK;
	public static final int REQUESTER_APP = 0;
	
	public int requester = REQUESTER_APP;
	
	@Override
	public int reqType() {
		return rtype;
	}
	
	@Override
	public byte[] marshall()
	{
		pushInt(requester);
		return super.marshall();
	}
	
}
