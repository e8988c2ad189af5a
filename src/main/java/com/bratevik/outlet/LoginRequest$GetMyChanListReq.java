/*
 * Carries no fields of its own and sends only the base context string under the my-channel-list
 * request type.
 */
package com.bratevik.outlet;

public class LoginRequest$GetMyChanListReq extends LoginRequest$LoginBaseReq {
	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_GET_MY_CHANLIST;
	
	@Override
	public int reqType() {
		return rtype;
	}
	
	@Override
	public byte[] marshall()
	{
		return super.marshall();
	}
}
