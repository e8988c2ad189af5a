/*
 * Builds a picture-code refresh request. ENGLISH_PIC_CODE (1) and CHINESE_PIC_CODE (2) are the
 * defined picCodeType values, and the type is pushed before the strSeq bytes.
 */
package com.bratevik.outlet;

/***
 * 请求刷新验证码
 *
 */
public class LoginRequest$RefreshPicCodeReq extends LoginRequest$LoginBaseReq
{
	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_REFRESH_VERIFY_CODE;
	
	public static final int ENGLISH_PIC_CODE = 1;
	public static final int CHINESE_PIC_CODE = 2;
	public int picCodeType;
	public byte[] strSeq;
	
	@Override
	public int reqType() {
		return rtype;
	}
	
	@Override
	public byte[] marshall()
	{
		pushInt(picCodeType);
		pushBytes(strSeq);
		return super.marshall();
	}
}
