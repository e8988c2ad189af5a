package com.bratevik.outlet;

/**
 * @struct
 */
public class LoginRequest$HBReq extends LoginRequest$LoginBaseReq
{
	public static final int rtype = LoginRequest$reqType.HB_REQ;
		
	@Override
	public int reqType() {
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
