/*
 * Builds the SMS verification step of registration. marshall pushes user, the SMS code, the
 * session bytes and ctx, after which the base class pushes its own mContext.
 */
package com.bratevik.outlet;

public class LoginRequest$RegVerifySms extends LoginRequest$LoginBaseReq
    {
    	private static final int rtype = LoginRequest$reqType.LOGIN_REQ_REG_VERIFY_SMS;
    	public String user = null;
    	public String smsCode = null;
    	public byte[] sessData = null;
    	public String ctx = null;

		@Override
		public byte[] marshall() {
			this.pushString16(user);
			this.pushString16(smsCode);
			this.pushBytes(sessData);
			this.pushString16(ctx);
			return super.marshall();
		}

		@Override
		public int reqType() {
			return rtype;
		}
    }
