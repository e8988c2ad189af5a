/*
 * Builds the register-or-login request. marshall pushes the mobile, the session bytes, the
 * sha1Passwd string and ctx in that order, followed by the base class's own mContext string.
 */
package com.bratevik.outlet;

public class LoginRequest$RegRegistorUser extends LoginRequest$LoginBaseReq
    {
    	private static final int rtype = LoginRequest$reqType.LOGIN_REQ_REG_REGISTEROR_LOGIN;
    	public String mobile = null;
    	public byte[] sessData = null;
    	public String sha1Passwd = null;
    	public String ctx = null;

		@Override
		public byte[] marshall() {
			this.pushString16(mobile);
			this.pushBytes(sessData);
			this.pushString16(sha1Passwd);
			this.pushString16(ctx);
			return super.marshall();
		}

		@Override
		public int reqType() {
			return rtype;
		}
    }
