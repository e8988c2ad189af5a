/*
 * Builds a logo url request from a uid and a logo type. marshall pushes the logo type before the
 * uid, which is the reverse of the constructor's argument order.
 */
package com.bratevik.outlet;

/**
 * @struct
 * 获取logo url
 */
public class LoginRequest$GetUInfoLogoReq extends LoginRequest$LoginBaseReq
{
	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_GET_UINFO_LOGO;
	
	int muid;
	int mlogoType;
	
	public LoginRequest$GetUInfoLogoReq(int uid, int logoType)
	{
		muid = uid;
		mlogoType = logoType;
	}
	
	@Override
	public int reqType() {
		return rtype;
	}
	
	@Override
	public byte[] marshall() 
	{
		pushInt(mlogoType);
		pushInt(muid);
		return super.marshall();
	}
}
