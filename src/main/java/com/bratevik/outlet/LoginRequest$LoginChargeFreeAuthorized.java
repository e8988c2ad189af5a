/*
 * Builds a charge-free authorization request whose single int type, 0 by default, is pushed before
 * the base context string.
 */
package com.bratevik.outlet;

/**
 * @struct
 */
public class LoginRequest$LoginChargeFreeAuthorized extends LoginRequest$LoginBaseReq
{
	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_CHARGE_FREE_AUTH;
	
	public int type = 0;
	
	@Override
	public int reqType() {
		return rtype;
	}
	
	@Override
	public byte[] marshall()
	{
		pushInt(type);
		return super.marshall();
	}
	
}
