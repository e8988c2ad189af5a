/*
 * Base of these login requests. It reports module type LoginRequest.mtype, and because subclasses
 * call super.marshall last, it pushes the context string after their fields.
 */
package com.bratevik.outlet;

import com.bratevik.base.ProtoReq;

/**
 * @struct
 */
public class LoginRequest$LoginBaseReq extends ProtoReq
{
	protected String mContext = "";
	
	public LoginRequest$LoginBaseReq()
	{}
	
	@Override
	public int modType() 
	{
		return LoginRequest.mtype;
	}
	
	public void setCtx(String context) {
		mContext = context;
	}
	
	@Override
	public byte[] marshall() 
	{
	    pushString16(mContext);
		return super.marshall();
	}
}
