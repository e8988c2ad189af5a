/*
 * Builds an exclusive-channel info request. marshall pushes the uid given at construction, then
 * the base context string.
 */
package com.bratevik.outlet;

/**
 * @struct
 * 获取专属频道信息请求
 */
public class LoginRequest$GetGuildInfoReq extends LoginRequest$LoginBaseReq
{
	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_GET_GUILD;
	
	private int mUid;
	
	public LoginRequest$GetGuildInfoReq(int uid)
	{
		mUid = uid;
	}
	
	@Override
	public int reqType() {
		return rtype;
	}
	
	@Override
	public byte[] marshall()
	{
		pushInt(mUid);
		return super.marshall();
	}
}
