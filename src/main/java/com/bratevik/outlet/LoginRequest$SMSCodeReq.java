/*
 * Builds an SMS code request carrying callback data and extension bytes, pushed in that order
 * ahead of the base context.
 */
package com.bratevik.outlet;

/** @struct 
 *  LoginSMSCodeReq
 */
public class LoginRequest$SMSCodeReq extends LoginRequest$LoginBaseReq
{
	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_SMSCODE;
	public byte[] callBackData;
	public byte[] extension;
	
	@Override
	public int reqType() {
		return rtype;
	}
	
	@Override
	public byte[] marshall() 
	{
		pushBytes(callBackData);
		pushBytes(extension);
		return super.marshall();
	}
}
