/*
 * Builds a dynamic password verification request whose token type comes from the VFY_ constants.
 * marshall pushes the type, question, answer and callback bytes in that order, ahead of the base
 * context.
 */
package com.bratevik.outlet;

/**
 * @struct
 * 动态密码(目前是短信和手机令牌)验证,以及获取短信验证码等
 */
public class LoginRequest$DynamicTokenVerifyReq extends LoginRequest$LoginBaseReq
{
	/**
	 * Each non-zero VFY_ value is a distinct single bit (2, 4, 8, 16), and VFY_NONE is zero.
	 */
	public static final int VFY_NONE = 0x0000;
	public static final int VFY_MOBTOKEN = 0x0002;  // 手机令牌动态密码
	public static final int VFY_HWTOKEN = 0x0004;  // 硬件令牌动态密码
	public static final int VFY_SMSCODE = 0x0008;  // 短信验证码
	public static final int VFY_SEC_QESTION = 0x0010;  // 密码保护问题
	
	public static final int rtype = LoginRequest$reqType.LOGIN_REQ_DYNAMIC_TOKEN_VERIFY;
	
	public int tokenType;
	public byte[] question;
	public byte[] answer;  //验证问题答案
	public byte[] callBackData;

	
	@Override
	public int reqType() {
		return rtype;
	}
	
	@Override
	public byte[] marshall()
	{
		pushInt(tokenType);
		pushBytes(question);  
		pushBytes(answer);  //验证问题答案
		pushBytes(callBackData);
		return super.marshall();
	}
	
}
