/*
 * Builds the registration check for an existing user. marshall pushes user and this class's own
 * ctx string, and then the base class pushes its separate mContext.
 */
package com.bratevik.outlet;

public class LoginRequest$RegCheckUserExist extends LoginRequest$LoginBaseReq
    {
    	private static final int rtype = LoginRequest$reqType.LOGIN_REQ_REG_CHECK_USER_EXIST;
    	public String user = null;
    	public String ctx = null;

		@Override
		public byte[] marshall()
		{
			this.pushString16(user);
			this.pushString16(ctx);
			return super.marshall();
		}

		@Override
		public int reqType() {
			return rtype;
		}
    }
