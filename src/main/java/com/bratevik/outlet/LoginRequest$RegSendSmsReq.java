/*
 * Builds a registration SMS request whose defined type values are REQ_SMS_REG (1) and
 * REQ_SMS_LOGIN (2). marshall pushes the type, user, session bytes and ctx, and the base class
 * then adds mContext.
 */
package com.bratevik.outlet;

public class LoginRequest$RegSendSmsReq extends LoginRequest$LoginBaseReq
    {
    	private static final int rtype = LoginRequest$reqType.LOGIN_REQ_REG_REQUEST_SMS;

    	public static final int REQ_SMS_REG   = 1;
    	public static final int REQ_SMS_LOGIN = 2;

    	public int type;
    	public String user = null;
    	public byte[] sessData = null;
    	public String ctx = null;

		@Override
		public byte[] marshall() {
			this.pushInt(type);
			this.pushString16(user);
			this.pushBytes(sessData);
			this.pushString16(ctx);
			return super.marshall();
		}

		@Override
		public int reqType() {
			return rtype;
		}
    }
