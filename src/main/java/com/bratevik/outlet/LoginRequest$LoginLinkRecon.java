/*
 * Builds a link reconnect request. marshall pushes the requester id, REQUESTER_APP (0) unless
 * changed, followed by the base context.
 */
package com.bratevik.outlet;

/**
 * 链路重连请求
 *
 */
public class LoginRequest$LoginLinkRecon extends LoginRequest$LoginBaseReq
{
	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_LINK_RECON;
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
