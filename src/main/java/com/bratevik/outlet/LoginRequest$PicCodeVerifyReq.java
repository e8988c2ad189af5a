/*
 * Builds a picture-code verification request. marshall pushes the picture id and the entered code,
 * then wrapContext as an entry count followed by each entry's bytes, then the base context.
 */
package com.bratevik.outlet;

import java.util.ArrayList;
import java.util.List;

/**
 * @struct
 * 验证输入的验证码
 */
public class LoginRequest$PicCodeVerifyReq extends LoginRequest$LoginBaseReq
{
	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_PIC_VERIFY;
	
	public byte[] picId;
	public byte[] valiCode;
	public List<byte[]> wrapContext = new ArrayList<byte[]>();
	
	@Override
	public int reqType() {
		return rtype;
	}
	
	@Override
	public byte[] marshall()
	{
		pushBytes(picId);
		pushBytes(valiCode);
		pushInt(wrapContext.size());
		for(int i=0;i<wrapContext.size();i++)
		{
			pushBytes(wrapContext.get(i));
		}
		return super.marshall();
	}
}
